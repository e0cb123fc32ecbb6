/*
 * Two small checks: whether a named file exists in the app's private files directory, and whether
 * a string is null, empty or whitespace only.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

  public static boolean fileExists(Context context, String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return false;
    }
    File file = new File(context.getFilesDir(), fileName);
    return file.exists();
  }

  public static boolean isBlank(String s) {
    return s == null || TextUtils.isEmpty(s.trim());
  }

}
