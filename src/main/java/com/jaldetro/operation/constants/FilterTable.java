/*
 * Flags which show type and resource type pairs are supported, indexed by each code minus one.
 */
package com.jaldetro.operation.constants;

/**
 * Which show type fits which resource type: SUPPORT_TABLE[showType - 1][resourceType - 1], 0 means
 * the pair is not supported. Apps and fonts can be downloaded (dialog, detail page, download), an
 * app or a web link can be opened as a VIEW intent, and only a web link opens as an in-app page.
 */
public final class FilterTable {

	/**
	 * e.g. show type 3 with resource type 2 reads SUPPORT_TABLE[2][1], which is 1; codes outside 1
	 * to 5 and 1 to 3 fall off the array.
	 */
	public static final int[][] SUPPORT_TABLE = {
			// app, link, font
			{1, 0, 1}, // 1 recommend dialog
			{1, 0, 1}, // 2 detail page
			{1, 1, 0}, // 3 VIEW intent
			{0, 1, 0}, // 4 in-app web page
			{1, 0, 1}, // 5 direct download
	};
}
