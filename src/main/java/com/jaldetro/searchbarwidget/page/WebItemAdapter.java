/*
 * Binds each AppDownloadItem of the selection list to a row showing an icon, a name, a description
 * and an add/delete label. Rows are reused through a ViewHolder kept in the view tag. The label's
 * state comes from SelectWebItemActivity.updateAddButton, which checks the item against the
 * manager's current grid list.
 */
package com.jaldetro.searchbarwidget.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.util.List;

final class WebItemAdapter extends ArrayAdapter<AppDownloadItem> {
    final SelectWebItemActivity activity;

    public WebItemAdapter(SelectWebItemActivity activity, Context context, List<AppDownloadItem> data) {
        super(context, 0, data);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a new row inflates the layout and looks up its views. A recycled row carries its
        // holder in the tag.
        if (null == convertView) {
            convertView = View.inflate(getContext(), activity.idManager.getID("select_web_item", StringIdManager.ResIDType.LAYOUT), null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(activity.idManager.getID("app_icon", StringIdManager.ResIDType.ID));
            holder.titleView = (TextView) convertView.findViewById(activity.idManager.getID("app_title", StringIdManager.ResIDType.ID));
            holder.descriptionView = (TextView) convertView.findViewById(activity.idManager.getID("app_description", StringIdManager.ResIDType.ID));
            holder.actionView = (TextView) convertView.findViewById(activity.idManager.getID("add_delete", StringIdManager.ResIDType.ID));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AppDownloadItem item = getItem(position);

        holder.titleView.setText(item.getAppName());

        activity.imageLoader.display(item.getAppIconUrl(), holder.icon);

        holder.descriptionView.setText(item.getDec());

        // Every bind restyles the label, because a recycled row may still show the state of the
        // item it held before.
        activity.updateAddButton(item, holder.actionView);

        return convertView;
    }

}
