package com.jaldetro.operation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateLogTest {

	@After
	public void restore() {
		AppLogger.fileLogEnabled = false;
		AppLogger.logLevel = Log.VERBOSE;
		AppLogger.flushRequested = false;
		AppLogger.logQueue.clear();
	}

	@Test
	public void levelsBelowThresholdAreDroppedAndQueuedLinesAreWrittenToTheFile() throws Exception {
		AppLogger.fileLogEnabled = true;
		AppLogger.logLevel = Log.INFO;
		AppLogger.logFile = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppLogger.logDebug("T", "dropped");
		AppLogger.logInfo("T", "kept");
		AppLogger.logException("T", "boom", new RuntimeException("x"));
		assertEquals(2, AppLogger.logQueue.size());

		AppLogger.writeLogsToFile(20);
		List<String> lines = Files.readAllLines(AppLogger.logFile.toPath());
		assertTrue(lines.get(0), lines.get(0).matches("I\t\\S+ \\S+ \\(T\\)\tkept"));
		assertTrue(lines.get(1), lines.get(1).matches("E\t\\S+ \\S+ \\(T\\)\tboom\tjava.lang.RuntimeException: x"));
		assertTrue(AppLogger.logQueue.isEmpty());
	}

	@Test
	public void crashIsLoggedFlushedAndPassedToThePreviousHandler() {
		final Throwable[] seen = new Throwable[1];
		AppLogger.fileLogEnabled = true;
		Throwable crash = new IllegalStateException("crash");
		new CrashReporter(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				seen[0] = e;
			}
		}).uncaughtException(Thread.currentThread(), crash);

		assertSame(crash, seen[0]);
		assertTrue(AppLogger.flushRequested);
		assertEquals("Crash", AppLogger.logQueue.peek().tag);
	}
}
