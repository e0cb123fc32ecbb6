/*
 * Central logger. Each call goes to logcat under the tag "SparkOps" and, when file logging is on,
 * is also queued as a LogEntry for LogWriterThread to append to a file on external storage. The
 * static initializer decides at class load whether the writer thread starts and whether
 * CrashReporter wraps the existing default uncaught-exception handler. writeLog and requestFlush
 * are synchronized on the class, which guards the shared message builder. The writer thread drains
 * the queue through writeLogsToFile.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class AppLogger {
	public static boolean fileLogEnabled = false;
	/**
	 * Minimum level that reaches output; ERROR passes regardless of this setting.
	 */
	public static int logLevel = Log.VERBOSE;
	public static boolean crashHandlerEnabled = true;
	static BlockingQueue<LogEntry> logQueue = new LinkedBlockingQueue<LogEntry>();
	/**
	 * stopped ends the writer thread's loop. flushRequested makes the thread write whatever is
	 * queued instead of waiting for 20 entries.
	 */
	static boolean stopped = false;
	static boolean flushRequested = false;
	static File logFile;
	private static WeakReference<Context> contextRef;
	
	static {
		// These flags are read only once, at class initialization. Setting fileLogEnabled later
		// makes writeLog queue entries without starting the writer thread.
		if (fileLogEnabled) {
			new LogWriterThread().start();
		}
		if (crashHandlerEnabled) {
			Thread.UncaughtExceptionHandler defaultHandler =Thread.getDefaultUncaughtExceptionHandler();
			// The previous default handler is passed along so that CrashReporter can hand the
			// crash on to it after logging.
			Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(defaultHandler));
		}
	}
	
	/**
	 * Reused by every writeLog call; writeLog is synchronized, so two callers never interleave in
	 * this builder.
	 */
	private static final StringBuilder messageBuilder = new StringBuilder();
	/**
	 * One Timestamp is reused for every file line. It is set to the time of writing, not the time
	 * the entry was logged.
	 */
	static final Timestamp timestamp = new Timestamp(System.currentTimeMillis());

	public static String getAppVersionInfo() {
		// Returns null when no context is held or the context has been collected. Otherwise it
		// returns the package name, versionName and versionCode separated by tabs.
		if (contextRef == null) {
			return null;
		}
		Context ctx = contextRef.get();
		if (ctx != null) {
			PackageManager manager = ctx.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
				StringBuilder builder = new StringBuilder();
				builder.append(info.packageName)
						.append("\t(versionName:"+info.versionName+")")
						.append("\t(versionCode:"+info.versionCode+")");
				return builder.toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	static void writeLogsToFile(int count) {
		// Does nothing unless external storage is mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				// The path, a "SparkOpsLog" folder under external storage holding log.txt, is
				// built once and cached in logFile.
				if (logFile == null) {
					String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SparkOpsLog";
					File dirFile = new File(dir);
					if (!dirFile.exists()) {
						dirFile.mkdir();
					}
					
					String path = dirFile.getAbsolutePath() + File.separator + "log.txt";
					logFile = new File(path);
				}
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			BufferedWriter writer = null;
			try {
				// Opened in append mode, so lines from earlier writes are kept.
				writer = new BufferedWriter(new FileWriter(logFile, true));
				// Clamping to the queue size keeps take from blocking: asking for 20 with 7 queued
				// writes 7.
				if (logQueue.size() < count) {
					count = logQueue.size();
				}
				StringBuilder builder;
				for (int i = 0; i < count; i++) {
					LogEntry entry = logQueue.take();
					builder = new StringBuilder();
					String logType = "V";
					switch (entry.level) {
					case Log.VERBOSE:
						logType = "V";
						break;
					case Log.DEBUG:
						logType = "D";
						break;
					case Log.INFO:
						logType = "I";
						break;
					case Log.WARN:
						logType = "W";
						break;
					case Log.ERROR:
						logType = "E";
						break;
					}
					// Each line reads: level letter, tab, timestamp, tag in parentheses, tab,
					// message. Unknown levels print as V.
					builder.append(logType).append("\t");
					timestamp.setTime(System.currentTimeMillis());
					builder.append(timestamp.toString()).append(" (").append(entry.tag).append(")\t");
					builder.append(entry.message);
					writer.append(builder.toString());
					writer.newLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				try {
					if (writer != null) {
						writer.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}
	
	public synchronized static void writeLog(int level, String tag, String message, Throwable tr) {
		// ERROR always passes; other levels must reach logLevel. For example, with logLevel at
		// INFO (4), a DEBUG (3) call returns here.
		if (!(Log.ERROR==level || level>=logLevel)) {
			return;
		}
		
		switch (level) {
		case Log.VERBOSE:
			Log.v("SparkOps", tag + ": " + message, tr);
			break;
		case Log.DEBUG:
			Log.d("SparkOps", tag + ": " + message, tr);
			break;
		case Log.INFO:
			Log.i("SparkOps", tag + ": " + message, tr);
			break;
		case Log.WARN:
			Log.w("SparkOps", tag + ": " + message, tr);
			break;
		case Log.ERROR:
			Log.e("SparkOps", tag + ": " + message, tr);
			break;
		// Levels outside the five known ones go to logcat as verbose.
		default:
			Log.v("SparkOps", tag + ": " + message, tr);
			break;
		}
		
		messageBuilder.setLength(0);
		
		if (message != null) {
			messageBuilder.append(message);
		}
		
		// The stack trace text goes only into the queued file message; logcat receives the
		// throwable directly.
		if (tr != null) {
			messageBuilder.append("\t").append(Log.getStackTraceString(tr));
		}
		
		if (fileLogEnabled) {
			LogEntry entry = new LogEntry();
			entry.level = level;
			entry.tag = tag;
			entry.message = messageBuilder.toString();
			
			try {
				// LinkedBlockingQueue created without a capacity is effectively unbounded, so put
				// does not wait for space.
				logQueue.put(entry);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void logVerbose(String tag, String message) {
		writeLog(Log.VERBOSE, tag, message, null);
	}
	
	public static void logException(String tag, String message, Throwable throwable) {
		writeLog(Log.ERROR, tag, message, throwable);
	}
	
	public synchronized static void requestFlush() {
		// Tells LogWriterThread to write everything queued on its next pass.
		flushRequested = true;
	}
	
	public static void logDebug(String tag, String message) {
		writeLog(Log.DEBUG, tag, message, null);
	}

	public static void logInfo(String tag, String message) {
		writeLog(Log.INFO, tag, message, null);
	}

	public static void logWarning(String tag, String message) {
		writeLog(Log.WARN, tag, message, null);
	}

	public static void logError(String tag, String message) {
		writeLog(Log.ERROR, tag, message, null);
	}
	
}
