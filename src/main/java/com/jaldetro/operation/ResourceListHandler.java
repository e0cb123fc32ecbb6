/*
 * Drives the delayed reload: code 1 cancels any pending 1 and 2 messages and schedules code 2
 * fifteen seconds later with the same params, so repeated requests within that window collapse
 * into one reload. Code 2 runs loadConfiguration.
 */
package com.jaldetro.operation;

import android.os.Handler;
import android.os.Message;

import com.jaldetro.operation.utils.AppLogger;

import java.util.HashMap;

final class ResourceListHandler extends Handler {
    final OperationGetResourceListManager owner;

    ResourceListHandler(OperationGetResourceListManager manager) {
        owner = manager;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        case 2:
            long begin = System.currentTimeMillis();
            owner.loadConfiguration((HashMap) msg.obj, 1 == msg.arg1);

            long end = System.currentTimeMillis();
            long time = end - begin;
            AppLogger.logInfo("OperationGetResourceListManager", "TIME = " + time);
            break;
        case 1:
            owner.handler.removeMessages(2);
            owner.handler.removeMessages(1);
            // The new message's arg1 keeps its default 0, so the reload passes removeFile false.
            Message m = Message.obtain();
            m.obj = msg.obj;
            m.what = 2;
            owner.handler.sendMessageDelayed(m, 15000L);// 15秒后重新加载
        }
    }
}
