/*
 * Pairs a pre-download image URL with the name of its assets resource; PreData matches lookups
 * against url and returns assets.
 */
package com.jaldetro.operation.beans;

/**
 * The pre-download image bean
 *
 */
public class PreImage {
    /**
     * Both fields stay null until their setters are called.
     */
    private String url;
    private String assets;

    public String getAssets() {
        return assets;
    }

    public String getUrl() {
        return url;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PreImage{" +
                "url='" + url + '\'' +
                ", assets='" + assets + '\'' +
                '}';
    }
}
