/*
 * Builds a browser page whose layout and view ids are looked up by name in the host app's
 * resources. It wires the WebView's chrome client, page client and download listener to this
 * fragment and offers navigation calls to its activity. The WebView exists only after
 * onCreateView, so hasPage tells callers when the navigation methods can be used. startIntent and
 * startDownload are entry points that other classes of the package call with this fragment.
 */
package com.jaldetro.browser.home;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Hosts one WebView with a progress bar. Links are routed by UrlLoadingWebViewClient, progress is
 * shown by ProgressChromeClient, and the PageListener hears of page starts, finishes and resets.
 */
public class BrowserFragment extends Fragment {
    public static final String TAG = BrowserFragment.class.getSimpleName();

    WebView webView;
    ProgressBar progressBar;
    boolean progressShown;
    PageListener pageListener;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // getIdentifier returns 0 for a name the package lacks, so the layout "web_fragment_view"
        // and the ids "webview" and "prgBar" must exist in the host app.
        View view = inflater.inflate(context.getResources().getIdentifier("web_fragment_view", "layout",
                context.getPackageName()), container, false);
        webView = (WebView) view.findViewById(context.getResources().getIdentifier("webview", "id",
                context.getPackageName()));
        progressBar = (ProgressBar) view.findViewById(context.getResources().getIdentifier("prgBar", "id",
                context.getPackageName()));
        webView.getSettings().setJavaScriptEnabled(true);
        // All three are attached before the view is returned, so any later loadUrl already goes
        // through them.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new UrlLoadingWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new WebView is empty: the listener loads what its screen shows.
        if (pageListener != null) {
            pageListener.onPageReset();
        }
    }

    public final void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    /**
     * False before onCreateView; the navigation methods below all dereference webView and need
     * this to be true.
     */
    public final boolean hasPage() {
        return webView != null;
    }

    public final void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    public final void goBack() {
        webView.goBack();
    }

    public final boolean canGoForward() {
        return webView.canGoForward();
    }

    public final void goForward() {
        webView.goForward();
    }

    public final void reload() {
        webView.reload();
    }

    /** Loads the home page kept in AppPreferences. */
    public final void goHome() {
        // Needs an attached fragment, since getActivity supplies the context for AppPreferences.
        loadUrl(AppPreferences.getInstance(getActivity()).getHomeUrl());
    }

    final void startIntent(Intent intent) {
        startActivity(intent);
    }

    /** Hands the file to the system download manager, saved as fileName in the Downloads folder. */
    static void startDownload(BrowserFragment owner, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The id that enqueue returns below is dropped, so this class cannot query or cancel the
        // download afterwards.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) owner.getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
