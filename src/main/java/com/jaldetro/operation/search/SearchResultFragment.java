/*
 * Wraps a BrowserFragment with a bar of back, forward, refresh and home buttons and passes the
 * activity's page listener to it. The listener may be set before or after the view exists;
 * attachCallback runs at both points, so the later one connects it. setUrl stores the URL and
 * loads it only once the browser already has a page. The Back key walks the browser history and,
 * when there is none, sends the browser home, resets the search and closes the activity. The
 * button icons are switched by name between stop and refresh, and between active and "_bw" forms
 * depending on history.
 */
package com.jaldetro.operation.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldetro.browser.home.BrowserFragment;
import com.jaldetro.browser.home.PageListener;
import com.jaldetro.operation.StringIdManager;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.searchbarwidget.navigationbar.NavigationBar;

import java.util.HashMap;

public final class SearchResultFragment extends Fragment implements View.OnClickListener {
    private BrowserFragment browserFragment;
    private PageListener callback;
    private StringIdManager idManager;

    private String url;
    private NavigationBar navigationBar;
    private SearchHandler searchHandler;

    private View rootView;
    private View homeButton;


    /**
     * Needs both the listener and the browser, so it does nothing until both exist.
     */
    private void attachCallback() {
        if (callback != null && browserFragment != null) {
            browserFragment.setPageListener(callback);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup baseContainer, Bundle savedInstanceState){
        idManager = StringIdManager.getInstance(getActivity());
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        rootView = layoutInflater.inflate(getActivity().getResources().getIdentifier("fragment_search_result", "layout", getActivity().getPackageName()), null);
        browserFragment = BrowserFragment.newInstance();
        attachCallback();
        // The browser is added through the activity's fragment manager into the web_view container
        // of this layout.
        getFragmentManager().beginTransaction().
                add(getActivity().getResources().getIdentifier("web_view", "id", getActivity().getPackageName()), browserFragment).commit();
        homeButton = rootView.findViewById(getActivity().getResources().getIdentifier("btnHome", "id", getActivity().getPackageName()));
        searchHandler = SearchEngineManager.getInstance(getActivity());
        // Must come after homeButton and searchHandler are assigned, because updateHomeButton uses
        // both.
        updateHomeButton();
        rootView.findViewById(getActivity().getResources().getIdentifier("btnLeft", "id", getActivity().getPackageName())).setOnClickListener(this);
        rootView.findViewById(getActivity().getResources().getIdentifier("btnRight", "id", getActivity().getPackageName())).setOnClickListener(this);
        rootView.findViewById(getActivity().getResources().getIdentifier("btnRefresh", "id", getActivity().getPackageName())).setOnClickListener(this);
        rootView.findViewById(getActivity().getResources().getIdentifier("btnLeft", "id", getActivity().getPackageName())).setOnClickListener(this);
        // Stays null until the view is built, so setUrl checks it before use.
        navigationBar = (NavigationBar) rootView.findViewById(getActivity().getResources().getIdentifier("nav_bar", "id", getActivity().getPackageName()));
        return rootView;
    }

    public final void setCallback(PageListener pageListener){
        callback = pageListener;
        attachCallback();
    }

    /**
     * When the engine holds a cached keyword, the nav bar gets a one-entry map {"keyword": value}.
     * The URL is loaded only if the browser exists and already has a page; otherwise it is just
     * stored.
     */
    public final void setUrl(String url) {
        this.url = url;
        String cacheKeyword = SearchEngineManager.getInstance(getActivity()).getKeyword();
        if(!TextUtils.isEmpty(cacheKeyword))
        {
        	HashMap<String, String> keywordData = new HashMap<String, String>();
        	keywordData.put("keyword",cacheKeyword);
        	if(navigationBar != null)
        		navigationBar.setCategories(keywordData);
        }
        if(browserFragment != null && browserFragment.hasPage())
        {
            browserFragment.loadUrl(url);
        }
    }


    /**
     * Returns true only when it steps back in history. With no history it goes home, resets an
     * enabled search, closes the activity and returns false. Every other key returns false.
     */
    public final boolean handleBackKey(int keyCode) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (browserFragment.canGoBack()) {
                    browserFragment.goBack();
                    handled = true;
                } else {
                    browserFragment.goHome();
                    if (searchHandler.isSearchEnabled()) {
                        searchHandler.resetSearch();
                    }
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        return handled;
    }


    @Override
    public final void onClick(View view) {
        int buttonId = view.getId();
        if (buttonId == getActivity().getResources().getIdentifier("btnHome", "id", getActivity().getPackageName())) {
            // Home does nothing unless search is enabled; it then resets the search, closes the
            // activity and sends the browser home.
            if(searchHandler.isSearchEnabled()){
            	searchHandler.resetSearch();
            	getActivity().finish();
            	browserFragment.goHome();
            }
        } else if (buttonId == getActivity().getResources().getIdentifier("btnLeft", "id", getActivity().getPackageName())) {
            if (browserFragment.canGoBack()) {
                browserFragment.goBack();
            }
        } else if (buttonId == getActivity().getResources().getIdentifier("btnRight", "id", getActivity().getPackageName())) {
            if (browserFragment.canGoForward()) {
                browserFragment.goForward();
            }
        } else if (buttonId == getActivity().getResources().getIdentifier("btnRefresh", "id", getActivity().getPackageName())) {
            browserFragment.reload();
        }
    }

    public final void updateHomeButton() {
        // Shown only for an enabled search on an engine other than the default, and only then gets
        // its click listener; otherwise it is removed from layout.
        if (searchHandler.isSearchEnabled() && !searchHandler.isDefaultEngine()) {
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
        } else {
            homeButton.setVisibility(View.GONE);
        }
    }

    public final void showStopIcon() {
    	// getActivity is null once the fragment is detached, so the icon is changed only while it
    	// is attached.
    	if(getActivity() != null){
    		 ((ImageView) rootView.findViewById(getActivity().getResources().getIdentifier("btnRefresh", "id", getActivity().getPackageName()))).setImageResource(getActivity().getResources().getIdentifier("webview_stop", "drawable", getActivity().getPackageName()));
    	}
       
    }

	/**
	 * After a page finishes, puts the refresh icon back in place of the stop icon and shows the
	 * active or "_bw" arrow for each direction, depending on whether the browser can go back or
	 * forward.
	 */
	public final void updateNavIcons() {
    	if(getActivity() != null){
    		 ((ImageView) rootView.findViewById(idManager.getID("btnRefresh", StringIdManager.ResIDType.ID))).setImageResource(idManager.getID("webview_refresh", StringIdManager.ResIDType.DRAWABLE));
    		 if (browserFragment.canGoBack()) {
    	            ((ImageView) rootView.findViewById(getActivity().getResources().getIdentifier("btnLeft", "id", getActivity().getPackageName()))).setImageResource(getActivity().getResources().getIdentifier("webview_left", "drawable", getActivity().getPackageName()));
    	        } else {
    	            ((ImageView) rootView.findViewById(idManager.getID("btnLeft", StringIdManager.ResIDType.ID))).setImageResource(idManager.getID("webview_left_bw", StringIdManager.ResIDType.DRAWABLE));
    	        }
    	        if (browserFragment.canGoForward()) {
    	            ((ImageView) rootView.findViewById(getActivity().getResources().getIdentifier("btnRight", "id", getActivity().getPackageName()))).setImageResource(getActivity().getResources().getIdentifier("webview_right", "drawable", getActivity().getPackageName()));
    	        } else {
    	            ((ImageView) rootView.findViewById(getActivity().getResources().getIdentifier("btnRight", "id", getActivity().getPackageName()))).setImageResource(getActivity().getResources().getIdentifier("webview_right_bw", "drawable", getActivity().getPackageName()));
    	        }

    	}
       
       
    }
}
