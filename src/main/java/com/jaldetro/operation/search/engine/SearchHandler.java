/*
 * Turns a keyword into a result page by appending it, encoded, to the current engine's request URL
 * and starting SearchResultActivity with that URL. The current engine is read from preferences in
 * the constructor and written back on every change, while the engine list lives only in memory.
 * Until setEngines runs, getEngineIndex reports -1 for every engine. The keyword is set by search,
 * setQuery or setTitle and cleared by resetSearch.
 */
package com.jaldetro.operation.search.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.SearchResultActivity;
import com.jaldetro.operation.utils.PrefUtils;

import java.util.ArrayList;

/**
 * Runs searches and opens pages in {@link SearchResultActivity}. Keeps the engine list (the items
 * of operation point 28), the current engine (saved in prefs, so it stays across starts) and the
 * keyword of the page being shown.
 */
public class SearchHandler {
	private static final String KEY_CURRENT_ENGINE = "current_engine";

	private final Context context;
	private final SearchEngine engine;
	private String homeAction;
	private boolean hideMode;
	private String keyword;
	private ArrayList<AppDownloadItem> engines;
	private AppDownloadItem currentEngine;

	SearchHandler(Context context, SearchEngine engine) {
		this.context = context;
		this.engine = engine;
		// Null when nothing was saved, and search then opens nothing until setEngines or
		// setCurrentEngine supplies an engine.
		currentEngine = PrefUtils.getObjectFromPrefs(context, AppDownloadItem.class, KEY_CURRENT_ENGINE);
	}

	/**
	 * The intent action of the application's home screen, started by {@link #resetSearch()}.
	 */
	public void setHomeAction(String action) {
		homeAction = action;
	}

	/**
	 * Opens the current engine's request URL with the encoded keyword appended. Without an engine
	 * nothing is opened.
	 */
	public void search(String keyword) {
		if (currentEngine != null) {
			setQuery(keyword);
			// e.g. a request URL ending in "q=" and the keyword "a b" open a URL ending in
			// "q=a%20b", so the engine URL must end where the keyword goes.
			openUrl(currentEngine.getRequestUrl() + Uri.encode(keyword));
		}
	}

	public void loadUrl(String url) {
		openUrl(url);
	}

	public void openUrl(String url) {
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("request_url", url);
		// SearchEngineManager gives this class the application context, which can start an
		// activity only with NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The title of a page opened by an item: its words are the keyword of that page.
	 */
	public void setTitle(String title) {
		keyword = title;
	}

	public void setQuery(String query) {
		keyword = query;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Hide mode (a page opened from a home-screen shortcut) has no search box.
	 */
	public void setHideMode(boolean hide) {
		hideMode = hide;
	}

	public boolean isSearchEnabled() {
		return !hideMode;
	}

	/**
	 * Forgets the keyword and goes back to the application's home screen, if it named one.
	 */
	public void resetSearch() {
		keyword = null;
		if (homeAction != null) {
			Intent intent = new Intent(homeAction);
			// setPackage limits the action to this app's own activities.
			intent.setPackage(context.getPackageName());
			// CLEAR_TOP with SINGLE_TOP brings back a running home activity and closes those above
			// it instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * True when the application gave no engine of its own (and so no home screen to go back to).
	 */
	public boolean isDefaultEngine() {
		return engine == null;
	}

	public ArrayList<AppDownloadItem> getEngines() {
		return engines;
	}

	/**
	 * The saved current engine stays if the new list holds it; otherwise the first engine becomes
	 * the current one.
	 */
	public void setEngines(ArrayList<AppDownloadItem> engines) {
		this.engines = engines;
		// Membership uses equals on the whole JSON, so a saved engine whose fields changed on the
		// server counts as absent and the first engine replaces it; an empty list keeps the
		// current one.
		if (getEngineIndex(currentEngine) < 0 && engines.size() > 0) {
			setCurrentEngine(engines.get(0));
		}
	}

	public AppDownloadItem getCurrentEngine() {
		return currentEngine;
	}

	public void setCurrentEngine(AppDownloadItem engine) {
		currentEngine = engine;
		// Written on every call, so the choice survives a restart and the constructor reads it
		// back.
		PrefUtils.saveObjectToPrefs(context, engine, KEY_CURRENT_ENGINE);
	}

	public int getEngineIndex(AppDownloadItem engine) {
		// Returns -1 both when no list is set and when the engine is absent.
		return engines == null ? -1 : engines.indexOf(engine);
	}
}
