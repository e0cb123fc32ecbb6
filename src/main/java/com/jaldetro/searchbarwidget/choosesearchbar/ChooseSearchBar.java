/*
 * A search bar view that loads the engine list from operation point 28 and shows itself only once
 * a non-empty list has arrived. It then runs searches through the SearchHandler's current engine.
 * onFinishInflate starts the load, finds the child views by resource name and wires click,
 * editor-action and focus listeners. The load callback stores the list, passes it to the
 * SearchHandler and posts message 0, so visibility and the engine icon are updated in the handler.
 * Tapping the engine area opens ChooseEngineActivity, and regaining window focus redraws the icon
 * of whichever engine is now current.
 */
package com.jaldetro.searchbarwidget.choosesearchbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.appdownload.BitmapManager;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.searchbarwidget.ChooseEngineActivity;
import com.jaldetro.searchbarwidget.logging.FileLogger;

import java.util.ArrayList;

public class ChooseSearchBar extends LinearLayout implements View.OnClickListener {
    /**
     * Child views are null until onFinishInflate assigns them, so the click, editor and icon code
     * only works after inflation.
     */
    EditText searchInput;
    private ImageView searchButton;
    private LinearLayout engineButton;
    ImageView iconView;

    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that builds the view. what 0 is the only message acted on: it shows the bar and draws the
     * current engine's icon when the stored list has items, and hides the bar otherwise.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    if (appDownloadItems != null && appDownloadItems.size() > 0) {
                        ChooseSearchBar.this.setVisibility(View.VISIBLE);
                        // The fallback bitmap is the host package's drawable named icon, found by
                        // name at run time like every resource this class uses.
                        imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(hostContext.getResources(), hostContext.getResources().getIdentifier("icon", "drawable", hostContext.getPackageName())));
                        imageLoader.display(searchHandler.getCurrentEngine().getAppIconUrl(), iconView);
                    } else {
                        ChooseSearchBar.this.setVisibility(View.GONE);
                    }
                    break;
                default: break;
            }
        }};
    /**
     * Used for every resource-by-name lookup, for resolving the SearchHandler and for starting
     * ChooseEngineActivity.
     */
    Context hostContext;
    SearchHandler searchHandler;

    /**
     * The last non-empty list delivered to loadListener, null before the first success; it is
     * compared with each new delivery to skip repeats.
     */
    ArrayList<AppDownloadItem> appDownloadItems;
    BitmapManager imageLoader;

    /** 搜索引擎列表的运营点 id */
    static final int ENGINE_POINT_ID = 28;

    private OperationGetResourceListManager pointLoader;

    /**
     * Both constructors do the same setup. Nothing here touches child views, because those exist
     * only after onFinishInflate.
     */
    public ChooseSearchBar(final Context context,AttributeSet attrs) {
        super(context, attrs);

        hostContext=context;
        searchHandler = SearchEngineManager.getSearchHandler(hostContext);
        imageLoader = BitmapManager.getInstance(hostContext.getApplicationContext());
    }

    public ChooseSearchBar(final Context context) {
        super(context);

        hostContext=context;
        searchHandler = SearchEngineManager.getSearchHandler(hostContext);
        imageLoader = BitmapManager.getInstance(hostContext.getApplicationContext());
    }

    /**
     * Does nothing while there is no current engine. It needs iconView, so it must not run before
     * onFinishInflate.
     */
    public final void refreshIcon() {
        if (searchHandler.getCurrentEngine() != null) {
            imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(hostContext.getResources(), hostContext.getResources().getIdentifier("icon", "drawable", hostContext.getPackageName())));
            imageLoader.display(searchHandler.getCurrentEngine().getAppIconUrl(), iconView);
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Back from ChooseEngineActivity: show the engine chosen there.
        if (hasWindowFocus) {
            refreshIcon();
        }
    }

    /**
     * The clicked view is matched by id against the resources named choose_search (run a search)
     * and choose_search_show (pick an engine); any other view is ignored.
     */
    @Override
    public void onClick(final View v) {
        final int vid = v.getId();
        if (vid == hostContext.getResources().getIdentifier("choose_search", "id", hostContext.getPackageName())) {

            // A blank or whitespace-only query does nothing. For example, " a b " trims to "a b",
            // and Uri.encode turns it into "a%20b" before it is appended to the engine URL.
            final String query = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(query)) {
                AppDownloadItem item = searchHandler.getCurrentEngine();
                // The trimmed query is encoded and appended to the current engine's request URL. The
                // item is then handed to performOperation with code 1, and the engine gets its own URL
                // back.
                String engineUrl = item.getRequestUrl();
                item.setRequestUrl((engineUrl + Uri.encode(query)));
                OperationGetResourceListManager.performOperation(hostContext, 1, item);
                item.setRequestUrl(engineUrl);
            }
        } else if (vid == hostContext.getResources().getIdentifier("choose_search_show", "id", hostContext.getPackageName())) {
            final Intent i = new Intent(hostContext, ChooseEngineActivity.class);
            hostContext.startActivity(i);
        }
    }

    /* 引擎列表加载回调，成功后更新 UI 和搜索引擎列表 */
    private OperationListener loadListener = new OperationListener() {
        @Override
        public void onItemsLoaded(final ArrayList<AppDownloadItem> items) {
            // List.equals compares element by element, so a reload with equal contents changes
            // nothing.
            if (items == null || !items.equals(appDownloadItems)) {
                // A null or empty result returns here and keeps the previous list, engines and
                // visibility unchanged.
                if (items == null || items.size() == 0) { //排除掉文件内容为空的情况
                    return;
                }
                appDownloadItems = items;
                searchHandler.setEngines(appDownloadItems);
                // The visibility and icon update is routed through the handler instead of being
                // done here.
                handler.sendEmptyMessage(0);
                new StringBuilder("SUCCESS ").append(appDownloadItems.size());

                FileLogger.log();
            }
        }

        @Override
        public void onLoadFailed() {
            FileLogger.log();
            ChooseSearchBar.this.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The listener is added before refresh, so any result that refresh reports reaches
        // loadListener.
        pointLoader = new OperationGetResourceListManager(getContext(), ENGINE_POINT_ID);
        pointLoader.addListener(loadListener);
        pointLoader.refresh();

        // Every id is looked up by name. The layout must contain all four views, or the listener
        // setup below fails.
        searchInput = (EditText) findViewById(hostContext.getResources().getIdentifier("text_choose_search", "id", hostContext.getPackageName()));
        iconView = (ImageView) findViewById(hostContext.getResources().getIdentifier("choose_search_engine", "id", hostContext.getPackageName()));
        searchButton = (ImageView) findViewById(hostContext.getResources().getIdentifier("choose_search", "id", hostContext.getPackageName()));
        engineButton = (LinearLayout) findViewById(hostContext.getResources().getIdentifier("choose_search_show", "id", hostContext.getPackageName()));

        // The first icon is drawn only when an engine is already current. Otherwise the icon stays
        // empty until message 0 or a window-focus change redraws it.
        if (searchHandler.getCurrentEngine() != null) {
            imageLoader.setDefaultBitmap(BitmapFactory.decodeResource(hostContext.getResources(), hostContext.getResources().getIdentifier("icon", "drawable", hostContext.getPackageName())));
            imageLoader.display(searchHandler.getCurrentEngine().getAppIconUrl(), iconView);
        }

        searchButton.setOnClickListener(this);
        engineButton.setOnClickListener(this);
        // The keyboard's search action runs the same search as the search button and then hides
        // the soft keyboard.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                // Only IME_ACTION_SEARCH with a non-blank query returns true. Every other action
                // or input falls through to the default handling.
                boolean handledHere = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    final String query = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(query)) {
                        AppDownloadItem item = searchHandler.getCurrentEngine();
                        String engineUrl = item.getRequestUrl();
                        item.setRequestUrl((engineUrl + Uri.encode(query)));
                        OperationGetResourceListManager.performOperation(hostContext, 1, item);
                        item.setRequestUrl(engineUrl);

                        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                        handledHere = true;
                    }
                }
                return handledHere;
            }
        });
        // While the field has focus, its hint is moved into the view's tag and cleared. On blur
        // the hint is put back from that tag, so the blur branch depends on focus having been
        // gained first.
        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                final EditText field = (EditText) v;
                if (hasFocus) {
                    field.setTag(field.getHint().toString());
                    field.setHint("");
                } else {
                    field.setHint(field.getTag().toString());
                }
            }
        });
    }
}
