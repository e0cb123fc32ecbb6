/*
 * Starts UpdateCheckService for every broadcast it receives, regardless of the intent's action or
 * extras.
 */
package com.jaldetro.operation.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        Intent srvIntent = new Intent(context, UpdateCheckService.class);
        context.startService(srvIntent);
	}
}
