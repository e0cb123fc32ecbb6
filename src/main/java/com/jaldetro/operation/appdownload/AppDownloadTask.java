/*
 * Downloads one item's URL into a .tmp file on the calling thread and renames the file once the
 * stream ends; bytes already on disk are resumed with a Range header. run() holds a partial wake
 * lock for the whole transfer, reports each state change through the DownloadCallback and saves
 * the item via AppDownloadDatabase. pause() and cancel() are called from other threads and only
 * change flags under the task's monitor, which the copy loop checks before every read. Caught
 * exceptions all end in updateFailedState, which chooses the stored state by whether a network is
 * available.
 */
package com.jaldetro.operation.appdownload;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.text.TextUtils;

import com.jaldetro.operation.ui.WarningActivity;
import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.PhoneInfoStateManager;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AppDownloadTask implements Runnable {
	public static final String TAG = AppDownloadTask.class.getSimpleName();

	private Context context;
	private AppDownloadItem downloadItem;
	private DownloadCallback callback;
	/**
	 * Opened lazily on the first loop pass and shared with the finally block, which closes and
	 * clears it on every exit from run().
	 */
	private FileOutputStream fos;
	
	/**
	 * Read and written under the task's monitor: set by pause() and cancel(), then consumed and
	 * reset by the copy loop.
	 */
	boolean paused = false; // 暂停
	public boolean reportProgress = false; // 是否报告下载状态
	public boolean supportsResume = false; // 是否支持暂停、恢复
	/**
	 * Decremented before each retry after a non-2xx reply, so with 2 the request goes out at most
	 * twice: the first rejection leaves 1 and retries, the second leaves 0 and fails.
	 */
	private int retryCount = 2; // 重试次数
	
	boolean enabled = true;

	/**
	 * Both flags are forced true here, so every task built this way resumes partial files and
	 * reports progress.
	 */
	public AppDownloadTask(Context context, DownloadCallback callback, AppDownloadItem item) {
		this.context = context;
		this.downloadItem = item;
		this.reportProgress = true;
		this.supportsResume = true;
		this.callback = callback;
	}

	/**
	 * Checking isHeld lets the finally block call this whether or not the lock was created and
	 * acquired.
	 */
	private static void releaseLock(PowerManager.WakeLock wakeLock) {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * 设置下载失败状态
	 */
	private void updateFailedState() {
		// With a network present the failure is stored as state 5 and WarningActivity is opened;
		// without one it is stored as state 6 and no activity starts. Both paths set operation 3,
		// save the item and notify the callback.
		if (PhoneInfoStateManager.isNetworkAvailable(context)) {
			downloadItem.setItemState(5);
			downloadItem.setItemOperation(3);
			AppDownloadDatabase.getInstance(context).update(downloadItem);
			callback.onStatus(100);
			// offers the retry (WarningActivity type 2)
			Intent retry = new Intent(context, WarningActivity.class);
			retry.putExtra("warning_type", 2);
			retry.putExtra("app_download_item", downloadItem);
			// Starting an activity from a non-activity Context requires a new task.
			retry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(retry);
		} else {
			downloadItem.setItemState(6);
			downloadItem.setItemOperation(3);
			AppDownloadDatabase.getInstance(context).update(downloadItem);
			callback.onStatus(100);
		}
	}

	/**
	 * 暂停
	 */
	public synchronized final void pause() {
		// If the item is already in state 6, it moves to state 5 and the flag is cleared here
		// rather than by the copy loop; otherwise the loop acts on the flag before its next read.
		paused = true;
		downloadItem.setItemOperation(3);
		if (downloadItem.getItemState() == 6) {
			downloadItem.setItemState(5);
			paused = false;
			callback.onStatus(100);
		}
	}

	/**
	 * 取消下载状态
	 */
	public synchronized final void cancel() {
		// Sets the same flag as pause, so a running loop stops at its next check; unlike pause it
		// sends no callback and writes nothing to the database.
		paused = true;
		downloadItem.setItemOperation(0);
		downloadItem.setItemState(0);
	}

	public final AppDownloadItem getDownloadItem() {
		return downloadItem;
	}

	@Override
	public void run() {
		// Without a URL nothing happens: the state is not changed and no callback is sent.
		if (TextUtils.isEmpty(downloadItem.getRequestUrl())) return;

		// 设置下载为正在下载状态
		downloadItem.setItemState(2);
		callback.onStatus(100);
		/**
		 * 1. HttpClient、HttpGet请求 
		 * 2. PowerManager提供了电源管理服务 
		 * 3. WakeLock创建电源管理
		 */
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(downloadItem.getRequestUrl());
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = null;
		try {
			/**
			 * 1. 获取电源管理 
			 * 2. 创建下载目录文件 
			 * 3. 是否存在这个文件 
			 * 4. 获得文件大小
			 */
			wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
			// Keeps the CPU running while the screen is off for the whole transfer; finally
			// releases it.
			wl.acquire();
			// 创建下载目录文件
			File file = new File(downloadItem.getFilePath(), downloadItem.getFileName() + ".tmp");
			//是否存在这个文件
			long storedBytes = 0;
			// With resume on, a 1000-byte .tmp sends "Range: bytes=1000-" so only the rest is
			// requested; an empty .tmp, or any .tmp when resume is off, is deleted instead.
			if (file.exists()) {
				//获得文件大小 
				storedBytes = file.length();
				downloadItem.setFileDownloadSize(storedBytes);
				if (supportsResume && 0 != storedBytes) {
					httpGet.addHeader("Range", "bytes=" + storedBytes + "-");
				} else {
					file.delete();
				}
			}

			//保存HTTP相关参数
			HttpParams params = httpClient.getParams();
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			// Connecting and each read may take up to 20 s; a longer read stall throws
			// SocketTimeoutException and marks the item failed.
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 20000);
			HttpConnectionParams.setSocketBufferSize(params, 8192);
			HttpClientParams.setRedirecting(params, true);

			//调用方法执行结果
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			//状态码 为200-206 显示状态操作正常
			boolean requestOk = statusCode >= 200 && statusCode <= 206;

			if (requestOk) {
				// any reply but 206 carries the whole file, so the download starts it again
				if (statusCode != 206) {
					storedBytes = 0;
					file.delete();
				}
				//总内容长度
				long totalBytes = 0;
				//获取响应头信息
				Header firstHeader = httpResponse.getFirstHeader("Content-Length");
				if (null != firstHeader) {
					try {
						// A 206 reply's Content-Length covers only the rest, so the stored bytes
						// are added: 1000 stored plus 4000 remaining gives 5000. After a 200,
						// storedBytes was just zeroed. A missing or unparsable header leaves
						// totalBytes at 0, which turns off progress reporting below.
						totalBytes = Long.parseLong(firstHeader.getValue()) + storedBytes;
						downloadItem.setFileTotalSize(totalBytes);
					} catch (NumberFormatException e) {
						AppLogger.logError(TAG, e.getMessage());
					}
				}

				if (0 == storedBytes) {
					downloadItem.getItemType();
					downloadItem.getResourceType();
				}

				AppLogger.logInfo(TAG, "PATH = " + downloadItem.getFilePath());
				AppLogger.logInfo(TAG, "FILE SIZE = " + downloadItem.getFileTotalSize());
				
				long availableMb = SystemInfoUtils.getAvailableMb(downloadItem.getFilePath());
				// Free space must reach the total size in whole MiB plus 10: a 26214400-byte file
				// shifts to 25, so at least 35 must be reported by getAvailableMb.
				if (availableMb < (int) (downloadItem.getFileTotalSize() >>> 20) + 10) {
					// 内存不足，直接失败
					if (downloadItem.getItemType() == 2) {
						downloadItem.setItemState(5);
						downloadItem.setItemOperation(3);
						callback.onStatus(100);
						AppDownloadDatabase.getInstance(context).update(downloadItem);
					}
					AppDownloadService.setToastText(context.getString(context.getResources().getIdentifier("download_space_not_enought","string", context.getPackageName())));
					// Pending 1104 messages are removed first so only one stays queued. The return
					// skips the catch blocks, so only item type 2 has its state changed here.
					AppDownloadService.handler.removeMessages(1104);
					AppDownloadService.handler.sendEmptyMessage(1104);
					return;
				}
				long lastReportTime = System.currentTimeMillis();
				callback.onStatus(100);
				// 获取一个输入流
				InputStream input = httpResponse.getEntity().getContent();

				int bytesRead = 0;
				byte[] buffer = new byte[4096];
				while (true) {
					// Sharing the monitor with pause() and cancel() makes the flag visible across
					// threads; since the check comes before each read, a pause takes effect at
					// most one read later.
					synchronized (this) {
						// 暂停
						if (paused) {
							if (downloadItem.getItemType() == 2) {
								downloadItem.setItemState(5);
								callback.onStatus(100);
								AppDownloadDatabase.getInstance(context).update(downloadItem);
							}
							// Clearing the flag lets a later run() of the same task proceed.
							paused = false;
							return;
						}
					}
					bytesRead = input.read(buffer);
					if (null == fos) {
						// openFileOutput writes only directly in the files dir, and to the .tmp file renamed below
						if (context.getFilesDir().equals(file.getParentFile())) {
							// MODE_APPEND puts resumed bytes after the ones already stored.
							fos = context.openFileOutput(file.getName(), Context.MODE_APPEND);
						} else {
							fos = new FileOutputStream(file, true);
						}
					}
					// 完成
					if (-1 == bytesRead) {
						// The stream is flushed and closed before the rename, so the finished file
						// holds every byte.
						fos.flush();
						fos.close();
						fos = null;
						downloadItem.setProgress(0);
						downloadItem.setItemState(3);
						callback.onStatus(100);
						AppDownloadDatabase.getInstance(context).update(downloadItem);
						if (file.exists()) {
							file.renameTo(new File(downloadItem.getFilePath(), downloadItem.getFileName()));
						}
						// Saves the finished item under its package name as four comma-joined
						// fields, package, app name, resource id and yyid, writing one space for
						// any empty field among the first three.
						SharedPreferences sharedPreferences = context.getSharedPreferences("operation_download_from_us_list", Context.MODE_PRIVATE);
						AppDownloadItem item = downloadItem;
						StringBuffer sbf = new StringBuffer();
						if (TextUtils.isEmpty(item.getPackagename())) {
							sbf.append(" ");
						} else {
							sbf.append(item.getPackagename());
						}
						sbf.append(",");
						if (TextUtils.isEmpty(item.getAppName())) {
							sbf.append(" ");
						} else {
							sbf.append(item.getAppName());
						}
						sbf.append(",");
						if (TextUtils.isEmpty(item.getResourceId())) {
							sbf.append(" ");
						} else {
							sbf.append(item.getResourceId());
						}
						sbf.append(",");
						sbf.append(item.getYyid());
						sharedPreferences.edit().putString(item.getPackagename(), sbf.toString()).commit();
						AppDownloadManager.refreshService();
						return;
					}
					fos.write(buffer, 0, bytesRead);
					storedBytes += bytesRead;
					downloadItem.setFileDownloadSize(storedBytes);
					// 总长度未知时无法计算进度
					if (reportProgress && totalBytes > 0) {
						long now = System.currentTimeMillis();
						double time = (now - lastReportTime) / 1000.0;
						// The division runs on longs, so progress is a whole percent: 2500 and
						// 2599 of 10000 bytes both give 25.0.
						double progress = 100 * (storedBytes) / totalBytes;
						// Sends status 101 only when the percent has changed and more than one
						// second has passed, so there is at most about one report per second.
						if (downloadItem.getProgress() != progress && time > 1.0) {
							lastReportTime = System.currentTimeMillis();
							downloadItem.setProgress(progress);
							callback.onStatus(101);
						}
					}
				}
			} else {
				AppLogger.logDebug(TAG, "requeset not accepted, statusCode: " + httpResponse.getStatusLine().getStatusCode());
				if (file.exists()) {
					file.delete();
				}
				if (--retryCount > 0) {
					// The retry calls run() recursively on this thread inside the current try; the
					// inner call creates its own HTTP client and wake lock.
					run();
				} else {
					updateFailedState();
				}
			}
		} catch (NullPointerException e) {
			// Every catch branch applies the same state update and differs only in its log line;
			// ClientProtocolException is not logged.
			updateFailedState();
			AppLogger.logDebug(TAG, "NullPointerException: " + e.getMessage());
		} catch (ClientProtocolException e) {
			updateFailedState();
		} catch (IllegalArgumentException e) {
			updateFailedState();
			AppLogger.logDebug(TAG, "IllegalArgumentException: " + e.getMessage());
		} catch (SocketTimeoutException e) {
			updateFailedState();
			AppLogger.logDebug(TAG, "SocketTimeoutException: " + e.getMessage());
		} catch (SocketException e) {
			updateFailedState();
			AppLogger.logDebug(TAG, "SocketException: " + e.getMessage());
		} catch (IOException e) {
			updateFailedState();
			AppLogger.logDebug(TAG, "IOException: " + e.getMessage());
		} catch (Exception e) {
			updateFailedState();
			AppLogger.logDebug(TAG, "Exception: " + e.getMessage());
		} finally {
			// Runs on every exit, including the early returns after a pause, low space or
			// completion.
			releaseLock(wl);
			httpGet.abort();
			// a pause, cancel or failure leaves no open stream for the next run
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
				fos = null;
			}
		}
	}

}
