package com.jaldetro.operation.search;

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
import com.jaldetro.operation.search.navigationbar.NavigationBar;

import java.util.HashMap;

public final class SearchResultFragment extends Fragment implements View.OnClickListener {
    private BrowserFragment browserFragment;
    private PageListener callback;
    private StringIdManager idManager;

    private String keyword;
    private NavigationBar navigationBar;
    private SearchHandler searchHandler;

    private View rootView;
    private View homeButton;


    private void attachCallback() {
        if (callback != null && browserFragment != null) {
            browserFragment.setPageListener(callback);
        }
    }

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup baseContainer){
        idManager = StringIdManager.getInstance(a());
        rootView = layoutInflater.inflate(a().getResources().getIdentifier("fragment_search_result", "layout", a().getPackageName()), null);
        browserFragment = BrowserFragment.newInstance();
        attachCallback();
        d().a().
                a(a().getResources().getIdentifier("web_view", "id", a().getPackageName()), browserFragment).a();
        homeButton = rootView.findViewById(a().getResources().getIdentifier("btnHome", "id", a().getPackageName()));
        searchHandler = SearchEngineManager.getInstance(a());
        updateHomeButton();
        ((View) (rootView.findViewById(a().getResources().getIdentifier("btnLeft", "id", a().getPackageName())))).setOnClickListener(this);
        ((View) (rootView.findViewById(a().getResources().getIdentifier("btnRight", "id", a().getPackageName())))).setOnClickListener(this);
        ((View) (rootView.findViewById(a().getResources().getIdentifier("btnRefresh", "id", a().getPackageName())))).setOnClickListener(this);
        ((View) (rootView.findViewById(a().getResources().getIdentifier("btnLeft", "id", a().getPackageName())))).setOnClickListener(this);
        navigationBar = (NavigationBar) rootView.findViewById(a().getResources().getIdentifier("nav_bar", "id", a().getPackageName()));
        return rootView;
    }

    public final void setCallback(PageListener pageListener){
        callback = pageListener;
        attachCallback();
    }

    public final void setKeyword(String s) {
        keyword = s;
        String cacheKeyword = SearchEngineManager.getInstance(a()).getKeyword();
        if(!TextUtils.isEmpty(cacheKeyword))
        {
        	HashMap<String, String> keywordData = new HashMap<String, String>();
        	keywordData.put("keyword",cacheKeyword);
        	if(navigationBar != null)
        		navigationBar.updateParams(keywordData);
        }
        if(browserFragment != null && browserFragment.hasPage())
        {
            browserFragment.loadUrl(keyword);
        }
    }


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
                    a().finish();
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
        if (buttonId == a().getResources().getIdentifier("btnHome", "id", a().getPackageName())) {
            if(searchHandler.isSearchEnabled()){
            	searchHandler.resetSearch();
            	a().finish();
            	browserFragment.goHome();
            }
        } else if (buttonId == a().getResources().getIdentifier("btnLeft", "id", a().getPackageName())) {
            if (browserFragment.canGoBack()) {
                browserFragment.goBack();
            }
        } else if (buttonId == a().getResources().getIdentifier("btnRight", "id", a().getPackageName())) {
            if (browserFragment.canGoForward()) {
                browserFragment.goForward();
            }
        } else if (buttonId == a().getResources().getIdentifier("btnRefresh", "id", a().getPackageName())) {
            browserFragment.reload();
        }
    }

    public final void updateHomeButton() {
        if (searchHandler.isSearchEnabled() && !searchHandler.isDefaultEngine()) {
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
        } else {
            homeButton.setVisibility(View.GONE);
        }
    }

    public final void showStopIcon() {
    	if(a() != null){
    		 ((ImageView) rootView.findViewById(a().getResources().getIdentifier("btnRefresh", "id", a().getPackageName()))).setImageResource(a().getResources().getIdentifier("webview_stop", "drawable", a().getPackageName()));
    	}
       
    }

	public final void updateNavIcons() {
    	if(a() != null){
    		 ((ImageView) rootView.findViewById(idManager.getID("btnRefresh", StringIdManager.ResIDType.ID))).setImageResource(idManager.getID("webview_refresh", StringIdManager.ResIDType.DRAWABLE));
    		 if (browserFragment.canGoBack()) {
    	            ((ImageView) rootView.findViewById(a().getResources().getIdentifier("btnLeft", "id", a().getPackageName()))).setImageResource(a().getResources().getIdentifier("webview_left", "drawable", a().getPackageName()));
    	        } else {
    	            ((ImageView) rootView.findViewById(idManager.getID("btnLeft", StringIdManager.ResIDType.ID))).setImageResource(idManager.getID("webview_left_bw", StringIdManager.ResIDType.DRAWABLE));
    	        }
    	        if (browserFragment.canGoForward()) {
    	            ((ImageView) rootView.findViewById(a().getResources().getIdentifier("btnRight", "id", a().getPackageName()))).setImageResource(a().getResources().getIdentifier("webview_right", "drawable", a().getPackageName()));
    	        } else {
    	            ((ImageView) rootView.findViewById(a().getResources().getIdentifier("btnRight", "id", a().getPackageName()))).setImageResource(a().getResources().getIdentifier("webview_right_bw", "drawable", a().getPackageName()));
    	        }

    	}
       
       
    }
}
