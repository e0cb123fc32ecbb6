package com.jaldetro.operation.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.provider.CallLog;

import com.jaldetro.operation.update.PendingUpdate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @describe 继承了{@link Application}，主要作用有：<br>
 *           1.let {@link PendingUpdate} be weak references. <br>
 *           2.Handles various callback events e.g. CallLogs changed. <br>
 *           3.Sets up the image loader and announces the start to the widget receivers.
 * 
 */
public abstract class AbsApplication extends Application implements
		Thread.UncaughtExceptionHandler {
	/**
	 * 是否启用CrashHandler.
	 */
	private boolean installCrashHandler = true;
	private SharedPreferences crashPrefs;
	private String crashCountKey = "crash_count";
	private String crashTimeKey = "crash_time";
	private int maxCrashCount = 3;

	/**
	 * Template method,should return a proper {@link ApplicationCallback} for the
	 * application.
	 * 
	 * @return ApplicationCallback
	 */
	protected abstract ApplicationCallback getCallback();

	/**
	 * Handler passed to the call log observer.
	 */
	Handler handler = new Handler();

	/**
	 * Listeners whose referents were collected are skipped but stay in weakListeners.
	 */
	public final List<PendingUpdate> getPendingUpdates() {
		List<PendingUpdate> list = new ArrayList<PendingUpdate>();
		Iterator iter = weakListeners.keySet().iterator();
		WeakReference reference;
		PendingUpdate listener;
		while (iter.hasNext()) {
			// Keys must be Integer and values WeakReference, or these casts fail.
			reference = (WeakReference) weakListeners
					.get((Integer) iter.next());
			listener = (PendingUpdate) reference.get();
			if (listener != null)
				list.add(listener);
		}

		return list;
	}

	/**
	 * 管理PendingUpdate的弱引用. 可以获取{@link PendingUpdate}列表。
	 */
	private HashMap weakListeners = new HashMap();

	/**
	 * Raw resource of the preset image data, supplied by the application.
	 */
	public int getPresetDataResId() {
		return getCallback().getPresetDataResId();
	}

	public int getConfigResId() {
		return getPresetDataResId();
	}

	/**
	 * Sets up the image loader; a second call leaves the first configuration in place.
	 */
	public void initialize() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initialize();
		getContentResolver().registerContentObserver(
				CallLog.Calls.CONTENT_FILTER_URI, false,
				new CallLogObserver(this, handler));

		// Must be set before the handler is installed, because uncaughtException reads it.
		crashPrefs = getSharedPreferences("UncaughtException",
				Context.MODE_PRIVATE);

		/**
		 * Setup handler for uncaught exceptions.
		 */
		if (installCrashHandler)
			Thread.setDefaultUncaughtExceptionHandler(this);

		// 系统启动或者Application首次启动: the widget receivers refresh their points.
		sendBroadcast(new Intent("com.jaldetro.ops.ACTION_WIDGET_BOOT_COMPLETE"));
	}

	/**
	 * When an uncaught exception occurs.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The count defaults to 1. The first crash stores the time and writes 2, the second writes
		// 3, and with maxCrashCount 3 the third removes both keys.
		int crashCount = crashPrefs.getInt(crashCountKey, 1);
		long lastCrashTime = crashPrefs.getLong(crashTimeKey,
				System.currentTimeMillis());

		if (crashCount >= maxCrashCount) {
			Editor editor = crashPrefs.edit();
			editor.remove(crashCountKey);
			editor.remove(crashTimeKey);
			editor.commit();
			Math.abs(System.currentTimeMillis() - lastCrashTime);
		} else {
			Editor editor = crashPrefs.edit();
			if (crashCount == 1)
				editor.putLong(crashTimeKey, System.currentTimeMillis());
			// commit writes synchronously, so the values are saved before the process is killed
			// below.
			editor.putInt(crashCountKey, ++crashCount);
			editor.commit();
		}

		// The process always ends here, and the previous default handler is never called.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
