/*
 * Binds a list of recommended app items to grid cells. Each cell comes from a layout looked up by
 * name, gets its icon through a shared bitmap loader and shows the item's description as its
 * title. Cells are recycled through an AppViewHolder kept in the view tag. Every bind plays a 300
 * ms fade-in.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;

import java.util.ArrayList;

final class HotAppsAdapter extends BaseAdapter {

    final HotAppsBar bar;
    /**
     * Held as given, not copied; HotAppsBar passes its displayedItems and builds a new adapter
     * after refilling it.
     */
    private ArrayList<AppDownloadItem> items;
    private BitmapManager iconLoader;

    private AnimationSet fadeIn;
    private AnimationSet fadeOut;

    /**
     * The parameter is a raw ArrayList and getView casts its elements to AppDownloadItem, so any
     * other element type fails at bind time. bar.context must already be set, because the loader
     * is fetched from its application context.
     */
    public HotAppsAdapter(final HotAppsBar bar, final ArrayList items) {
        this.bar = bar;
        this.items = items;
        this.iconLoader = BitmapManager.getInstance(bar.context.getApplicationContext());

        // Each set wraps a single 300 ms alpha ramp, 0 to 1 for fading in and 1 to 0 for fading
        // out.
        fadeIn = new AnimationSet(true);
        fadeOut = new AnimationSet(true);

        final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);

        final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);

        fadeIn.addAnimation(fadeInAnimation);
        fadeOut.addAnimation(fadeOutAnimation);
    }

    @Override
    public final int getCount() {
        // A null list and an empty list both report zero cells.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        // Returns null for a null or empty list; otherwise position must lie inside the list or
        // get throws.
        return (items != null && items.size() > 0) ? items.get(position) : null;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        AppViewHolder holder;
        View view = convertView;
        // No recycled view, so a fresh cell is inflated and its icon and title views are found
        // once and kept in a holder tag.
        if (view == null) {

            holder = new AppViewHolder(this);
            // The layout and ids are resolved by name at runtime, so they must exist in the host
            // package under exactly these names; getIdentifier gives 0 for a missing name.
            view = LayoutInflater.from(bar.context).inflate(bar.context.getResources().getIdentifier("hot_apps_item", "layout", bar.context.getPackageName()), null);

            holder.icon = (ImageView) view.findViewById(bar.context.getResources().getIdentifier("img_icon", "id", bar.context.getPackageName()));
            holder.title = (TextView) view.findViewById(bar.context.getResources().getIdentifier("title", "id", bar.context.getPackageName()));

            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }

        // getItem returns null only for an empty list, and then getCount is zero, so no cell is
        // requested.
        final AppDownloadItem item = (AppDownloadItem) getItem(position);

        // The fallback bitmap is decoded from the drawable named icon and given to the loader on
        // every bind, before display is called for this cell.
        iconLoader.setDefaultBitmap(BitmapFactory.decodeResource(bar.context.getResources(), bar.context.getResources().getIdentifier("icon", "drawable", bar.context.getPackageName())));
        iconLoader.display(item.getAppIconUrl(), holder.icon);
        holder.title.setText(item.getDec());
        // Recycled cells replay the fade-in too, not only newly inflated ones.
        view.startAnimation(fadeIn);
        return view;
    }
}
