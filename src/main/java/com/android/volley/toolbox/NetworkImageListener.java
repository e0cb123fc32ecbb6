/*
 * Applies one image request's result to a NetworkImageView: a bitmap replaces the view's image,
 * and an error changes nothing.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Puts the bitmap of a NetworkImageView request into the view. A cached answer that arrives during
 * a layout pass is posted, so the view is not changed while it is being laid out.
 */
final class NetworkImageListener implements ImageListener {
	final NetworkImageView view;
	final boolean isInLayoutPass;

	NetworkImageListener(NetworkImageView view, boolean isInLayoutPass) {
		this.view = view;
		this.isInLayoutPass = isInLayoutPass;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(final ImageContainer response, boolean isImmediate) {
		// The posted rerun passes false for isImmediate, so it skips this branch and reaches the
		// bitmap step instead of posting again.
		if (isImmediate && isInLayoutPass) {
			view.post(new Runnable() {
				@Override
				public void run() {
					onResponse(response, false);
				}
			});
			return;
		}
		// A response without a bitmap leaves the current image in place.
		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
		}
	}
}
