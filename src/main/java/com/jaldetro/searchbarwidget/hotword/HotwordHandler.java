/*
 * Calls HotwordBar.refresh when message 0 arrives, and ignores every other message code.
 */
package com.jaldetro.searchbarwidget.hotword;

import android.os.Handler;
import android.os.Message;

final class HotwordHandler extends Handler {

    final HotwordBar bar;

    HotwordHandler(HotwordBar bar)
    {
        super();
        this.bar = bar;
    }

    /**
     * Overriding dispatchMessage means only message.what is examined; a Runnable posted to this
     * handler would not run.
     */
    @Override
    public final void dispatchMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            bar.refresh();
            break;
        }
    }
	
}
