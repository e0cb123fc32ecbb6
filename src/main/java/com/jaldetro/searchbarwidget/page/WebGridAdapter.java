/*
 * Supplies grid cells for ExtensionWebGridView from a list of AppDownloadItem, plus one extra cell
 * at the end that is inflated as the add button. Stored items use one of two layouts. Custom items
 * show their name split across two text views, and other items show a title and an icon loaded
 * through the grid view's image loader. Layouts and ids are resolved through the owning grid
 * view's idManager. Every getView call inflates a new view, and convertView is not reused.
 */
package com.jaldetro.searchbarwidget.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.List;

/**
 * 网格的适配器，最后一项为添加按钮
 */
final class WebGridAdapter extends ArrayAdapter {
    final ExtensionWebGridView gridView;

    /**
     * Package-visible so ExtensionWebGridView can swap in a new list. getCount and getAppItem read
     * this field, not the list first handed to the superclass.
     */
    List<AppDownloadItem> items;

    public WebGridAdapter(ExtensionWebGridView view, Context context, List objects) {
        super(context, 0, objects);
        gridView = view;
        this.items = objects;
    }

    public final AppDownloadItem getAppItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        // The extra cell is the add button: 3 items give a count of 4, and position 3 is that
        // cell.
        return items.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Valid only for positions below items.size(), because the add cell's position has no
        // backing item.
        return getAppItem(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        if (position == getCount() - 1) {
            itemView = View.inflate(getContext(), gridView.idManager.getID("view_add_web_item", StringIdManager.ResIDType.LAYOUT), null);
        } else {
            final AppDownloadItem item = getAppItem(position);

            if (item.getIsCustom()) {
                String name = item.getAppName();
                // A null name becomes an empty string so the length switch below can run.
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }

                itemView = View.inflate(getContext(), gridView.idManager.getID("view_web_grid_custom_item", StringIdManager.ResIDType.LAYOUT), null);

                TextView tv1 = (TextView) itemView.findViewById(gridView.idManager.getID("custom_tv1", StringIdManager.ResIDType.ID));
                TextView tv2 = (TextView) itemView.findViewById(gridView.idManager.getID("custom_tv2", StringIdManager.ResIDType.ID));

                new StringBuilder("mdata = ").append(items.size());
                FileLogger.log();

                TextView textView = (TextView) itemView.findViewById(gridView.idManager.getID("title", StringIdManager.ResIDType.ID));
                textView.setText(item.getAppName());

                // Sizes and splits the name by its length. Names of 1 to 3 characters fit on one
                // line at text size 20, 16 or 14. Four characters are split 2+2 at size 16. Five
                // or more show the first three characters on the first line and characters 4 and 5
                // on the second, at size 14, so "abcdefg" shows "abc" and "de". An empty name
                // hides both lines.
                switch (name.length()) {
                    case 0:
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv1.setTextSize(20);
                        tv2.setTextSize(20);
                        tv1.setText(name);
                        tv2.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv1.setTextSize(16);
                        tv2.setTextSize(16);
                        tv1.setText(name);
                        tv2.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv1.setTextSize(14);
                        tv2.setTextSize(14);
                        tv1.setText(name);
                        tv2.setVisibility(View.GONE);
                        break;
                    case 4:
                        tv1.setTextSize(16);
                        tv2.setTextSize(16);
                        tv2.setVisibility(View.VISIBLE);
                        tv1.setText(name.substring(0, 2));
                        tv2.setText(name.substring(2, 4));
                        break;
                    default:
                        tv1.setTextSize(14);
                        tv2.setTextSize(14);
                        tv2.setVisibility(View.VISIBLE);
                        tv1.setText(name.substring(0, 3));
                        tv2.setText(name.substring(3, 5));
                        break;
                }
            } else {
                itemView = View.inflate(getContext(), gridView.idManager.getID("view_web_grid_item", StringIdManager.ResIDType.LAYOUT), null);

                new StringBuilder("mdata = ").append(items.size());
                FileLogger.log();

                ((TextView) itemView.findViewById(gridView.idManager.getID("title", StringIdManager.ResIDType.ID))).setText(item.getAppName());

                // Non-custom items get their icon from the item's URL through the shared
                // BitmapManager.
                gridView.imageLoader.display(item.getAppIconUrl(), (ImageView) itemView.findViewById(gridView.idManager.getID("img_icon", StringIdManager.ResIDType.ID)));
            }
        }
        return itemView;
    }
}
