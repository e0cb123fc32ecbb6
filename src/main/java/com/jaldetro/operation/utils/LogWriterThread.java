/*
 * Polls the log queue in a loop until stopped. It writes batches of 20, or everything queued once
 * a flush is requested, then drains whatever remains.
 */
package com.jaldetro.operation.utils;

final class LogWriterThread extends Thread {
    @Override
    public final void run() {
        while (!AppLogger.stopped) {
            int size = AppLogger.logQueue.size();
            if (size >= 20) {
                AppLogger.writeLogsToFile(20);
            } else if (AppLogger.flushRequested && !AppLogger.logQueue.isEmpty()) {
                AppLogger.writeLogsToFile(AppLogger.logQueue.size());
            }
        }
        
        // Entries left after stopping are written in one final pass.
        if (!AppLogger.logQueue.isEmpty()) {
            AppLogger.writeLogsToFile(AppLogger.logQueue.size());
        }
    }
}
