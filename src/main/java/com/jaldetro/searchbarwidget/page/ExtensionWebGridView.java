/*
 * Shows the user's current list of web items in a grid whose final cell opens
 * SelectWebItemActivity for adding more. Both constructors fetch the shared WebGridDataManager and
 * register this view as its listener. onFinishInflate then builds a WebGridAdapter from the
 * manager's current items. When the manager reports a change, onDataChanged re-reads the list into
 * the adapter and refreshes it, and detaching from the window unregisters the listener. Tapping an
 * item runs operation 15 on it, and a long press opens a ShortcutPopupWindow.
 */
package com.jaldetro.searchbarwidget.page;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.searchbarwidget.ShortcutPopupWindow;

/**
 * 这个网格展示当前添加的网址，最后一项是添加按钮。
 */
public class ExtensionWebGridView extends GridView implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        WebGridListener {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据管理类
     */
    private WebGridDataManager dataManager;
    /**
     * GridView的适配器
     */
    private WebGridAdapter adapter;
    /**
     * 图片加载器
     */
    BitmapManager imageLoader;
    /**
     * 获取资源的id管理类
     */
    StringIdManager idManager;


    public ExtensionWebGridView(Context context) {
        super(context);
        this.context = context;
        initDependencies();
    }

    public ExtensionWebGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        dataManager = WebGridDataManager.getInstance(getContext());
        dataManager.addListener(this);

        idManager = StringIdManager.getInstance(getContext());
        imageLoader = BitmapManager.getInstance(getContext());
    }

    /**
     * 数据更新监听
     */
    @Override
    public final void onDataChanged() {
        // Replaces the adapter's list with a fresh read rather than changing it in place, because
        // each getCurrentItems call deserializes a new list. onFinishInflate must have created the
        // adapter before any change is reported.
        adapter.items = dataManager.getCurrentItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * 窗口销毁时，移除数据监听器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dataManager.removeListener(this);
    }

    /**
     * 布局加载完成后，创建GridAdapter并注册监听器
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        adapter = new WebGridAdapter(this, getContext(), dataManager.getCurrentItems());
        setAdapter(adapter);

        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The adapter reports one more cell than there are items, so the last position is the add
        // cell. With 3 items, position 3 opens the selection screen and positions 0 to 2 map to
        // stored items.
        if (position == adapter.getCount() - 1) {
            getContext().startActivity(new Intent(getContext(), SelectWebItemActivity.class));
        } else {
            AppDownloadItem item = adapter.getAppItem(position);
            if (item != null) {
                OperationGetResourceListManager.performOperation(getContext(), 15, item);
            }
        }
    }

    /**
     * 长按事件监听
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean shouldConsume = true;
        // Only real items get a popup. A long press on the add cell returns false, so the event is
        // not consumed.
        if (position < adapter.getCount() - 1) {
            AppDownloadItem item = adapter.getAppItem(position);
            ShortcutPopupWindow popup = new ShortcutPopupWindow(context, item);
            popup.showAt(view, position);
        } else {
            shouldConsume = false;
        }
        return shouldConsume;
    }

    /**
     * 想要这个控件通过ScrollView显示出来，需要直接在代码中设置它的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures height with AT_MOST and a very large bound, so the grid takes the full height
        // of all its rows instead of scrolling on its own. This lets an enclosing ScrollView show
        // every row. The shift by 2 keeps the value inside the bits MeasureSpec leaves for size,
        // since its top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
