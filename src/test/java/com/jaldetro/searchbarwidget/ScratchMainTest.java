package com.jaldetro.searchbarwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchMainTest {
	@Test
	public void t() {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("XX scale " + android.animation.ValueAnimator.getDurationScale() + " t=" + android.os.SystemClock.uptimeMillis());
		org.robolectric.android.controller.ActivityController<SearchBarActivity> c = Robolectric.buildActivity(SearchBarActivity.class).create();
		System.out.println("XX created t=" + android.os.SystemClock.uptimeMillis() + " fin " + c.get().isFinishing());
		c.start().postCreate(null).resume();
		System.out.println("XX resumed t=" + android.os.SystemClock.uptimeMillis() + " fin " + c.get().isFinishing());
		c.visible();
		System.out.println("XX visible t=" + android.os.SystemClock.uptimeMillis() + " fin " + c.get().isFinishing());
		SearchBarActivity a = c.get();
		System.out.println("XX finishing0 " + a.isFinishing());
		Intent i;
		while ((i = shadowOf(app).getNextStartedActivity()) != null) System.out.println("XX started " + i + " " + i.getExtras());
		System.out.println("XX down " + a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) + " " + a.isFinishing());
		System.out.println("XX up " + a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) + " " + a.isFinishing());
		System.out.println("XX focus " + a.getCurrentFocus());
	}
}
