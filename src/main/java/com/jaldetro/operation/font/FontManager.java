/*
 * Applies downloaded TTF fonts and caches the active Typeface. applyFont joins an item's directory
 * and file name into a path, stores it under the "fonts" preference, updates the states of the old
 * and new items in AppDownloadDatabase and clears the cached typeface, which loadTypeface rebuilds
 * from PrefUtils.getFonts on next use. isFontApplied and isFontDownloaded build the path the same
 * way.
 */
package com.jaldetro.operation.font;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.jaldetro.operation.appdownload.AppDownloadDatabase;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.utils.PrefUtils;
import com.jaldetro.operation.utils.StoragePathUtils;

import java.io.File;

public final class FontManager {
	/**
	 * Resolved once when the class loads; getFontFile places every font file here.
	 */
	private static String fontDir = StoragePathUtils.getTtfDir();
	public static String tag = "FontUtil";
    public static String fontChangeAction = "font-change";

	public static Typeface typeface;
    /**
     * Lives only in memory, so after a restart the first applyFont has no previous item to reset.
     */
    private static AppDownloadItem appliedItem;

    private static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			if (isValidFontFile(PrefUtils.getFonts(context))) {
				try {
					typeface = Typeface.createFromFile(PrefUtils.getFonts(context));
				} catch (Exception e) {
				}
			} else {
				// When the stored path is null, not an existing file or not ending in "ttf", the
				// "fonts" preference is removed; a failed load inside the try leaves it in place
				// and returns null.
				PreferenceManager.getDefaultSharedPreferences(context)
						.edit()
						.remove("fonts")
						.commit();
			}
		}

		return typeface;
	}

	public static File getFontFile(String url) {
		String filename = url.substring(url.lastIndexOf("/") + 1);
		// Names over 50 characters are cut to their last 20, e.g. a 60-character name keeps
		// characters 40 to 59.
		String name = filename.length() > 50 ? (filename.substring(filename.length() - 20)) : filename;
		return new File(fontDir, name);
	}

	public static boolean isFontApplied(Context context, AppDownloadItem fontItem) {
        String path = fontItem.getFilePath();
		if (!path.endsWith("/")) {
			path = path + "/";
		}
        path = path + fontItem.getFileName();
		String savedPath = PrefUtils.getFonts(context);
		if (savedPath != null && savedPath.equals(path)) {
			Typeface tf = loadTypeface(context);
			if (tf != null) {
				return true;
			}
		}

		return false;
	}

	private static boolean saveFontPath(Context context, String fontPath) {
		if (isValidFontFile(fontPath)) {
			try {
				// Only a path that passes isValidFontFile is test-loaded; any other path is stored
				// without this check.
				Typeface.createFromFile(fontPath);
			} catch (Exception e) {
				return false;
			}
		}

		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putString("fonts", fontPath)
				.commit();
		return true;
	}

    public static boolean isFontDownloaded(AppDownloadItem fontItem) {
        String fontPath = fontItem.getFilePath();
        if (!fontPath.endsWith("/")) {
            fontPath = fontPath + "/";
        }
        fontPath = fontPath + fontItem.getFileName();
        return (new File(fontPath)).exists();
    }

	public static boolean applyFont(Context context, AppDownloadItem fontItem) {
		String fontPath = fontItem.getFilePath();
		if (!fontPath.endsWith("/")) {
			fontPath = fontPath + "/";
		}
		fontPath = fontPath + fontItem.getFileName();

		boolean result = saveFontPath(context, fontPath);
		if (result) {
            if (appliedItem != null) {
                appliedItem.setItemState(11);
                AppDownloadDatabase.getInstance(context).update(appliedItem);
            }
            fontItem.setItemState(12);
            AppDownloadDatabase.getInstance(context).update(fontItem);
            appliedItem = fontItem;
            typeface = null;
        }

		return result;
	}

	private static boolean isValidFontFile(String filename) {
		return filename != null && new File(filename).exists() && filename.endsWith("ttf");
	}

}
