package com.jaldetro.searchbarwidget.operation.appdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jaldetro.searchbarwidget.R;
import com.jaldetro.searchbarwidget.operation.ui.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 
 * @describe 该服务在后台运行，负责应用的下载
 * 
 */
public class AppDownloadService extends Service {
	
	/**
	 * Assigned in onCreate. running is set only in onStartCommand, after onCreate, so callers that
	 * check isRunning see a non-null handler.
	 */
	public static Handler handler;

	private static ExecutorService downloadExecutor;
	private HandlerThread handlerThread;
	
	private static volatile boolean running = false;
	
	static AppDownloadManager downloadManager;
	
	private static volatile boolean showProgress = false;
	
	public static String toastText = " ";

	// 根据下载任务的状态更新通知栏
	static void updateNotifications(AppDownloadService service) {
		// Notification ids are the task's index in this list, so a change in task order changes
		// which notification a task updates.
		ArrayList list = AppDownloadManager.getInstance(service.getApplicationContext()).getTasks();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				AppDownloadItem item = ((DownloadTask) list.get(i)).getItem();
				switch (item.getState()) {
				case 2:
				case 3:
				case 5:
				case 8: {
					NotificationManager notificationManager = (NotificationManager) service
							.getSystemService(NOTIFICATION_SERVICE);
					Notification notification = (Notification) service.notifications.get(i);
					// A new notification is created only in state 2. In states 3, 5 or 8, a task
					// without one is skipped.
					if (notification == null) {
						// no new notification for a task that is already finished or paused
						int state = item.getState();
						if (state == 3 || state == 5 || state == 8) {
							break;
						}
						notification = new Notification();
						service.notifications.put(i, notification);
					}
					notification.icon = R.drawable.spark_icon;
					notification.tickerText = service.getString(R.string.start_download);
					if (item.getState() == 3) {
						notification.tickerText = service.getString(R.string.end_download);
						// Assigning replaces all flags, so a finished notification is dismissed
						// when tapped.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
					}
					RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notification_view);
					switch (item.getState()) {
					case 2:
						views.setProgressBar(R.id.progress_bar, 100, (int) item.getProgress(), false);
						views.setTextViewText(R.id.title, item.getName() + " " + item.getProgress() + "%");
						break;
					case 3:
						views.setProgressBar(R.id.progress_bar, 100, 100, false);
						// falls through
					case 8:
						views.setTextViewText(R.id.title,
								item.getName() + service.getString(R.string.end_download));
						// The final update posts once. Removing the entry makes later passes in
						// the same state skip this task.
						service.notifications.remove(Integer.valueOf(i));
						break;
					case 5:
						views.setTextViewText(R.id.title,
								item.getName() + service.getString(R.string.btn_pause));
						service.notifications.remove(Integer.valueOf(i));
						break;
					default:
						break;
					}
					views.setImageViewResource(R.id.app_icon, R.drawable.spark_icon);
					notification.contentView = views;
					Intent intent = new Intent(service.getApplicationContext(), DownloadManagerActivity.class);
					// NEW_TASK is required when starting an activity from a service context.
					// SINGLE_TOP reuses the activity if it is already on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one
					// PendingIntent, updated in place.
					notification.contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 0,
							intent, PendingIntent.FLAG_UPDATE_CURRENT);
					notificationManager.notify(i, notification);
					break;
				}
				default:
					break;
				}
			}
		}
	}
	
	public static void setToastText(String toastText) {
		AppDownloadService.toastText = toastText;
	}

	public static void setShowProgress(boolean showProgress) {
		AppDownloadService.showProgress = showProgress;
	}

	public static volatile int activeCount = 0, completedCount = 0, failedCount = 0, pendingCount = 0, totalCount = 0;
	
	public static boolean isRunning(){
		return running;
	}
	
	public static synchronized void pauseAll(){
		downloadManager.pauseAll(downloadExecutor);
	}
	
	public static synchronized void resumeAll(){
		// A terminated pool accepts no tasks, so it is replaced with a new three-thread pool
		// before resuming.
		if(downloadExecutor.isTerminated()){
			downloadExecutor = Executors.newFixedThreadPool(3);
		}
		downloadManager.resumeAll(downloadExecutor);
	}
	
	public static boolean isShowProgress(){
		return showProgress;
	}


	// 网络变化广播接收器
	private ConnectivityReceiver connectivityReceiver = null;

	final synchronized void showToast(){
		Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
	}
	
	HashMap notifications = new HashMap();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 同一时间允许的最大下载线程数
		downloadExecutor = Executors.newFixedThreadPool(3);

		//get AppDownloadManager instance
		downloadManager = AppDownloadManager.getInstance(getApplicationContext());

		// 监听网络状态的变化
		if (connectivityReceiver == null) {
			// Registered once per instance and unregistered in onDestroy.
			connectivityReceiver = new ConnectivityReceiver(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, intentFilter);
		}
		
		// Handle messages on a separate thread with the lowest priority so
		// the work does not block the main thread.
		handlerThread = new HandlerThread(
				"AppDownloadService", Process.THREAD_PRIORITY_LOWEST);
		handlerThread.start();
		handler = new ServiceHandler(this, handlerThread.getLooper());

	}

	@Override
	public void onDestroy() {
		// 取消监听网络变化的广播
		unregisterReceiver(connectivityReceiver);

		downloadExecutor.shutdown();
		// Waits in 30-second slices until all downloads finish. An interrupt forces shutdownNow,
		// and the loop then keeps waiting.
		while (!downloadExecutor.isTerminated()) {
			try {
				downloadExecutor.awaitTermination(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				downloadExecutor.shutdownNow();
			}
		}
		
		// Cleared only after the executor has terminated.
		running = false;

		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		int result = START_STICKY;
		
		// The system passes a null intent when it restarts a START_STICKY service. That case is
		// treated like a start and sends 1106.
		if (intent == null || intent.getAction() == null){
			running = true;	
			
			handler.sendEmptyMessage(1106);
		}
		else if (intent.getAction().equals("com.jaldetro.searchbarwidget.intent.action.startservice")) {
			running = true;
			
			handler.sendEmptyMessage(1101);
			intent.setAction(null);
		}
		else if (intent.getAction().equals("com.jaldetro.searchbarwidget.intent.action.addapp")) {
			downloadManager.refreshItems();
			downloadManager.startPending();
			// The other branches return START_STICKY, so the system may restart the service with a
			// null intent.
			result = START_NOT_STICKY;
		}
		return result;
	}
	
}
