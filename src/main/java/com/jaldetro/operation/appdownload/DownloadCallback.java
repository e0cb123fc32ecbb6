/*
 * The single hook through which AppDownloadTask reports status codes 100 and 101.
 */
package com.jaldetro.operation.appdownload;

/**
 * 下载回调
 *
 */
public interface DownloadCallback {
	public void onStatus(int status);
}
