/*
 * Handler held by BitmapManager that sets a loaded bitmap on every ImageView queued in
 * pendingViews under that request's url, then drops the url's queue so later loads start fresh.
 */
package com.jaldetro.operation.appdownload;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.LinkedList;

final class ImageHandler  extends Handler {
	final BitmapManager manager;
	
	ImageHandler(BitmapManager manager) {
		// With no looper given, messages run on the thread that created BitmapManager.
		super();
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			LoadRequest request = (LoadRequest) msg.obj;
			if (request.bitmap != null) {
				LinkedList<ImageView> views = manager.pendingViews.get(request.url);
				if (views != null) {
					for (ImageView view : views) {
						if (view != null) {
							view.setImageBitmap(request.bitmap);
						}
					}
				}
				// the views are served, stop waiting for this url
				manager.pendingViews.remove(request.url);
			}
		}
	}
}
