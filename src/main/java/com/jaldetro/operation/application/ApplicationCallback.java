package com.jaldetro.operation.application;

/**
 * What the application supplies to {@link AbsApplication}.
 */
public interface ApplicationCallback {

	/**
	 * @return the application's raw resource of the preset image data
	 */
	int getPresetDataResId();
}
