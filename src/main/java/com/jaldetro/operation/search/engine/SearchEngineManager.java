/*
 * Keeps one static SearchHandler for all callers: init always builds a new one and replaces the
 * old, getInstance builds one only when none exists yet, and getSearchHandler is the same call.
 */
package com.jaldetro.operation.search.engine;

import android.content.Context;

/**
 * Holds the one {@link SearchHandler} of the process. The application creates it with its engine
 * in onCreate; a caller that comes first gets a handler with the library's default engine.
 */
public final class SearchEngineManager {
	private static SearchHandler searchHandler;

	public static SearchHandler init(Context context, SearchEngine engine) {
		// Storing only the application context keeps the static handler from holding an activity.
		searchHandler = new SearchHandler(context.getApplicationContext(), engine);
		return searchHandler;
	}

	public static SearchHandler getInstance(Context context) {
		if (searchHandler == null) {
			// This handler has no engine, so its isDefaultEngine returns true.
			init(context, null);
		}
		return searchHandler;
	}

	public static SearchHandler getSearchHandler(Context context) {
		return getInstance(context);
	}
}
