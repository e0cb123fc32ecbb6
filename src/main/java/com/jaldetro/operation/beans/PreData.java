/*
 * Holds the list of pre-download images and looks entries up by URL: containsImage needs an exact
 * URL match, while getAssetsByUrl matches URLs with their last "_" suffix cut off and returns the
 * assets name of that entry.
 */
package com.jaldetro.operation.beans;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * The bean that contains pre-download images information
 *
 */
public class PreData {
    private List<PreImage> preImages;

    /**
     * Determine whether the current <tt>url</tt> exists
     *
     * @param url pic's <tt>url</tt>
     * @return true if exists.
     */
    public boolean containsImage(String url) {
        // A null or empty list means no image is known, so the lookups return false or null
        // instead of failing.
        if (preImages == null || preImages.isEmpty())
            return false;
        for (PreImage preImage : preImages) {
            if (TextUtils.equals(preImage.getUrl(), url))
                return true;
        }
        return false;
    }

    /**
     * Get pic's resource name from <tt>url</tt>, comparing the parts before the last "_"
     */
    public String getAssetsByUrl(String url) {
        if (preImages == null || preImages.isEmpty())
            return null;
        for (PreImage preImage : preImages) {
            String prefixUrl = preImage.getUrl();
            // Both the stored URL and the requested one are cut at their last "_", e.g.
            // "a/banner_v2.png" and "a/banner_v3.png" both become "a/banner" and match; the first
            // matching entry wins.
            int index = prefixUrl.lastIndexOf("_");
            prefixUrl = prefixUrl.substring(0, getIndex(index, prefixUrl));
            String suffixUrl = url;
            index = suffixUrl.lastIndexOf("_");
            suffixUrl = suffixUrl.substring(0, getIndex(index, suffixUrl));
            if (TextUtils.equals(prefixUrl, suffixUrl)) {
                return preImage.getAssets();
            }
        }
        return null;
    }

    public List<PreImage> getPreImages() {
        return preImages;
    }

    public void setPreImages(List<PreImage> preImages) {
        this.preImages = preImages;
    }

    @Override
    public String toString() {
        return "PreData{" +
                "preImages=" + preImages +
                '}';
    }

    /**
     * lastIndexOf gives -1 when there is no "_", so the whole string is kept.
     */
    private int getIndex(int index, String src) {
        return index == -1 ? src.length() : index;
    }
}
