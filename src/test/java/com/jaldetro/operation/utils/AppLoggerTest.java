/*
 * Checks that AppLogger drops messages below its static logLevel threshold while exception logs
 * still get through, and that CrashReporter logs a crash, sets the static flushRequested flag and
 * then passes the throwable to the handler it wraps. Both tests read Robolectric's ShadowLog
 * entries under the "SparkOps" tag, and the shared static state is reset after each test.
 */
package com.jaldetro.operation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {

	@After
	public void restore() {
		// logLevel and flushRequested are static, so without this reset a test that raises the
		// threshold would silence logging for every later test in the same process.
		AppLogger.logLevel = Log.VERBOSE;
		AppLogger.flushRequested = false;
	}

	@Test
	public void levelsBelowThresholdAreDroppedAndErrorsAlwaysPass() {
		// With the threshold at ASSERT the info line is dropped but the exception still shows up
		// as an ERROR entry, which is why the expected list starts with the error.
		AppLogger.logLevel = Log.ASSERT;
		AppLogger.logInfo("T", "dropped");
		AppLogger.logException("T", "boom", new RuntimeException("x"));
		AppLogger.logLevel = Log.INFO;
		AppLogger.logDebug("T", "dropped");
		AppLogger.logInfo("T", "kept");
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SparkOps")) {
			// Only entries prefixed "T: " are compared, so anything else logged under the same tag
			// does not disturb the expected list.
			if (item.msg.startsWith("T: ")) {
				logged.add(item.type + " " + item.msg);
			}
		}
		assertEquals(Arrays.asList(Log.ERROR + " T: boom", Log.INFO + " T: kept"), logged);
	}

	@Test
	public void crashIsLoggedFlushedAndPassedToThePreviousHandler() {
		final Throwable[] seen = new Throwable[1];
		Throwable crash = new IllegalStateException("crash");
		new CrashReporter(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				seen[0] = e;
			}
		}).uncaughtException(Thread.currentThread(), crash);

		assertSame(crash, seen[0]);
		assertTrue(AppLogger.flushRequested);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SparkOps");
		ShadowLog.LogItem logged = logs.get(logs.size() - 1);
		assertTrue(logged.msg, logged.msg.startsWith("Crash: "));
		assertSame(crash, logged.throwable);
	}
}
