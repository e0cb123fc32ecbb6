/*
 * Resolves the raw resource "pre_image_data" by name, in the application's own package, at runtime
 * rather than through R. getIdentifier yields 0 when no such resource exists.
 */
package com.jaldetro.searchbarwidget;

import com.jaldetro.operation.application.ApplicationCallback;

/**
 * Supplies this app's resources to AbsApplication.
 */
final class SearchBarApplicationCallback implements ApplicationCallback {
	private final SearchBarApplication application;

	SearchBarApplicationCallback(SearchBarApplication application) {
		this.application = application;
	}

	@Override
	public int getPresetDataResId() {
		return application.getResources().getIdentifier("pre_image_data", "raw", application.getPackageName());
	}
}
