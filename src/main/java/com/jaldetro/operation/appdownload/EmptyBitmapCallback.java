package com.jaldetro.operation.appdownload;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.d.a;

/**
 * The callback ignores the loaded image; saveToCache passes it only to start the loader.
 */
final class EmptyBitmapCallback implements a {
	
	final BitmapManager manager;
	
	EmptyBitmapCallback(BitmapManager manager) {
		this.manager = manager;
	}

	public void a(Bitmap loadedImage) {
	}
}
