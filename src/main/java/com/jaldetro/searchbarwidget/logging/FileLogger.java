/*
 * Queues log entries and appends them to a text file on external storage, and can put a crash
 * handler in front of the default one. A static block reads the flags once, when the class loads.
 * It may start a LogWriterThread to drain pendingEntries and install a CrashHandler whose crashed
 * flag makes the writer flush everything. writeEntries is the path in this code that writes the
 * file; stopped and crashed are volatile because the writer thread polls them.
 */
package com.jaldetro.searchbarwidget.logging;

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

public final class FileLogger {

    /**
     * Resolved on the first write and then kept for the life of the process.
     */
    static File logFile;
    public static boolean writerEnabled = false;
    public static int level = Log.VERBOSE;
    public static boolean captureCrashes = true;
    /**
     * Unbounded queue shared between the code that logs and the writer thread.
     */
    static BlockingQueue<LogEntry> pendingEntries = new LinkedBlockingQueue<LogEntry>();
    static volatile boolean stopped = false;
    /**
     * Set by markCrashed; once it is true, the writer drains the whole queue on each pass.
     */
    static volatile boolean crashed = false;
    private final static StringBuilder buffer = new StringBuilder();
    /**
     * One Timestamp is reused for every line and reset to the current time just before each line
     * is formatted.
     */
    final static Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    static {
        // The flags are read only here, so changing writerEnabled or captureCrashes after the
        // class has loaded has no effect.
        if (writerEnabled) {
            final LogWriterThread logWriterThread = new LogWriterThread();
            logWriterThread.start();
        }
        if (captureCrashes) {
            // The previous default handler is kept so CrashHandler can forward to it.
            final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler));
        }

    }

    /**
     * Appends up to count queued entries, one line each: level letter, tab, time, the tag in
     * parentheses, tab, message. If storage is not mounted or the file cannot be created, nothing
     * is taken from the queue and the entries wait for a later call.
     */
    static void writeEntries(final int count) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }

        try {
            if (logFile == null) {
                // If mkdir fails, createNewFile below throws IOException and the method returns
                // with the queue untouched.
                final File logDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SearchBarWidgetLog");
                if (!logDir.exists()) {
                    logDir.mkdir();
                }
                logFile = new File(logDir.getAbsolutePath() + File.separator + "log.txt");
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
            writer = new BufferedWriter(new FileWriter(logFile, true));
            // The count is capped by the queue size now, so take has entries to return when this
            // thread is the only consumer. Example: 7 queued with count 20 writes 7 lines.
            final int max = (pendingEntries.size() > count) ? count : pendingEntries.size();
            for (int i = 0; i < max; i++) {
                final LogEntry e = pendingEntries.take();
                final StringBuilder buffer = new StringBuilder();
                String levelString;
                // Any level not listed, such as ASSERT, is written as V.
                switch (e.level) {
                    case Log.DEBUG:
                        levelString = "D";
                        break;
                    case Log.ERROR:
                        levelString = "E";
                        break;
                    case Log.INFO:
                        levelString = "I";
                        break;
                    case Log.VERBOSE:
                        levelString = "V";
                        break;
                    case Log.WARN:
                        levelString = "W";
                        break;
                    default:
                        levelString = "V";
                        break;
                }
                buffer.append(levelString).append("\t");
                // The time recorded is when the line is written, because LogEntry carries no time
                // of its own.
                timestamp.setTime(System.currentTimeMillis());
                buffer.append(timestamp.toString()).append(" (").append(e.tag).append(")\t").append(e.message);
                writer.append(buffer.toString());
                writer.newLine();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the buffered lines; a failure while closing is ignored.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public final static void logVerbose() {
    }

    public final static void logDebug() {
    }

    public final static void logInfo() {
    }

    public final static void logWarn() {
    }

    public final static void logError() {
    }

    /**
     * A stripped log call like the ones above: the callers build their message and drop it, so
     * it takes nothing and writes nothing.
     */
    public final static void log() {
    }

    /**
     * Held weakly so the logger does not keep a Context alive.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Returns the package name, versionName and versionCode joined by tabs. Returns null when no
     * context is stored, the context has been collected, or the package is not found.
     */
    public final static String getAppVersionInfo() {
        if (contextRef == null) {
            return null;
        }
        final Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(context.getPackageName(), 0);
            final StringBuilder buffer = new StringBuilder();
            buffer.append(info.packageName).append("\t" + "(versionName:" + info.versionName + ")").append("\t(versionCode:" + info.versionCode + ")");
            return buffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static synchronized void markCrashed() {
        crashed = true;
    }
}
