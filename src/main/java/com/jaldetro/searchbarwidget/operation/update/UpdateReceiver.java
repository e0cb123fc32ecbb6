/*
 * Starts UpdateCheckService for every broadcast it receives, whatever the intent's action or
 * extras.
 */
package com.jaldetro.searchbarwidget.operation.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, UpdateCheckService.class));
	}

}
