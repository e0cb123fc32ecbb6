/*
 * Uncaught-exception handler that logs the crash at ERROR with the app's version line and stack
 * trace, asks for a file flush, then passes the crash to the handler it replaced.
 */
package com.jaldetro.operation.utils;

import android.util.Log;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashReporter(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        AppLogger.writeLog(Log.ERROR, "Crash", AppLogger.getAppVersionInfo(), throwable);
        AppLogger.requestFlush();
        // A null previous handler ends the handling here.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
