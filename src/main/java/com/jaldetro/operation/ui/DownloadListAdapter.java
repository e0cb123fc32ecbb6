/*
 * Feeds the download manager's task list to a list view, one row per AppDownloadTask in list
 * order. getView reuses a row's widgets through a DownloadItemViewHolder kept in the row's tag,
 * then paints the name, an optional font, the icon, the buttons, the progress and the subtitle
 * from the item's state and resource type. Both buttons of each row get the item as their tag and
 * share one DownloadActionListener or DownloadItemDeleteListener, which read that tag on a tap.
 * Count and items come from the live task list on each call, so the view must be told through
 * notifyDataSetChanged when tasks change, as DownloadHandler does for message 1052.
 */
package com.jaldetro.operation.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.AppDownloadTask;
import com.jaldetro.operation.font.FontManager;
import com.jaldetro.operation.utils.SystemInfoUtils;

import java.io.File;

final class DownloadListAdapter extends BaseAdapter {

    /**
     * One listener of each kind serves every row; they tell rows apart by the item tagged on the
     * clicked button.
     */
    public DownloadListAdapter(DownloadManagerActivity download, Context context) {
        mDownload = download;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        mClickListener = new DownloadActionListener(download);
        mRemoveListener = new DownloadItemDeleteListener(download);
    }

    @Override
    public final int getCount() {
        // The size is read each time, so the count follows the task list as it stands when the
        // list view asks.
        return mDownload.downloadManager.getTasks().size();
    }

    @Override
    public final Object getItem(int position) {
        return mDownload.downloadManager.getTasks().get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids do not stay with a task when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DownloadItemViewHolder holder = null;

        if (convertView == null) {
            // Layout and view ids are looked up by name at runtime through getIdentifier, which
            // returns 0 when a name is not found in the package.
            convertView = mInflater.inflate(mDownload.getResources().getIdentifier(
                    "store_listview_item", "layout", mContext.getPackageName()), null);
            holder = new DownloadItemViewHolder(mDownload);
            holder.title = (TextView) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("title", "id", mDownload.getPackageName()));
            holder.contentTitle = (TextView) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_title", "id", mDownload.getPackageName()));
            holder.subtitle = (TextView) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_subtitle", "id", mDownload.getPackageName()));
            holder.actionButton = (Button) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_button", "id", mDownload.getPackageName()));
            holder.icon = (ImageView) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_icon", "id", mDownload.getPackageName()));
            holder.progressBar = (ProgressBar) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_progress", "id", mDownload.getPackageName()));
            holder.progressText = (TextView) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_process", "id", mDownload.getPackageName()));
            holder.deleteButton = (Button) convertView.findViewById(mDownload.getResources()
                    .getIdentifier("content_delete", "id", mDownload.getPackageName()));
            // The bar runs from 0 to 100, so item progress is shown as a whole percentage; this is
            // set once because the bar stays with its row.
            holder.progressBar.setMax(100);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder but also the previous item's texts, visibility and
            // typeface, so the steps below set these again.
            holder = (DownloadItemViewHolder) convertView.getTag();
        }

        // The task comes from the live list at this position; its item carries every value the row
        // shows.
        AppDownloadTask task = (AppDownloadTask) getItem(position);
        AppDownloadItem item = task.getDownloadItem();
        holder.contentTitle.setText(item.getAppName());
        // A non-empty extra names a font file. The title uses that font only if the file exists
        // and is non-empty; otherwise it keeps the default typeface.
        holder.contentTitle.setTypeface(Typeface.DEFAULT);
        if (!TextUtils.isEmpty(item.getExtra())) {
            File fontFile = FontManager.getFontFile(item.getExtra());
            if (fontFile.exists() && fontFile.length() > 0) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromFile(fontFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If loading failed, typeface is null, and setTypeface(null) falls back to the
                // default typeface.
                holder.contentTitle.setTypeface(typeface);
            }
        }
        // The row's own title view is hidden for every item; the name goes into contentTitle.
        holder.title.setVisibility(View.GONE);
        // Only resource type 1 loads an icon, from the item's icon URL through the activity's
        // image loader; every other type hides the icon.
        if (item.getResourceType() == 1) {
            mDownload.imageLoader.display(item.getAppIconUrl(), holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // Each listed state sets the action button's label and enabled flag, shows either the
        // subtitle or the progress, and sets the delete button's visibility. States not listed
        // reach default and leave the recycled row's settings as they were.
        switch (item.getItemState()) {
            case 2:
                // The button reads pause either way, but with operation 3 it is disabled, so no
                // pause can be tapped.
                if (item.getItemOperation() == 3) {
                    holder.actionButton.setText(DownloadManagerActivity.pauseText);
                    holder.actionButton.setEnabled(false);
                } else {
                    holder.actionButton.setEnabled(true);
                    holder.actionButton.setText(DownloadManagerActivity.pauseText);
                }

                holder.subtitle.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                // Progress is cut to an int for both bar and label: 42.7 becomes 42, and the label
                // reads 42%.
                holder.progressBar.setProgress((int) item.getProgress());
                holder.progressText.setText((int) item.getProgress() + "%");
                break;
            // State 5 offers continue; a tap clears the Wi-Fi wait flag and queues the item again.
            case 5:
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText(DownloadManagerActivity.continueText);
                holder.subtitle.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.progressBar.setProgress((int) item.getProgress());
                holder.progressText.setText((int) item.getProgress() + "%");
                break;
            case 3:
            case 11:
                // fonts show usage info; other resource types fall through to case 7
                if (item.getResourceType() == 3) {
                    // setText with an int treats it as a string resource id, found here by name.
                    holder.actionButton.setText(mDownload.getResources().getIdentifier("btn_usable",
                            "string", mDownload.getPackageName()));
                    holder.actionButton.setEnabled(true);
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.progressText.setVisibility(View.INVISIBLE);

                    String str = null;
                    // With a download count, the subtitle joins the size message and the count
                    // message with two spaces; without one it shows only the size message.
                    if (!TextUtils.isEmpty(item.getDownloadTimes())) {
                        str = mContext.getString(mDownload.getResources().getIdentifier(
                                "font_size_message", "string", mDownload.getPackageName()), item
                                .getAppSize())
                                + "  "
                                + mContext.getString(mDownload.getResources().getIdentifier(
                                        "font_count_message", "string", mDownload.getPackageName()),
                                        item.getDownloadTimes());
                    } else {
                        str = mContext.getString(mDownload.getResources().getIdentifier(
                                "font_size_message", "string", mDownload.getPackageName()), item
                                .getAppSize());
                    }
                    holder.subtitle.setText(str);
                    break;
                }
            // Reached for state 7, and for states 3 and 11 when the type is not 3: a disabled
            // button with the installing text, plus the size.
            case 7:
                holder.actionButton.setText(DownloadManagerActivity.installingText);
                holder.actionButton.setEnabled(false);
                holder.subtitle.setVisibility(View.VISIBLE);
                // When the item has no size text, its total file size is formatted instead.
                if (TextUtils.isEmpty(item.getAppSize())) {
                    holder.subtitle.setText(SystemInfoUtils
                            .formatSize(item.getFileTotalSize()));
                } else {
                    holder.subtitle.setText(item.getAppSize());
                }

                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressText.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);

                break;
            // State 9 offers start, and a tap calls launchApp with the item's package name.
            case 9:
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText(DownloadManagerActivity.startText);
                holder.subtitle.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getAppSize())) {
                    holder.subtitle.setText(SystemInfoUtils
                            .formatSize(item.getFileTotalSize()));
                } else {
                    holder.subtitle.setText(item.getAppSize());
                }

                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressText.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);

                break;
            // State 12 shows a disabled button with the btn_using string and builds its subtitle
            // the same way as the font rows.
            case 12:
                holder.actionButton.setEnabled(false);
                holder.actionButton.setText(mDownload.getResources().getIdentifier("btn_using",
                        "string", mDownload.getPackageName()));
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressText.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);

                String str = null;
                if (!TextUtils.isEmpty(item.getDownloadTimes())) {
                    str = mContext.getString(mDownload.getResources().getIdentifier(
                            "font_size_message", "string", mDownload.getPackageName()), item
                            .getAppSize())
                            + "  "
                            + mContext.getString(mDownload.getResources().getIdentifier(
                                    "font_count_message", "string", mDownload.getPackageName()),
                                    item.getDownloadTimes());
                } else {
                    str = mContext.getString(mDownload.getResources().getIdentifier(
                            "font_size_message", "string", mDownload.getPackageName()), item
                            .getAppSize());
                }
                holder.subtitle.setText(str);
                break;
            // Progress is still drawn here, so an item reset to zero by a tap shows 0%.
            case 0:
            case 1:
                // With operation 1 the item is queued and the button waits. Otherwise the button
                // offers the download, which a tap queues.
                if (item.getItemOperation() == 1) {
                    holder.actionButton.setText(DownloadManagerActivity.waitText);
                    holder.actionButton.setEnabled(false);
                } else {
                    holder.actionButton.setText(mDownload.getResources().getIdentifier("download",
                            "string", mDownload.getPackageName()));
                    holder.actionButton.setEnabled(true);
                }
                holder.subtitle.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.progressBar.setProgress((int) item.getProgress());
                holder.progressText.setText((int) item.getProgress() + "%");
                break;
            // State 8 is the only state that shows the delete button, next to a retry button and
            // the install error text.
            case 8:
                holder.actionButton.setEnabled(true);
                holder.actionButton.setText(DownloadManagerActivity.retryText);
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(DownloadManagerActivity.errorInstallText);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressText.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                break;
            // State 10 shows a disabled wait button with the progress visible.
            case 10:
                holder.actionButton.setText(DownloadManagerActivity.waitText);
                holder.actionButton.setEnabled(false);
                holder.subtitle.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.progressBar.setProgress((int) item.getProgress());
                holder.progressText.setText((int) item.getProgress() + "%");
                break;
            // State 6 reads pause and stays enabled; a tap pauses its task without clearing the
            // Wi-Fi wait flag.
            case 6:
                holder.actionButton.setText(DownloadManagerActivity.pauseText);
                holder.actionButton.setEnabled(true);
                holder.subtitle.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.progressBar.setProgress((int) item.getProgress());
                holder.progressText.setText((int) item.getProgress() + "%");
                break;
            default:
                break;
        }

        // Tags and listeners are set on every call, because a recycled row's buttons still point
        // to the item that row showed before.
        holder.actionButton.setTag(item);
        holder.actionButton.setOnClickListener(mClickListener);

        holder.deleteButton.setTag(item);
        holder.deleteButton.setOnClickListener(mRemoveListener);
        return convertView;
    }

    /**
     * The activity that owns the download manager, the image loader and the resources this adapter
     * reads.
     */
    final DownloadManagerActivity mDownload;

    private DownloadItemDeleteListener mRemoveListener;

    private DownloadActionListener mClickListener;

    private LayoutInflater mInflater;

    /**
     * Used for inflating and for formatted strings, while resource ids are looked up through
     * mDownload.
     */
    private Context mContext;
}
