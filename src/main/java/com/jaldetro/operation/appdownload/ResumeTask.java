/*
 * Loads saved tasks from the database and then starts each ready one; resumeAll runs it on its own
 * thread when the list is empty. loadTasksAndResume resets interrupted states to operation 1,
 * state 0. This loop, under the tasks lock, then marks each such task state 10 before submitting
 * it, as runTasks does.
 */
package com.jaldetro.operation.appdownload;

import java.util.concurrent.ExecutorService;

final class ResumeTask implements Runnable {
    final AppDownloadManager manager;
    final ExecutorService executor;

    ResumeTask(AppDownloadManager manager, ExecutorService executor) {
        this.manager = manager;
        this.executor = executor;
    }

    @Override
    public final void run() {
        this.manager.loadTasksAndResume();
        synchronized (this.manager.tasks) {
            for (AppDownloadTask task : this.manager.tasks) {
                if (task.getDownloadItem().getItemOperation() == 1 && task.getDownloadItem().getItemState() == 0) {
                    task.getDownloadItem().setItemState(10);
                    this.executor.execute(task);
                }
            }
        }
    }
}
