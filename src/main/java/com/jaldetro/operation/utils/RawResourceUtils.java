/*
 * Reads a raw resource as one string and can also parse it as JSON with Gson into a given class.
 * Both public methods go through readStream, which joins all lines and closes the stream.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class RawResourceUtils {
	public static <T> T readJsonResource(Context context, int rawResourceInt, Class<T> clazz) {
		Resources res = context.getResources();
		// openRawResource throws Resources.NotFoundException for an unknown id instead of
		// returning null.
		InputStream is = res.openRawResource(rawResourceInt);
		String json = readStream(is);
		Gson gson = new GsonBuilder().create();
		// Gson builds an instance of clazz from the line-joined text.
		return gson.fromJson(json, clazz);
	}

	public static String readRawResource(Context context, int rawResourceInt) {
		Resources res = context.getResources();
		InputStream is = res.openRawResource(rawResourceInt);
		return readStream(is);
	}
	
	private static String readStream(InputStream is) {
		// Null is returned only when the stream is null. Otherwise the result is the text read so
		// far, which may be partial after an IOException.
		String content = null;
		if (is != null) {
			StringBuffer sb = new StringBuffer();
			InputStreamReader isr = null;
			BufferedReader reader = null;
			try {
				// No charset is given, so the platform default decodes the bytes.
				isr = new InputStreamReader(is);
				reader = new BufferedReader(isr);
				String line;
				while ((line = reader.readLine()) != null) {
					// Line terminators are dropped: "x" and "y" on two lines become "xy".
					sb.append(line);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			content = sb.toString();
		}
		
		return content;
	}
	
}
