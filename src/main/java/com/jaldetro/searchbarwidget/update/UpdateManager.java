/*
 * Turns an update-confirm broadcast into a Message with what set to 0 and sends it to
 * messageHandler; broadcasts with any other action are ignored.
 */
package com.jaldetro.searchbarwidget.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class UpdateManager extends BroadcastReceiver {
    private Handler messageHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.jaldetro.searchbarwidget.update_confirm")){
            // Message.obtain takes a message from the shared pool rather than allocating a new
            // one.
            Message msg = Message.obtain();
            msg.what = 0;
            messageHandler.sendMessage(msg);
        }

    }
}
