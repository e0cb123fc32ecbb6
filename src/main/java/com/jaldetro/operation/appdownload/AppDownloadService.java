/*
 * Runs the app downloads in the background. It keeps a pool of three download threads, a
 * lowest-priority handler thread and the shared AppDownloadManager in static fields, so the
 * receiver and other classes reach them without binding. onCreate must run first because it builds
 * the handler, the pool and the manager. onStartCommand then turns the action of the start intent
 * into message 1106, 1101 or 1107 for that handler. updateServiceState walks the manager's task
 * list and posts or updates one notification for each task index, based on the item's state.
 */
package com.jaldetro.operation.appdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jaldetro.operation.ui.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * @describe 该服务在后台运行，负责应用的下载
 * 
 */
public class AppDownloadService extends Service {
	
	/**
	 * Assigned in onCreate. running is set only in onStartCommand, after onCreate, so callers that
	 * check isServiceRunning see a non-null handler.
	 */
	public static Handler handler;

	/**
	 * This is static so startDownloads can swap in a new pool. The swap happens only after the old
	 * one has terminated.
	 */
	private static ExecutorService downloadExecutor;
	private HandlerThread handlerThread;
	
	/**
	 * Set true only for a start with no action or with the startservice action, and never for
	 * addapp. onDestroy clears it. The receiver reads it to choose between starting the service
	 * and messaging the handler.
	 */
	private static volatile boolean running = false;
	
	static AppDownloadManager downloadManager;
	
	private static volatile boolean showProgress = false;
	
	public static String toastText = " ";

	// set while an APK install runs, so runTasks starts one install at a time
	private static volatile boolean installRunning = false;

	// 根据下载任务的状态更新通知栏
	static void updateServiceState(AppDownloadService service) {
		// The list index i is both the notification id and the key in the notifications map, so
		// ids follow task positions.
		ArrayList<AppDownloadTask> list = AppDownloadManager.getInstance(service.getApplicationContext()).getTasks();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				AppDownloadItem item = list.get(i).getDownloadItem();
				switch (item.getItemState()) {
				case 2:
				case 3:
				case 5:
				case 8: {
					NotificationManager notificationManager = (NotificationManager) service
							.getSystemService(NOTIFICATION_SERVICE);
					Notification notification = (Notification) service.notifications.get(i);
					if (notification == null) {
						// no new notification for a task that is already finished or paused
						int state = item.getItemState();
						if (state == 3 || state == 5 || state == 8) {
							break;
						}
						notification = new Notification();
						service.notifications.put(i, notification);
					}
					notification.icon = service.getResources().getIdentifier("spark_icon", "drawable", service.getPackageName());
					notification.tickerText = service.getString(service.getResources().getIdentifier("start_download", "string", service.getPackageName()));
					// A finished task (state 3) gets the end ticker text and auto-cancel, so
					// tapping the notification dismisses it.
					if (item.getItemState() == 3) {
						notification.tickerText = service.getString(service.getResources().getIdentifier("end_download", "string", service.getPackageName()));
						notification.flags = Notification.FLAG_AUTO_CANCEL;
					}
					RemoteViews views = new RemoteViews(service.getPackageName(), service.getResources().getIdentifier("notification_view", "layout", service.getPackageName()));
					switch (item.getItemState()) {
					case 2:
						// The bar's maximum is 100, so the progress is treated as a percentage.
						// The int cast drops any fraction, while the title shows the raw value.
						views.setProgressBar(service.getResources().getIdentifier("progress_bar", "id", service.getPackageName()), 100, (int) item.getProgress(), false);
						views.setTextViewText(service.getResources().getIdentifier("title", "id", service.getPackageName()), item.getAppName() + " " + item.getProgress() + "%");
						break;
					// State 3 fills the bar to 100, then falls into case 8 for the finished title
					// and the map removal.
					case 3:
						views.setProgressBar(service.getResources().getIdentifier("progress_bar", "id", service.getPackageName()), 100, 100, false);
						// falls through
					case 8:
						views.setTextViewText(service.getResources().getIdentifier("title", "id", service.getPackageName()),
								item.getAppName() + service.getString(service.getResources().getIdentifier("end_download", "string", service.getPackageName())));
						// Once the entry is gone, a later pass for this index finds no
						// notification and breaks for states 3, 5 and 8. So the final notification
						// is posted only once.
						service.notifications.remove(Integer.valueOf(i));
						break;
					case 5:
						views.setTextViewText(service.getResources().getIdentifier("title", "id", service.getPackageName()),
								item.getAppName() + service.getString(service.getResources().getIdentifier("btn_pause", "string", service.getPackageName())));
						service.notifications.remove(Integer.valueOf(i));
						break;
					default:
						break;
					}
					views.setImageViewResource(service.getResources().getIdentifier("app_icon", "id", service.getPackageName()), notification.icon);
					notification.contentView = views;
					Intent intent = new Intent(service.getApplicationContext(), DownloadManagerActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Request code 0 with FLAG_UPDATE_CURRENT makes every task's notification
					// share one PendingIntent, which is updated in place.
					notification.contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 0,
							intent, PendingIntent.FLAG_UPDATE_CURRENT);
					// Notifying with the same id i replaces this index's earlier notification
					// instead of adding a new one.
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
	
	public static boolean isServiceRunning(){
		return running;
	}

	public static void setInstallRunning(boolean installRunning) {
		AppDownloadService.installRunning = installRunning;
	}

	public static boolean isInstallRunning() {
		return installRunning;
	}

	// 1101, which every sender means as "run the queue": starts the queued downloads and the next install
	public static synchronized void runTasks(){
		// Needs onCreate to have set downloadManager and downloadExecutor. This method shares the
		// class lock with startDownloads, so the pool cannot be replaced during this call.
		downloadManager.runTasks(downloadExecutor);
	}
	
	public static synchronized void startDownloads(){
		// Terminated means shut down with every task finished. In that case a new pool of three is
		// built; otherwise the current pool is used as it is.
		if(downloadExecutor.isTerminated()){
			downloadExecutor = Executors.newFixedThreadPool(3);
		}
		downloadManager.resumeAll(downloadExecutor);
	}
	
	public static boolean isShowProgress(){
		return showProgress;
	}

	final synchronized void showToast(){
		Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Raw map from an Integer task index to its Notification, used only by updateServiceState.
	 */
	HashMap notifications = new HashMap();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound. Callers reach it through start intents
		// and static members.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 同一时间允许的最大下载线程数
		downloadExecutor = Executors.newFixedThreadPool(3);

		//get AppDownloadManager instance
		downloadManager = AppDownloadManager.getInstance(getApplicationContext());
		
		// Handle messages on a separate thread with the lowest priority so
		// the work does not block the main thread.
		handlerThread = new HandlerThread(
				"AppDownloadService", Process.THREAD_PRIORITY_LOWEST);
		handlerThread.start();
		// The handler is built on the handler thread's looper, so its messages run on that thread.
		// start() must come first, or the looper is not ready.
		handler = new ServiceHandler(this, handlerThread.getLooper());

	}

	@Override
	public void onDestroy() {
		// The pool takes no new tasks; the downloads it holds go on and finish on its threads.
		downloadExecutor.shutdown();
		// quit drops the messages still waiting in the handler's queue.
		handlerThread.quit();
		
		running = false;

		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// START_STICKY lets the system restart the service with a null intent, which takes the
		// first branch and sends 1106.
		int result = START_STICKY;
		
		if (intent == null || intent.getAction() == null){
			running = true;	
			
			// running is set before the message is sent, so the receiver messages the handler from
			// then on instead of starting the service again.
			handler.sendEmptyMessage(1106);
		}
		else if (intent.getAction().equals("com.jaldetro.searchbarwidget.intent.action.startservice")) {
			running = true;
			
			handler.sendEmptyMessage(1101);
			intent.setAction(null);
		}
		else if (intent.getAction().equals("com.jaldetro.searchbarwidget.intent.action.addapp")) {
			// restores the saved tasks and moves the installed app to state 9
			handler.sendEmptyMessage(1107);
			// Only the addapp start returns START_NOT_STICKY; the other two starts keep
			// START_STICKY.
			result = START_NOT_STICKY;
		}
		return result;
	}
	
}
