/*
 * Receives the result of the icon load that loadIconThenNotify starts and posts a custom-layout
 * notification showing the icon and the item's short and long descriptions. It reads the manager's
 * static appContext and pendingItem rather than message data, so it shows whichever item was
 * stored last. When no bitmap arrives it falls back to showSimpleNotification.
 */
package com.jaldetro.operation;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.jaldetro.operation.appdownload.AppDownloadItem;

final class NotificationBitmapHandler extends Handler {


    public final void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;

        // Message code 3 carries the loaded Bitmap in obj; other codes are ignored.
        case 3:
            // 显示带图片显示的通知
            Log.i("OperationGetResourceListManager", "NOTIFICATION_BITMAP");
            Bitmap bitmap = (Bitmap) msg.obj;

            if (bitmap == null) {
                // 没有图片则显示最简单的通知
                OperationGetResourceListManager.showSimpleNotification(OperationGetResourceListManager.appContext, OperationGetResourceListManager.pendingItem);
                return;
            }
            Context context = OperationGetResourceListManager.appContext;
            AppDownloadItem item = OperationGetResourceListManager.pendingItem;


            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            OperationGetResourceListManager.notificationBuilder = new NotificationCompat.Builder(context);
            // Layout and view ids are looked up by name at runtime, so the layout
            // notification_view_sample must define views app_icon, title and message.
            int layoutId = context.getResources().getIdentifier("notification_view_sample", "layout", context.getPackageName());
            RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);

            int viewId = context.getResources().getIdentifier("app_icon", "id", context.getPackageName());

            contentView.setImageViewBitmap(viewId, bitmap);

            viewId = context.getResources().getIdentifier("title", "id", context.getPackageName());

            contentView.setTextViewText(viewId, item.getDec());

            viewId = context.getResources().getIdentifier("message", "id", context.getPackageName());

            contentView.setTextViewText(viewId, item.getLongdesc());

            OperationGetResourceListManager.notificationBuilder.setContent(contentView).setWhen(System.currentTimeMillis())

                    .setTicker(item.getDec()).setAutoCancel(true)

                    .setSmallIcon(context.getResources().getIdentifier("spark_icon", "drawable", context.getPackageName()))
                    .setDefaults(Notification.DEFAULT_VIBRATE).setOngoing(false);

            // Tapping sends a broadcast with action com.jaldetro.ops.CLICK_NOTIFICATION that
            // carries the item as the "app_download_item" extra, the same intent
            // showSimpleNotification builds.
            Intent notificationIntent = new Intent();

            notificationIntent.setAction("com.jaldetro.ops.CLICK_NOTIFICATION");
            notificationIntent.putExtra("app_download_item", item);
            // The current time cast to int is the request code, so each notification gets its own
            // PendingIntent instead of reusing an earlier one with other extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
                    notificationIntent, 0);
            OperationGetResourceListManager.notificationBuilder.setContentIntent(contentIntent);

            Notification notification = OperationGetResourceListManager.notificationBuilder.getNotification();

            notification.contentView = contentView;

            // Using the time as the id again makes each call post a new notification rather than
            // replace the previous one.
            notificationManager.notify((int) System.currentTimeMillis(), notification);

            break;
        }
    }
}
