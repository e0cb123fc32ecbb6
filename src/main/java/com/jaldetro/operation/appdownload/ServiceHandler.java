/*
 * Runs the codes posted by sendServiceMessage on the service's looper thread, one at a time. 1101
 * runs tasks and 1106 starts downloads. 1102 and 1103 pass status 100 or 101 to listeners and then
 * update the service state, and 1104 shows the stored toast. 1107 restores tasks from the database
 * before deleteCompleted scans them, so the scan sees the loaded list. Other codes are ignored.
 */
package com.jaldetro.operation.appdownload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    final AppDownloadService service;

    ServiceHandler(AppDownloadService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
        case 1101:
            AppDownloadService.runTasks();
            break;
        case 1102:
            AppDownloadService.downloadManager.notifyListeners(100);
            AppDownloadService.updateServiceState(this.service);
            break;
        case 1103:
            AppDownloadService.downloadManager.notifyListeners(101);
            AppDownloadService.updateServiceState(this.service);
            break;
        case 1104:
            this.service.showToast();
            break;
        case 1106:
            AppDownloadService.startDownloads();
            break;
        case 1107:
            AppDownloadService.downloadManager.restoreTasks();
            AppDownloadService.downloadManager.deleteCompleted();
        }

    }
}
