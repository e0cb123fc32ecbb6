/*
 * Worker that loadAsync queues on BitmapManager's thread pool when the image is neither in memory
 * nor on disk; it downloads through loadBitmap and sends the result to the caller's handler.
 */
package com.jaldetro.operation.appdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class LoadTask implements Runnable {

	final LoadRequest request;

	final Context context;

	final String url;

	final Handler handler;
	
	final BitmapManager manager;
	
	final int width;
	
	final int height;

	LoadTask(BitmapManager manager, LoadRequest request, String url, Context context, Handler handler) {
		this.manager = manager;
		this.request = request;
		this.url = url;
		this.context = context;
		// Both stay 0, so loadBitmap never scales.
		this.width = 0;
		this.height = 0;
		this.handler = handler;
	}

	public void run() {
		final Message msg = Message.obtain();
		request.bitmap = manager.loadBitmap(url, width, height);
		msg.what = BitmapManager.MSG_SUCCESS;
		// The bitmap itself, null when download or decoding failed.
		msg.obj = request.bitmap;
		handler.sendMessage(msg);
	}
}
