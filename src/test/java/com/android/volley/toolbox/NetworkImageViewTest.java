/*
 * Loads one image through Volley's NetworkImageView from StandInServer. The cache never returns or
 * stores anything, so the bitmap must come over the network.
 */
package com.android.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup.LayoutParams;

import com.jaldetro.standin.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkImageViewTest {

	@Test
	public void setImageUrlShowsTheImageTheServerSends() throws Exception {
		StandInServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			ImageLoader loader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return null;
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
				}
			});
			NetworkImageView view = new NetworkImageView(context);
			// With both sides WRAP_CONTENT, NetworkImageView loads even though the view has never
			// been measured.
			view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			view.setImageUrl("http://cdn.example/icon/searchbarwidget.png", loader);
			// Polls at most 200 times. Each round advances the main looper's clock by 100 ms so
			// queued deliveries run, then sleeps 50 ms of real time for the network thread.
			for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
				// ImageLoader hands responses over in batches, 100 ms after the first
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(50);
			}
			assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		} finally {
			// The server is stopped in finally, so a failed assertion does not leave it running
			// for later tests.
			StandInServer.stop();
		}
	}
}
