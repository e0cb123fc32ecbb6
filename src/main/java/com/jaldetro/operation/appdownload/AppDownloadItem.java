/*
 * Carries one operation item: descriptive fields filled from the server list, plus the download
 * fields inherited from DownloadItem. Identity is by content, since equals and hashCode both
 * serialize the whole object, inherited fields included, to JSON with Gson and compare or hash
 * that text. Two items are equal only when every field, progress and state too, matches, so an
 * item whose download advances no longer equals an earlier copy. Through its parent and MarketInfo
 * it is Serializable and can be carried whole in an intent extra.
 */
package com.jaldetro.operation.appdownload;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of an operation point as the loader reads it from "res_lst" (see AppDownloadListLoader
 * for the JSON keys), plus its download state from DownloadItem. toString gives the whole content
 * as JSON, so lists can be hashed (Md5Util) and compared.
 */
public class AppDownloadItem extends DownloadItem {

    /** Shared, so equals and hashCode do not build a new Gson and its adapters on every call. */
    private static final Gson GSON = new Gson();

    /** One entry of "mkt_lst": a market app that can show or download the item. */
    public static class MarketInfo implements Serializable {
        public String marketPackageName;
        public String marketDownloadUrl;
        public String marketWebLink;
    }

    private int yyid;
    private String resourceId;
    private String appName;
    /**
     * title, extraIntent, isApp, versionName and useNotificationBar have setters but no getters;
     * they still take part in toString, equals and hashCode through Gson.
     */
    private String title;
    private String packagename;
    private String appSize;
    private String dec;
    private String longdesc;
    private String appIconUrl;
    private String bannerUrl;
    /**
     * The getter and setter hand over the array itself, so a change by the caller shows in this
     * item and in its JSON.
     */
    private String[] banners;
    private String downloadTimes;
    /**
     * showType and resourceType hold the codes listed in SupportedTypes; FilterTable says which
     * pairs fit together.
     */
    private int showType;
    private int resourceType;
    private String extra;
    private String extraIntent;
    private int isApp;
    private int versionCode;
    private String versionName;
    private boolean useNotificationBar;
    private int hLight;
    private boolean leadDownload;
    /**
     * May be null; hasMarketList treats null and empty alike.
     */
    private ArrayList<MarketInfo> marketList;
    private boolean waitingWifi;
    private boolean isCustom;

    public int getYyid() {
        return yyid;
    }

    public void setYyid(int yyid) {
        this.yyid = yyid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getLongdesc() {
        return longdesc;
    }

    public void setLongdesc(String longdesc) {
        this.longdesc = longdesc;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String[] getBanners() {
        return banners;
    }

    public void setBanners(String[] banners) {
        this.banners = banners;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraIntent(String extraIntent) {
        this.extraIntent = extraIntent;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUseNotificationBar(boolean useNotificationBar) {
        this.useNotificationBar = useNotificationBar;
    }

    public int gethLight() {
        return hLight;
    }

    public void sethLight(int hLight) {
        this.hLight = hLight;
    }

    public boolean getLeadDownload() {
        return leadDownload;
    }

    public void setLeadDownload(boolean leadDownload) {
        this.leadDownload = leadDownload;
    }

    public ArrayList<MarketInfo> getMarketList() {
        return marketList;
    }

    public void setMarketList(ArrayList<MarketInfo> marketList) {
        this.marketList = marketList;
    }

    public boolean isWaitingWifi() {
        return waitingWifi;
    }

    public void setWaitingWifi(boolean waitingWifi) {
        this.waitingWifi = waitingWifi;
    }

    public boolean getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public boolean hasMarketList() {
        // True only for a non-null list with at least one entry.
        return marketList != null && !marketList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Each call serializes both objects, so lookups such as ArrayList.indexOf in
        // SearchHandler.getEngineIndex cost a full serialization per element compared.
        return o instanceof AppDownloadItem && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both come from the same JSON; changing any field changes the
        // hash, so an item must not change while it is a key in a HashMap or HashSet.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // A default Gson leaves null fields out and reads fields, not getters, so the text holds
        // the stored fileName rather than the name getFileName would derive.
        return GSON.toJson(this);
    }
}
