/*
 * Backs a store list: each row is filled from one AppDownloadItem, and its button both shows the
 * item's state code and acts on it when tapped. The adapter is itself the click listener, and the
 * item travels in the button's tag, so onClick acts on the item the row was last bound to. The
 * list is held, not copied, so callers change items in it and ask the list to redraw, which runs
 * getView again.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadManager;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.utils.DownloadStarter;
import com.jaldetro.searchbarwidget.R;

import java.util.ArrayList;

/**
 * One row per store item: icon, name, size and a button that follows the item's state. The button
 * starts (or continues) the download, retries a failed install, or opens an installed app.
 */
final class AppListAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final ArrayList<AppDownloadItem> items;

    AppListAdapter(Context context, ArrayList<AppDownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    final ArrayList<AppDownloadItem> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions serve as ids, so an id follows the position, not the item.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever its last item set, which is why every view below is set
        // again.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.store_listview_item, null);
        AppDownloadItem item = items.get(position);
        // These parts of the shared row layout are hidden in every row, recycled ones included.
        row.findViewById(R.id.title).setVisibility(View.GONE);
        row.findViewById(R.id.content_progress).setVisibility(View.GONE);
        row.findViewById(R.id.content_process).setVisibility(View.GONE);
        row.findViewById(R.id.content_delete).setVisibility(View.GONE);
        BitmapManager.getInstance(context).display(item.getAppIconUrl(), (ImageView) row.findViewById(R.id.content_icon));
        ((TextView) row.findViewById(R.id.content_title)).setText(item.getAppName());
        ((TextView) row.findViewById(R.id.content_subtitle)).setText(item.getAppSize());
        Button button = (Button) row.findViewById(R.id.content_button);
        button.setTag(item);
        button.setOnClickListener(this);
        // Enabled is reset first because a recycled button may have been disabled by an earlier
        // state.
        button.setEnabled(true);
        // Unknown codes, such as 4 or 6, fall to default and show a disabled wait button.
        switch (item.getItemState()) {
            case 0:
            case 1:
                button.setText(R.string.download);
                break;
            case 2:
                button.setEnabled(false);
                // Progress is cut to a whole number, e.g. 42.7 shows as "42%".
                button.setText((int) item.getProgress() + "%");
                break;
            case 3:
            case 7:
                button.setEnabled(false);
                button.setText(R.string.btn_installing);
                break;
            case 5:
                button.setText(R.string.btn_continue);
                break;
            case 8:
                button.setText(R.string.btn_retry);
                break;
            case 9:
                button.setText(R.string.btn_start);
                break;
            default:
                button.setEnabled(false);
                button.setText(R.string.btn_wait);
                break;
        }
        return row;
    }

    @Override
    public final void onClick(View v) {
        AppDownloadItem item = (AppDownloadItem) v.getTag();
        if (item.getItemState() == 9) {
            AppDownloadManager.launchApp(item.getPackagename());
        } else if (item.getItemState() == 8) {
            // as the download manager's retry: the task's item is downloaded again, and the service installs it
            AppDownloadManager.getInstance(context).findTaskByUrl(item.getRequestUrl()).getDownloadItem().setItemState(3);
            AppDownloadManager.refreshService();
        } else {
            // Reached only from states 0, 1 and 5, since the button is disabled for 2, 3, 7 and
            // any unlisted code.
            DownloadStarter.start(context, item);
        }
    }
}
