/*
 * Tracks download tasks for apps and fonts in one shared list, mirrors item states into
 * AppDownloadDatabase, and acts on those states. Tasks in operation 1 and state 0 go to an
 * executor, finished APKs (resource type 1) are installed on a separate thread, and finished fonts
 * (resource type 3) lead to an apply prompt. getInstance must run first, since the static helpers
 * use the Context it stores. Requests to the service go through sendServiceMessage, and
 * ServiceHandler calls back into notifyListeners, restoreTasks and deleteCompleted. Most methods
 * lock the tasks list, and listeners have a lock of their own.
 */
package com.jaldetro.operation.appdownload;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.jaldetro.operation.font.FontApplyActivity;
import com.jaldetro.operation.font.FontManager;
import com.jaldetro.operation.utils.StoragePathUtils;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public class AppDownloadManager implements DownloadCallback {
    private static final String TAG = AppDownloadManager.class.getName();
    public static int pendingCount = 0;
    static Context context;
    private static String appDirPath;
    private static String filesDirPath;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppDownloadManager instance;
    private AppDownloadDatabase database;
    private String cacheDirPath;

    private String keyList = "res_lst";
    private String keyTitle = "res_ttl";
    private String keyLink = "res_link";
    private String keyId = "res_id";
    private String keyPackageName = "res_pkgnm";
    private String keySize = "res_sz";
    private String keyShortDesc = "short_desc";
    private String keyIconLink = "icon_link";
    private String keyLongDesc = "long_desc";
    private String keyScreenshotsLink = "scrshots_link";
    private ArrayList<AppDownloadItem> pendingItems = new ArrayList();
    /**
     * Package-private so ResumeTask can iterate it; the list also serves as the lock that each
     * scan or change here takes.
     */
    ArrayList<AppDownloadTask> tasks = new ArrayList();
    private volatile boolean initialized = false;
    /**
     * True while restoreTasks or loadTasksAndResume fill the list from the database; during that
     * time checkAndUpdateTasks answers 1051 and skips its scan.
     */
    private volatile boolean loading = false;
    private ArrayList<DownloadCallback> listeners = new ArrayList();
    /**
     * Puts items whose package isn't installed before installed ones; see PackageComparator.
     */
    public final Comparator<AppDownloadItem> packageComparator = new PackageComparator(this);
    /**
     * Holds the last font prompt so runTasks can dismiss it before showing another, keeping at
     * most one on screen.
     */
    private Dialog confirmDialog;

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static AppDownloadManager getInstance(Context context) {
        if (AppDownloadManager.instance == null) {
            synchronized (AppDownloadManager.class) {
                if (AppDownloadManager.instance == null) {
                    AppDownloadManager.instance = new AppDownloadManager(context);
                }
            }
        }

        return AppDownloadManager.instance;
    }

    private AppDownloadManager(Context context) {
        AppDownloadManager.context = context;
        filesDirPath = context.getFilesDir().getAbsolutePath();
        // Prefers the shared storage root and falls back to the app's files dir when the root
        // doesn't exist. If the app subfolder can't be created, files go straight into the files
        // dir instead. For example, a missing root followed by a failed mkdirs ends with
        // appDirPath equal to getFilesDir().
        File appsDir = new File(StoragePathUtils.getStorageRoot());
        if (!appsDir.exists()) {
            appsDir = context.getFilesDir();
        }

        appsDir = new File(appsDir.getAbsolutePath(), "jaldetro/searchbar/app");
        if (!appsDir.exists()) {
            if (!appsDir.mkdirs()) {
                appDirPath = context.getFilesDir().getAbsolutePath();
            } else {
                appDirPath = appsDir.getAbsolutePath();
            }
        } else {
            appDirPath = appsDir.getAbsolutePath();
        }

        this.cacheDirPath = context.getCacheDir().getAbsolutePath();
        this.database = AppDownloadDatabase.getInstance(context);
    }

    public static String getAppDirPath() {
        return appDirPath;
    }

    public static void installApk(DownloadItem item, DownloadCallback callback) {
        File apk = null;
        boolean valid = false;
        // Size in whole MiB, rounded down by the 20-bit shift. For example, 25,000,000 bytes gives
        // 23, so the install goes ahead only when more than 33 MB are free.
        int storageReq = (int)(item.getFileTotalSize() >>> 20);
        if(SystemInfoUtils.getAvailableMb(filesDirPath) > storageReq + 10) {
            if (item.getFilePath() != null && item.getFileName() != null) {
                apk = new File(item.getFilePath(), item.getFileName());
                valid = true;
            }

            // With no path or no file the installer is skipped, and a failed start is swallowed;
            // either way the steps after the try still run, so the item is marked state 7 and
            // saved.
            if (valid && apk.exists()) {
                try {
                    Intent installer = new Intent(Intent.ACTION_VIEW);
                    installer.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                    // activity.
                    installer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installer.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, ((AppDownloadItem)item).getPackagename());
                    context.startActivity(installer);
                } catch (Exception e) {
                }
            }

            // Clearing the flag lets runTasks start another install; the callback then gets status
            // 100.
            AppDownloadService.setInstallRunning(false);
            sendServiceMessage(1101);
            item.setItemState(7);
            item.setItemOperation(0);
            AppDownloadDatabase.getInstance(context).update((AppDownloadItem)item);
            callback.onStatus(100);
        } else {
            AppDownloadService.setInstallRunning(false);
            sendServiceMessage(1101);
            // Not enough space: the item gets state 8 in memory, the toast text is stored, and
            // 1104 makes the service show it.
            item.setItemState(8);
            callback.onStatus(100);
            AppDownloadService.setToastText(context.getString(context.getResources().getIdentifier("space_not_enought", "string", context.getPackageName())));
            sendServiceMessage(1104);
        }
    }

    /**
     * Operation 3 is set before pausing so the item already reads as paused while the task stops.
     */
    public static void pauseTask(AppDownloadTask task) {
        task.getDownloadItem().setItemOperation(3);
        task.pause();
    }

    /**
     * Returns false only when the package has no launch intent; a failed start shows a toast but
     * still returns true.
     */
    public static boolean launchApp(String packageName) {
        boolean launchSuccess = true;
        Intent launchIntent = getLaunchIntent(packageName);
        if (launchIntent != null) {
            try {
                context.startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, context.getResources().getIdentifier("appdownload_launch_error", "string", context.getPackageName()), Toast.LENGTH_LONG).show();
            }
        } else {
            launchSuccess = false;
        }

        return launchSuccess;
    }

    public static Intent getLaunchIntent(String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * When the service isn't running, this only starts it and the given code isn't posted.
     * Otherwise any queued copy of the code is removed first, so repeated requests collapse into
     * one pending message.
     */
    private static void sendServiceMessage(int msg) {
        if (!AppDownloadService.isServiceRunning()) {
            Intent serviceIntent = new Intent(context, AppDownloadService.class);
            serviceIntent.setAction("com.jaldetro.searchbarwidget.intent.action.startservice");
            context.startService(serviceIntent);
        } else {
            AppDownloadService.handler.removeMessages(msg);
            AppDownloadService.handler.sendEmptyMessage(msg);
        }

    }

    public static void refreshService() {
        sendServiceMessage(1101);
    }

    /**
     * Linear scan under the tasks lock; returns the first task whose URL equals requestUrl, or
     * null.
     */
    public final AppDownloadTask findTaskByUrl(String requestUrl) {
        synchronized(this.tasks) {
            Iterator iterator = this.tasks.iterator();

            AppDownloadTask task;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                task = (AppDownloadTask)iterator.next();
            } while(!task.getDownloadItem().getRequestUrl().equals(requestUrl));

            return task;
        }
    }

    /**
     * Forwards task status to the service: 100 becomes 1102 and 101 becomes 1103, and
     * ServiceHandler turns each into a notifyListeners call. Other codes are dropped.
     */
    @Override
    public final void onStatus(int status) {
        switch(status) {
            case 100:
                sendServiceMessage(1102);
                break;
            case 101:
                sendServiceMessage(1103);
        }

    }

    /**
     * Reconciles each task with what is installed now, unless a load is running, in which case
     * only 1051 is sent. A task in state 9 whose package has lost its launch intent is cancelled,
     * removed, and deleted along with its file and database row. State 7 without a launch intent
     * becomes 8 unless its operation is 2. Any other state with a launch intent becomes 9, and its
     * file is deleted. 1050 is sent when the scan ends.
     */
    public final void checkAndUpdateTasks(Handler handler) {
        AppDownloadItem item;
        if(this.loading) {
            if(handler != null) {
                handler.sendEmptyMessage(1051);
            }
        } else {
            synchronized(this.tasks) {
                for(int i = 0; i < this.tasks.size(); ++i) {
                    AppDownloadTask task = this.tasks.get(i);
                    item = task.getDownloadItem();
                    File file;
                    if(item.getItemState() == 9 && getLaunchIntent(item.getPackagename()) == null) {
                        item.setItemState(0);
                        file = new File(item.getFilePath(), item.getFileName());
                        if(file.exists()) {
                            file.delete();
                        }

                        task.cancel();
                        this.tasks.remove(task);
                        // Removal shifts later tasks left, so the index steps back to visit the
                        // one that moved into slot i.
                        --i;
                        this.database.delete(task.getDownloadItem().getRequestUrl());
                    } else {
                        if(item.getItemState() == 7 && getLaunchIntent(item.getPackagename()) == null) {
                            if(item.getItemOperation() != 2) {
                                item.setItemState(8);
                                if(task != null) {
                                    this.database.update(item);
                                }
                            }
                        } else if(item.getItemState() != 9 && getLaunchIntent(item.getPackagename()) != null) {
                            item.setItemState(9);
                            file = new File(item.getFilePath(), item.getFileName());
                            if(file.exists()) {
                                file.delete();
                                // The toast is only queued when a file was actually deleted.
                                AppDownloadService.setToastText(String.format(context.getString(context.getResources().getIdentifier("delete_app_ready", "string", context.getPackageName())), item.getAppName()));
                                sendServiceMessage(1104);
                            }

                            this.database.update(item);
                        }
                    }
                }
            }

            if(handler != null) {
                handler.sendEmptyMessage(1050);
            }

        }
    }

    /**
     * Reuses a task with the same URL when there is one. Unless its state is 2, that task is reset
     * to operation 1, state 0 with the new Wi-Fi flag, and in every case resume and progress
     * reporting are switched on. Otherwise a new task starts at operation 1, state 0, and only
     * items of type 2 are written to the database. Either way, 1101 is sent. A reused task leaves
     * the list unchanged, which lets resumePaused and resumeWifiWaiting call this while iterating.
     */
    public final void enqueueItem(AppDownloadItem item) {
        if(this.containsUrl(item)) {
            AppDownloadItem existing = this.findTaskByUrl(item.getRequestUrl()).getDownloadItem();
            if(existing.getItemState() != 2) {
                existing.setItemOperation(1);
                existing.setItemState(0);
                existing.setWaitingWifi(item.isWaitingWifi());
                // a pause asked for before the task ran would stop this new run at once
                this.findTask(item).paused = false;
            }

            this.findTask(item).supportsResume = true;
            this.findTask(item).reportProgress = true;
        } else if(!this.containsUrl(item)) {
            item.setItemOperation(1);
            item.setItemState(0);
            AppDownloadTask task = new AppDownloadTask(context, getInstance(context), item);
            synchronized(this.tasks) {
                this.tasks.add(task);
            }

            if(item.getItemType() == 2) {
                this.database.insert(item);
            }
        }

        sendServiceMessage(1101);
    }

    /**
     * The file is kept for states 11 and 12, so a font stays on disk after its entry is removed.
     * Listeners get 100 even when no task matched.
     */
    public final void removeDownload(DownloadItem item) {
        AppDownloadTask task = this.findTask(item);
        if(task != null && task.getDownloadItem() != null) {
            File file = new File(task.getDownloadItem().getFilePath(), task.getDownloadItem().getFileName());
            DownloadItem taskItem = task.getDownloadItem();
            boolean fontApplied = taskItem.getItemState() == 11 || taskItem.getItemState() == 12;
            if(file.exists() && !fontApplied) {
                file.delete();
            }

            this.database.delete(task.getDownloadItem().getRequestUrl());
            synchronized(this.tasks) {
                task.cancel();
                if(this.tasks != null) {
                    this.tasks.remove(task);
                }
            }
        }

        this.notifyListeners(100);
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public final void addListener(DownloadCallback listener) {
        synchronized(this.listeners) {
            if(!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }
    }

    /**
     * One pass over all tasks. Ready tasks (operation 1, state 0) move to state 10 before
     * submission, so a later pass won't submit them twice. A type 1 task in state 3 starts an
     * install only while the install flag is clear. Setting the flag here, and InstallTask's move
     * to state 7, keep a second install from starting while one runs.
     */
    public final void runTasks(ExecutorService executor) {
        synchronized(this.tasks) {
            for(int i = 0; i < this.tasks.size(); ++i) {
                AppDownloadTask task = this.tasks.get(i);
                if(task.getDownloadItem().getItemOperation() == 1 && task.getDownloadItem().getItemState() == 0) {
                    task.getDownloadItem().setItemState(10);
                    executor.execute(task);
                } else if(task.getDownloadItem().getItemState() == 3 && !AppDownloadService.isInstallRunning()) {
                    if(task.getDownloadItem().getResourceType() == 1) {
                        AppDownloadService.setInstallRunning(true);
                        new Thread(new InstallTask(this, task)).start();
                    }
                }

                if(task.getDownloadItem().getItemState() == 3) {
                    if(task.getDownloadItem().getResourceType() == 3) {
                        // State 11 is set before prompting, so later passes don't prompt again for
                        // this font.
                        task.getDownloadItem().setItemState(11);
                        AppDownloadItem appItem = task.getDownloadItem();
                        if(this.confirmDialog != null && this.confirmDialog.isShowing()) {
                            this.confirmDialog.dismiss();
                        }

                        Context context = AppDownloadManager.context;
                        String packageName = AppDownloadManager.context.getPackageName();
                        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                        // Compares the package of the top activity in the most recent task with
                        // this app's package, to choose between an overlay dialog and
                        // FontApplyActivity.
                        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
                        String foregroundAppPackageName = foregroundTaskInfo.topActivity.getPackageName();
                        boolean isForeground = !TextUtils.isEmpty(foregroundAppPackageName) && foregroundAppPackageName.equals(packageName);
                        // In the foreground the user is asked in a dialog: OK applies the font
                        // through ConfirmClickListener, and Cancel leaves the task in state 11.
                        // Otherwise FontApplyActivity gets the item in the font-item extra.
                        if(isForeground) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(context.getResources().getIdentifier("font_confirm_title", "string", context.getPackageName()));
                            builder.setMessage(context.getString(context.getResources().getIdentifier("font_confirm_message", "string", context.getPackageName()),appItem.getAppName()));
                            builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, appItem));
                            builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this));
                            this.confirmDialog = builder.create();
                            // TYPE_SYSTEM_ALERT, so the dialog can be shown from a non-activity
                            // context.
                            this.confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            this.confirmDialog.show();
                        } else {
                            Intent intent = new Intent(context, FontApplyActivity.class);
                            intent.putExtra("font-item", appItem);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }

        }
    }

    /**
     * Fills the list from the database only when it is empty, raising loading meanwhile.
     * Interrupted states (0, 1, 2, 5, 10) become operation 3, state 5, which runTasks won't pick
     * up. A font in state 3 or 11 becomes 12 if FontManager reports it applied, else 11. Other
     * resources in 3, and anything in 7 or 8, end in state 8. States 6 and 9 keep their state with
     * operation 0. State 12 is rechecked and falls back to 11 if the font is downloaded, or 1
     * otherwise.
     */
    public final void restoreTasks() {
        this.loading = true;
        if(this.tasks != null && !this.tasks.isEmpty()) {
            this.loading = false;
        } else {
            for (AppDownloadItem item : this.database.query(StoragePathUtils.getAppIconDir(context))) {
                AppDownloadTask task = new AppDownloadTask(context, getInstance(context), item);
                switch(task.getDownloadItem().getItemState()) {
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                    case 10:
                        task.getDownloadItem().setItemOperation(3);
                        task.getDownloadItem().setItemState(5);
                        break;
                    case 3:
                    case 11:
                        if(item.getResourceType() == 3) {
                            task.getDownloadItem().setItemOperation(0);
                            if(FontManager.isFontApplied(context, item)) {
                                task.getDownloadItem().setItemState(12);
                            } else {
                                task.getDownloadItem().setItemState(11);
                            }
                            break;
                        }
                        // other resources are treated like finished downloads
                    case 7:
                    case 8:
                        task.getDownloadItem().setItemOperation(0);
                        task.getDownloadItem().setItemState(8);
                        break;
                    case 6:
                        task.getDownloadItem().setItemOperation(0);
                        break;
                    case 9:
                        task.getDownloadItem().setItemOperation(0);
                        break;
                    case 12:
                        if(FontManager.isFontApplied(context, item)) {
                            task.getDownloadItem().setItemState(12);
                        } else if(FontManager.isFontDownloaded(item)) {
                            task.getDownloadItem().setItemState(11);
                        } else {
                            task.getDownloadItem().setItemState(1);
                        }
                }

                synchronized(this.tasks) {
                    this.tasks.add(task);
                }
            }

            this.loading = false;
        }
    }

    /**
     * Calls each listener's onStatus while holding the listeners lock, in the order they were
     * added.
     */
    public final void notifyListeners(int status) {
        synchronized(this.listeners) {
            Iterator iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                DownloadCallback cb = (DownloadCallback)iterator.next();
                cb.onStatus(status);
            }

        }
    }

    public final synchronized void removeListener(DownloadCallback listener) {
        synchronized(this.listeners) {
            if(this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }

        }
    }

    /**
     * With tasks present, submits ready ones as runTasks does. With an empty list, ResumeTask
     * loads from the database on a new thread and submits them there.
     */
    public final void resumeAll(ExecutorService executor) {
        synchronized(this.tasks) {
            if(this.tasks != null && !this.tasks.isEmpty()) {
                Iterator iterator = this.tasks.iterator();

                while(iterator.hasNext()) {
                    AppDownloadTask task = (AppDownloadTask)iterator.next();
                    if(task.getDownloadItem().getItemOperation() == 1 && task.getDownloadItem().getItemState() == 0) {
                        task.getDownloadItem().setItemState(10);
                        executor.execute(task);
                    }
                }
            } else {
                new Thread(new ResumeTask(this, executor)).start();
            }

        }
    }

    /**
     * True at the first task whose URL equals the item's.
     */
    public final boolean containsUrl(DownloadItem item) {
        synchronized(this.tasks) {
            Iterator iterator = this.tasks.iterator();

            boolean found;
            do {
                if(!iterator.hasNext()) {
                    return false;
                }

                AppDownloadTask task = (AppDownloadTask)iterator.next();
                found = task.getDownloadItem().getRequestUrl().equals(item.getRequestUrl());
            } while(!found);

            return true;
        }
    }

    /**
     * Skips tasks with an empty URL; an item whose URL matches none, including a null URL, gets
     * null.
     */
    public final AppDownloadTask findTask(DownloadItem item) {
        synchronized(this.tasks) {
            Iterator iterator = this.tasks.iterator();

            AppDownloadTask task;
            String requestUrl;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                task = (AppDownloadTask)iterator.next();
                requestUrl = task.getDownloadItem().getRequestUrl();
            } while(TextUtils.isEmpty(requestUrl) || !requestUrl.equals(item.getRequestUrl()));

            return task;
        }
    }

    /**
     * Unlike restoreTasks, states 0, 1, 2 and 10 become operation 1, state 0 so they can be
     * submitted again. Every other state, including 5, is kept as stored.
     */
    public final void loadTasksAndResume() {
        this.loading = true;
        if(this.tasks != null && !this.tasks.isEmpty()) {
            this.loading = false;
        } else {
            for (AppDownloadItem item : this.database.query(StoragePathUtils.getAppIconDir(context))) {
                AppDownloadTask task = new AppDownloadTask(context, getInstance(context), item);
                switch(task.getDownloadItem().getItemState()) {
                    case 0:
                    case 1:
                    case 2:
                    case 10:
                        task.getDownloadItem().setItemOperation(1);
                        task.getDownloadItem().setItemState(0);
                        break;
                    default:
                        break;
                }
                synchronized(this.tasks) {
                    this.tasks.add(task);
                }
            }

            this.loading = false;
        }

    }

    /**
     * Marks state 9 on each task whose package now has a launch intent, deletes its file with a
     * toast, notifies listeners with 100 and saves the item. Reading the size once is fine because
     * nothing is removed here.
     */
    public final void deleteCompleted() {
        synchronized(this.tasks) {
            int taskSize = this.tasks.size();

            for(int i = 0; i < taskSize; ++i) {
                AppDownloadTask task = this.tasks.get(i);
                AppDownloadItem item = task.getDownloadItem();
                if(item.getItemState() != 9 && getLaunchIntent(item.getPackagename()) != null) {
                    item.setItemState(9);
                    File file = new File(item.getFilePath(), item.getFileName());
                    if(file.exists()) {
                        file.delete();
                        AppDownloadService.setToastText(String.format(context.getString(context.getResources().getIdentifier("delete_app_ready", "string", context.getPackageName())), item.getAppName()));
                        sendServiceMessage(1104);
                    }

                    this.notifyListeners(100);
                    this.database.update(item);
                }
            }

        }
    }

    /**
     * Re-enqueues every task in state 6; enqueueItem finds the existing task and resets it to
     * operation 1, state 0.
     */
    public final void resumePaused() {
        synchronized(this.tasks) {
            Iterator iterator = this.tasks.iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }

                AppDownloadTask task = (AppDownloadTask)iterator.next();
                AppDownloadItem item = task.getDownloadItem();
                if(item.getItemState() == 6) {
                    this.enqueueItem(item);
                }
            }

        }
    }

    /**
     * Pauses only tasks in state 6, then onStatus(100) sends 1102 so listeners refresh.
     */
    public final void stopAll() {
        synchronized(this.tasks) {
            Iterator iterator = this.tasks.iterator();

            while(iterator.hasNext()) {
                AppDownloadTask task = (AppDownloadTask)iterator.next();
                if(task.getDownloadItem().getItemState() == 6) {
                    task.pause();
                }
            }
        }

        this.onStatus(100);
    }

    /**
     * Re-enqueues items flagged as waiting for Wi-Fi whose state is 5 or 0; the inner loop skips
     * all others.
     */
    public final void resumeWifiWaiting() {
        if(this.tasks != null) {
            synchronized(this.tasks) {
                Iterator iterator = this.tasks.iterator();

                while(true) {
                    AppDownloadItem item;
                    do {
                        if(!iterator.hasNext()) {
                            return;
                        }

                        AppDownloadTask task = (AppDownloadTask)iterator.next();
                        item = task.getDownloadItem();
                    } while(!item.isWaitingWifi() || item.getItemState() != 5 && item.getItemState() != 0);

                    this.enqueueItem(item);
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy; callers should lock on it while iterating.
     */
    public final ArrayList<AppDownloadTask> getTasks() {
        return this.tasks;
    }

    /**
     * Removes tasks in state 8 or 9, and fonts in state 3, 11 or 12, together with their database
     * rows. Files are deleted except for fonts in 11 or 12, so a font in state 3 loses its file.
     */
    public final void removeFinished() {
        synchronized(this.tasks) {
            for(int i = 0; i < this.tasks.size(); ++i) {
                AppDownloadTask task = this.tasks.get(i);
                int itemState = task.getDownloadItem().getItemState();
                boolean fontApplied = task.getDownloadItem().getResourceType() == 3 && (itemState == 3 || itemState == 12 || itemState == 11);
                if(itemState == 8 || itemState == 9 || fontApplied) {
                    this.tasks.remove(task);
                    this.database.delete(task.getDownloadItem().getRequestUrl());
                    File file = new File(task.getDownloadItem().getFilePath(), task.getDownloadItem().getFileName());
                    boolean keepFontFile = task.getDownloadItem().getResourceType() == 3 && (task.getDownloadItem().getItemState() == 11 || task.getDownloadItem().getItemState() == 12);
                    if(file.exists() && !keepFontFile) {
                        file.delete();
                    }

                    --i;
                }
            }

        }
    }
}
