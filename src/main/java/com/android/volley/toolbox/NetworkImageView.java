package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader.ImageContainer;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
public class NetworkImageView extends ImageView {
	/** The URL of the network image to load */
	private String imageUrl;
	/** The image loader object to load the image **/
	private ImageLoader imageLoader;

	/**
	 * Container of the current image request. This is needed to properly
	 * clear pending requests.
	 */
	private ImageContainer imageContainer;

	public NetworkImageView(Context context) {
		this(context, null);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	int maxHeight;
	int maxWidth;

	/**
	 * Sets URL of the image that should be loaded into this view.
	 *
	 * @param url
	 *            The URL that should be loaded into this ImageView.
	 * @param imageLoader
	 *            ImageLoader that will be used to make the request.
	 */
	public final void setImageUrl(String url, ImageLoader imageLoader) {
		// Both fields are stored before loading. An empty URL only clears the view, but a
		// non-empty one calls imageLoader.get, so the loader must not be null then.
		imageUrl = url;
		this.imageLoader = imageLoader;
		// The URL has potentially changed. See if we need to load it.
		loadImageIfNecessary(false);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Redraw whenever the drawable state changes, e.g. pressed or focused.
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Nulling the container means a later reattach and layout pass starts a fresh request
		// instead of returning early on a matching URL.
		if (imageContainer != null) {
			// If the view was bound to an image request, cancel it and clear
			// out the image from the view.
			imageContainer.cancelRequest();
			setImageBitmap(null);
			// also clear out the container so we can reload the image if
			// necessary.
			imageContainer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Layout is the first point where width and height are known, so a load deferred for a
		// zero size starts here.
		loadImageIfNecessary(true);
	}

	/**
	 * Loads the image for the view if it isn't already loaded.
	 *
	 * @param isInLayoutPass
	 *            True if this was invoked from a layout pass, false otherwise.
	 */
	private void loadImageIfNecessary(final boolean isInLayoutPass) {
		int width = getWidth();
		int height = getHeight();

		boolean wrapWidth = false, wrapHeight = false;
		// Layout params can be null before the view has a parent; both wrap flags then stay false.
		if (getLayoutParams() != null) {
			wrapWidth = getLayoutParams().width == LayoutParams.WRAP_CONTENT;
			wrapHeight = getLayoutParams().height == LayoutParams.WRAP_CONTENT;
		}
		// if the view has no size yet and doesn't wrap its content in both
		// directions, wait for the layout pass.
		if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
			return;
		}
		// if the URL to be loaded in this view is empty, cancel any old
		// requests and clear the
		// currently loaded image.
		if (TextUtils.isEmpty(imageUrl)) {
			if (imageContainer != null) {
				imageContainer.cancelRequest();
				imageContainer = null;
			}
			// The bitmap is cleared even with no prior request, so an empty URL always leaves the
			// view blank.
			setImageBitmap(null);
			return;
		}

		// if there was an old request in this view, check if it needs to be
		// canceled.
		if (imageContainer != null && imageContainer.getRequestUrl() != null) {
			// The same URL means the current request or bitmap already serves it, so repeated
			// layout passes do not reload.
			if (imageContainer.getRequestUrl().equals(imageUrl)) {
				// if the request is from the same URL, return.
				return;
			} else {
				// if there is a pre-existing request, cancel it if it's
				// fetching a different URL.
				imageContainer.cancelRequest();
				// Drop the old bitmap so the previous URL's image is not shown while the new one
				// loads.
				setImageBitmap(null);
			}
		}

		// The pre-existing content of this view didn't match the current URL.
		// Load the new image.
		// update the ImageContainer to be the new bitmap container.
		imageContainer = imageLoader.get(imageUrl,
				new NetworkImageListener(this, isInLayoutPass));
	}

}
