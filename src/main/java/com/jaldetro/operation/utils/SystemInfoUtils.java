/*
 * Reports free storage space and human-readable sizes, checks for launchable apps, and supplies
 * two build labels, the build branch and the big version. getBuildBranch and getBigVersion share
 * readRawResource and store what it returns in their own preference files. Later calls skip the
 * resource unless the stored value is empty.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class SystemInfoUtils {

  public static int getAvailableMb(String path) {
    long size = 0;
    if (path != null) {
      StatFs fs = new StatFs(path);
      long blocks = fs.getBlockSize();
      // Available bytes shifted right by 20 give whole megabytes: 262144 free blocks of 4096 bytes
      // are 1073741824 bytes, or 1024 MB.
      size = (fs.getAvailableBlocks() * blocks) >>> 20;
    }
    return (int)size;
  }

  public static String formatSize(long size) {
    String suffix = "KB";
    float f;
    // Sizes up to 10485.76 are shown in KB and larger ones in MB, with the float text cut to two
    // decimals: 5000 gives "4.88 KB" and 20000 gives "0.01 MB".
    if (size <= 10485.76) {
      f = size / 1024.0f;
    } else {
      f = size / (1024.0f * 1024.0f);
      suffix = "MB";
    }
    String str = Float.valueOf(f).toString();
    int dotIndex = str.indexOf(".");
    if (dotIndex > 0 && dotIndex < str.length() - 1) {
      if (str.length() >= dotIndex + 3) {
        dotIndex += 3;
      } else {
        dotIndex = str.length();
      }
      str = str.substring(0, dotIndex);
    }
    return str + " " + suffix;
  }

  public static boolean isAppInstalled(Context context, String packageName) {
    PackageManager manager = context.getPackageManager();
    // Only packages with a launcher entry count as installed; a package without a launch intent
    // reports false.
    Intent intent = manager.getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    return true;
  }

  public static String getBuildBranch(Context context) {
    final String KEY = "preferences_key_build_branch";
    final String NAME = "preferences_build_branch";
    final String ID = "bbconfig";
    SharedPreferences pre = context.getSharedPreferences(NAME,
      Context.MODE_PRIVATE);
    String value = pre.getString(KEY, "");
    // An empty stored value triggers a resource read. If the resource itself is empty, the empty
    // string is stored and the read repeats on the next call.
    if (value.equals("")) {
      int id = context.getResources().getIdentifier(ID, "raw", context.getPackageName());
      value = readRawResource(context, id);
      context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, value).commit();
    }
    return value;
  }

  public static String getBigVersion(Context context) {
    final String KEY = "preferences_key_big_version";
    final String NAME = "preferences_big_version";
    final String ID = "bvconfig";
    String value = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, "");
    if (value.equals("")) {
      int id = context.getResources().getIdentifier(ID, "raw", context.getPackageName());
      value = readRawResource(context, id);
      context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY, value).commit();
    }
    return value;
  }

  private static String readRawResource(Context context, int id) {
    String TAG = "Utilities";
    String str = "";
    BufferedReader bufferedReader = null;
    InputStream inputStream = context.getResources().openRawResource(id);
    try {
      // The resource is decoded as gb2312 and its lines are joined without separators, so a
      // multi-line file becomes one string.
      bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "gb2312"));
    } catch (UnsupportedEncodingException e) {
      AppLogger.logWarning(TAG, e.getStackTrace().toString());
    }
    try {
      String temp = "";
      while ((temp = bufferedReader.readLine()) != null) {
        str = str + temp;
      }
      bufferedReader.close();
      inputStream.close();
    } catch (IOException e) {
      AppLogger.logWarning(TAG, e.getStackTrace().toString());
    }
    return str;
  }
}
