/*
 * Lets the user choose which web items appear in the grid and add custom ones. onCreate resolves
 * every view by name through StringIdManager, fills a CustomsListView from the full cached list in
 * WebGridDataManager, and attaches one text watcher to each input field. Tapping a row toggles
 * that item in the manager's current list and restyles the row's add/delete label. The add button
 * builds a custom item from the two fields, and the fold button shows or hides the custom-entry
 * area. All changes go through the manager, which notifies its listeners such as the grid.
 */
package com.jaldetro.searchbarwidget.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.searchbarwidget.Customs.CustomsListView;

/**
 * 这个Activity在点击网格最后一项时打开。这个界面有两块，一块列出所有的网址，另一块用于添加自定义网址
 */
public class SelectWebItemActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 首先显示所有的网址的ListView
     */
    private CustomsListView listView;
    /**
     * 数据管理类
     */
    private WebGridDataManager dataManager;
    /**
     * listView数据适配器
     */
    private WebItemAdapter adapter;

    /**
     * 自定义时，输入网址的EditText
     */
    EditText addressEditText;
    /**
     * 自定义时，输入网站名称的EditText
     */
    EditText nameEditText;
    /**
     * 自定义时，增加网址的按钮
     */
    RelativeLayout addButton;
    /**
     * 自定义网址区域的包裹，可显示或隐藏
     */
    private LinearLayout foldView;
    /**
     * 点击此按钮，可显示或隐藏自定义网址区域
     */
    private RelativeLayout foldButton;
    /**
     * 显示展开或收起状态的图标
     */
    private ImageView foldIcon;
    /**
     * 图片加载器
     */
    BitmapManager imageLoader;
    /**
     * 获取资源的id管理类
     */
    StringIdManager idManager;

    /**
     * 自定义网址的地址
     */
    private String customUrl;
    /**
     * 自定义网址的名称
     */
    private String customName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These helpers must exist before setContentView and the adapter, because layout and view
        // ids are resolved through idManager, and WebItemAdapter reads imageLoader and idManager
        // from this activity.
        imageLoader = BitmapManager.getInstance(this);
        idManager = StringIdManager.getInstance(this);
        dataManager = WebGridDataManager.getInstance(this);

        setContentView(idManager.getID("activity_select_web_grid_item", StringIdManager.ResIDType.LAYOUT));

        //listview
        listView = (CustomsListView) findViewById(idManager.getID("list_view", StringIdManager.ResIDType.ID));

        //自定义地址
        addressEditText = (EditText) findViewById(idManager.getID("custom_address", StringIdManager.ResIDType.ID));
        nameEditText = (EditText) findViewById(idManager.getID("custom_name", StringIdManager.ResIDType.ID));
        addButton = (RelativeLayout) findViewById(idManager.getID("custom_add", StringIdManager.ResIDType.ID));
        foldView = (LinearLayout) findViewById(idManager.getID("custom_show_view", StringIdManager.ResIDType.ID));
        foldButton = (RelativeLayout) findViewById(idManager.getID("custom_show", StringIdManager.ResIDType.ID));
        foldIcon = (ImageView) findViewById(idManager.getID("custom_show_img", StringIdManager.ResIDType.ID));

        addButton.setOnClickListener(this);
        foldButton.setOnClickListener(this);

        // The list shows every cached item. Whether each row counts as already added is decided
        // per row by updateAddButton.
        adapter = new WebItemAdapter(this, this, dataManager.getWebGridItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The watchers read nameEditText, addressEditText and addButton from this activity, so
        // they are attached only after those fields are assigned.
        addressEditText.addTextChangedListener(new UrlTextWatcher(this));
        nameEditText.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppDownloadItem item = adapter.getItem(position);
        // Toggles membership: an item already in the current list is removed, and any other item
        // is appended. The manager saves the list and notifies its listeners, so the grid updates
        // too.
        if (!dataManager.containsItem(item)) {
            dataManager.addItem(item);
        } else {
            dataManager.removeItem(item);
        }

        // Only the tapped row's label is restyled here. It is read after the toggle, so it shows
        // the new state.
        TextView addView = (TextView) view.findViewById(idManager.getID("add_delete", StringIdManager.ResIDType.ID));
        updateAddButton(item, addView);
    }

    final void updateAddButton(AppDownloadItem item, TextView button) {
        // Items not yet in the current list get the purple add style, and items already in it get
        // the gray delete style. WebItemAdapter also calls this for every row it binds.
        if (!dataManager.containsItem(item)) {
            button.setBackgroundResource(idManager.getID("wireframe_purple", StringIdManager.ResIDType.DRAWABLE));
            button.setTextColor(getResources().getColor(idManager.getID("text_color_add", StringIdManager.ResIDType.COLOR)));
            button.setText(idManager.getID("text_add", StringIdManager.ResIDType.STRING));
        } else {
            button.setBackgroundResource(idManager.getID("wireframe_gray", StringIdManager.ResIDType.DRAWABLE));
            button.setTextColor(getResources().getColor(idManager.getID("text_color_delete", StringIdManager.ResIDType.COLOR)));
            button.setText(idManager.getID("text_delete", StringIdManager.ResIDType.STRING));
        }

        button.invalidate();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == idManager.getID("custom_add", StringIdManager.ResIDType.ID)) {
            customName = nameEditText.getText().toString().trim();
            customUrl = addressEditText.getText().toString().trim();
            // Validation order: an empty trimmed address is reported first, then an empty name,
            // and only then is an item built.
            if (TextUtils.isEmpty(customUrl)) {
                Toast.makeText(SelectWebItemActivity.this, getString(idManager.getID("custom_url_null", StringIdManager.ResIDType.STRING)), Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(customName)) {
                    Toast.makeText(SelectWebItemActivity.this, getString(idManager.getID("custom_name_null", StringIdManager.ResIDType.STRING)), Toast.LENGTH_SHORT).show();
                } else {
                    // A custom item gets showType 4, resourceType 2, no package name and isCustom
                    // set. containsItem compares show type, URL, package name and name, so adding
                    // the same name and URL a second time shows the already-exists message
                    // instead.
                    AppDownloadItem item = new AppDownloadItem();
                    item.setAppName(customName);
                    item.setIsCustom(true);
                    item.setRequestUrl(customUrl);
                    item.setShowType(4);
                    item.setResourceType(2);
                    if (dataManager.containsItem(item)) {
                        Toast.makeText(SelectWebItemActivity.this, getString(idManager.getID("custom_already_exits", StringIdManager.ResIDType.STRING)), Toast.LENGTH_SHORT).show();
                    } else {
                        dataManager.addItem(item);

                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        Toast.makeText(SelectWebItemActivity.this, getString(idManager.getID("custom_add_end", StringIdManager.ResIDType.STRING)), Toast.LENGTH_SHORT).show();
                        // Clearing both fields fires both text watchers, which switch the add
                        // button back to its unclickable style.
                        nameEditText.setText("");
                        addressEditText.setText("");

                    }

                }
            }
        } else if (viewId == idManager.getID("custom_show", StringIdManager.ResIDType.ID)) {
            // Each tap flips the custom-entry area between VISIBLE and GONE and swaps the icon to
            // match. Any state other than VISIBLE, including INVISIBLE, is treated as hidden.
            if (foldView.getVisibility() == View.VISIBLE) {
                foldView.setVisibility(View.GONE);
                foldIcon.setBackgroundResource(idManager.getID("icon_unfold", StringIdManager.ResIDType.DRAWABLE));
            } else {
                foldView.setVisibility(View.VISIBLE);
                foldIcon.setBackgroundResource(idManager.getID("icon_fold", StringIdManager.ResIDType.DRAWABLE));
            }
        }
    }
}
