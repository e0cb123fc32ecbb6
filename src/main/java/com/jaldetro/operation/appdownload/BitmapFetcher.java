/*
 * Downloads and decodes one image synchronously on the calling thread, turning every failure, from
 * a malformed URL to a broken connection, into a null result.
 */
package com.jaldetro.operation.appdownload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image from the network into memory.
 */
final class BitmapFetcher {

	/**
	 * @return the decoded image, or null when the url cannot be read or decoded
	 */
	static Bitmap fetch(String url) {
		InputStream in = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			in = connection.getInputStream();
			// decodeStream also gives null for data that is not an image.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			// A failure while closing is swallowed, so it cannot replace the value already
			// returned.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
