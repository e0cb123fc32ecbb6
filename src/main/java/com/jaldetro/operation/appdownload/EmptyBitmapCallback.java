/*
 * Load listener that saveToCache hands to the image loader; its onLoadingComplete is empty, so the
 * loaded bitmap is not used by any view.
 */
package com.jaldetro.operation.appdownload;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class EmptyBitmapCallback extends SimpleImageLoadingListener {
	
	final BitmapManager manager;
	
	EmptyBitmapCallback(BitmapManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
