/*
 * Holds the transfer state of one download: source URL, target folder and name, byte counts,
 * percentage progress and the integer state, operation and type codes. Every field is a plain
 * value behind a getter and setter, and only getFileName computes anything. Being Serializable, a
 * whole item, subclass fields included, can be passed between components.
 */
package com.jaldetro.operation.appdownload;

import java.io.Serializable;

/**
 * What a download task needs of an item: where it comes from, where it goes and its state.
 * Item states and operations are the numbers AppDownloadManager uses.
 */
public class DownloadItem implements Serializable {
    private String requestUrl;
    private String filePath;
    private String fileName;
    /**
     * Total and downloaded byte counts, both 0 until set.
     */
    private long fileTotalSize;
    private long fileDownloadSize;
    /**
     * A percentage, e.g. 42.7, which AppListAdapter shows truncated as "42%".
     */
    private double progress;
    private int itemState;
    private int itemOperation;
    /**
     * AppDownloadDatabase.query sets 2 on every item it reads back.
     */
    private int itemType;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * With no name set, the last part of the request URL is used; names over 50 characters keep
     * their last 20, as FontManager.getFontFile names font files.
     */
    public String getFileName() {
        // The derived name is never stored, so each call recomputes it, and setFileName(null)
        // brings the derivation back.
        if (fileName == null && requestUrl != null) {
            // With no slash, lastIndexOf gives -1 and the whole URL is taken.
            String name = requestUrl.substring(requestUrl.lastIndexOf('/') + 1);
            // e.g. a 60-character name keeps characters 40 to 59, while one of exactly 50 is kept
            // whole.
            return name.length() > 50 ? name.substring(name.length() - 20) : name;
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileTotalSize() {
        return fileTotalSize;
    }

    public void setFileTotalSize(long fileTotalSize) {
        this.fileTotalSize = fileTotalSize;
    }

    public long getFileDownloadSize() {
        return fileDownloadSize;
    }

    public void setFileDownloadSize(long fileDownloadSize) {
        this.fileDownloadSize = fileDownloadSize;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public int getItemOperation() {
        return itemOperation;
    }

    public void setItemOperation(int itemOperation) {
        this.itemOperation = itemOperation;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
