/*
 * Abstract receiver that refreshes a set of operation points when connectivity changes or the
 * device finishes booting, whether signalled by the system or by the custom widget boot action.
 * Subclasses name the points through getOperationPoints. The receiver builds one
 * OperationGetResourceListManager per point ID the first time it needs them, calls refresh on
 * each, then resumes Wi-Fi-waiting downloads if Wi-Fi is up.
 */
package com.jaldetro.operation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.PhoneInfoStateManager;

public abstract class WidgetActionReceiver extends BroadcastReceiver {
	
	/**
	 * Built lazily and cached on this instance; for a manifest-declared receiver Android makes a
	 * new instance per broadcast, so the cache then lives for one onReceive only.
	 */
	private OperationGetResourceListManager[] operationPoints;
	
	/**
	 * Must not return null, because its length sizes the manager array.
	 */
	protected abstract OperationPointBean[] getOperationPoints();  

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppLogger.logInfo("WidgetActionReceiver", "action = " + action);
		if (!TextUtils.isEmpty(action)) {
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				refreshOperationPoints(context);
			} else if(action.equals("com.jaldetro.ops.ACTION_WIDGET_BOOT_COMPLETE") ||
					action.equals(Intent.ACTION_BOOT_COMPLETED)){
				refreshOperationPoints(context);
			}
		}
	}
	
	private void refreshOperationPoints(Context context){
		// An empty result leaves the array empty, so getOperationPoints is asked again on the next
		// broadcast.
		if(operationPoints==null || operationPoints.length<=0){
			OperationPointBean[] operationPointBeans=getOperationPoints();
			operationPoints=new OperationGetResourceListManager[operationPointBeans.length];
			// Keeps managers in the same order as the beans they were made from.
			int i=0;
			for(OperationPointBean operationPointBean:operationPointBeans){
				operationPoints[i]=new OperationGetResourceListManager(
						context,operationPointBean.pointId);
				i++;
			}
		}
		if(operationPoints.length>0){
			for(OperationGetResourceListManager operationPoint:operationPoints){
				operationPoint.refresh();
			}
		}
		// Done after every refresh, whichever action triggered it, but only while Wi-Fi is
		// connected.
		if (PhoneInfoStateManager.isWifiConnected(context)) {
			AppDownloadManager.getInstance(context).resumeWifiWaiting();
		}
	}
}
