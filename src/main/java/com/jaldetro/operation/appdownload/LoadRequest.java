/*
 * Carries one load's url and, once loaded, its bitmap.
 */
package com.jaldetro.operation.appdownload;

import android.graphics.Bitmap;

final class LoadRequest {
	String url;

	Bitmap bitmap;
}
