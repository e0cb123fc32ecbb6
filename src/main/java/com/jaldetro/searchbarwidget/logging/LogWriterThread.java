/*
 * Background loop that writes FileLogger's queue to the file. While running it writes full batches
 * of BATCH_SIZE, drains everything once a crash is flagged, and flushes what is left after stopped
 * is set.
 */
package com.jaldetro.searchbarwidget.logging;

final class LogWriterThread extends Thread {

    public final static int BATCH_SIZE = 20;

    @Override
    public void run() {
        while (!FileLogger.stopped) {
            // continue re-checks stopped and the queue first, so full batches are written before
            // the crash flag is looked at.
            if (FileLogger.pendingEntries.size() >= BATCH_SIZE) {
                FileLogger.writeEntries(BATCH_SIZE);
                continue;
            }
            if (FileLogger.crashed) {
                if (!FileLogger.pendingEntries.isEmpty()) {
                    FileLogger.writeEntries(FileLogger.pendingEntries.size());
                }
            }
        }
        // Final flush after stopped is set, so entries queued before stopping still reach the
        // file.
        if (!FileLogger.pendingEntries.isEmpty()) {
            FileLogger.writeEntries(FileLogger.pendingEntries.size());
        }

    }



}
