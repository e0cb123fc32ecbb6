/*
 * An adapter that lists engine items, each row showing a name, an icon and a check mark on at most
 * one selected position. It uses the caller's list directly, so the count and the rows follow that
 * list when notifyDataSetChanged runs. Each row is inflated from the choose_dialog_item layout,
 * found by name, and its child views are cached in an ItemHolder stored as the row's tag. Icons
 * load through the shared BitmapManager with the icon drawable as the default.
 */
package com.jaldetro.searchbarwidget.choosesearchbar;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;

import java.util.List;

public final class EngineAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reassigned on every getView call, so it is only meaningful inside the current call.
     */
    private ItemHolder holder;
    private BitmapManager imageLoader;
    /**
     * -1 checks no row, since positions start at 0. Any other value outside the list range also
     * leaves every row unchecked.
     */
    private int selectedPosition = -1;
    private List<AppDownloadItem> items;

    public EngineAdapter(final Context context, final List<AppDownloadItem> items) {
        this.context = context;
        this.items = items;
        imageLoader = BitmapManager.getInstance(this.context.getApplicationContext());
    }

    /**
     * notifyDataSetChanged makes the list redraw its rows, so the check mark moves to the new
     * position.
     */
    public final void setSelectedPosition(final int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            holder = new ItemHolder(this);
            final LayoutInflater vi = LayoutInflater.from(context);
            view = vi.inflate(context.getResources().getIdentifier("choose_dialog_item", "layout", context.getPackageName()), null);
            holder.iconView = (ImageView) view.findViewById(context.getResources().getIdentifier("choose_popup_img", "id", context.getPackageName()));
            holder.nameView = (TextView) view.findViewById(context.getResources().getIdentifier("choose_popup_name", "id", context.getPackageName()));
            holder.checkView = (ImageView) view.findViewById(context.getResources().getIdentifier("choose_popup_select", "id", context.getPackageName()));
            view.setTag(holder);
        } else {
            // A recycled row already holds its ItemHolder in its tag, so no findViewById lookups
            // repeat.
            holder = (ItemHolder) view.getTag();
        }

        final AppDownloadItem item = items.get(position);
        holder.nameView.setText(item.getAppName());
        imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("icon", "drawable", context.getPackageName())));
        imageLoader.display(item.getAppIconUrl(), holder.iconView);

        //选择时打勾
        if (position == selectedPosition) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space in the layout, so rows with and without the
            // mark have the same width.
            holder.checkView.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
