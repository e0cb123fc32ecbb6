/*
 * Uncaught-exception handler installed by FileLogger. It marks the crash, then passes the error on
 * to whichever default handler was installed before it.
 */
package com.jaldetro.searchbarwidget.logging;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 系统默认的UncaughtException处理类
	final Thread.UncaughtExceptionHandler defaultHandler;


	CrashHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}
	/**
	 * markCrashed sets the flag that makes LogWriterThread write every pending entry instead of
	 * waiting for a full batch.
	 */
	@Override
	public final void uncaughtException(final Thread thread, final Throwable error) {
		FileLogger.getAppVersionInfo();
		FileLogger.logError();
		FileLogger.markCrashed();

		// 把异常信息交给默认处理器处理
		if (defaultHandler != null) {
			// Forwarding keeps the platform's usual crash handling; with no previous handler,
			// nothing more is done here.
			defaultHandler.uncaughtException(thread, error);
		}
	}
}
