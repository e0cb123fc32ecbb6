package com.jaldetro.operation.constants;

/**
 * The types of server items this version can act on. Both arrays are sorted ascending for
 * Arrays.binarySearch.
 */
public final class SupportedTypes {

	/** 1 app (APK), 2 web link, 3 font. */
	public static final int[] RESOURCE_TYPES = {1, 2, 3};

	/** 1 recommend dialog, 2 detail page, 3 VIEW intent, 4 in-app web page, 5 direct download. */
	public static final int[] SHOW_TYPES = {1, 2, 3, 4, 5};
}
