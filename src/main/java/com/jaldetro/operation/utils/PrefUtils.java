/*
 * Reads and writes small pieces of operation state in SharedPreferences: Gson-serialized objects,
 * request timestamps, a joined list of shortcut hashes, counters and flags. Values are spread over
 * several preference files, one per concern, while generic objects and the update item share the
 * application-scoped file returned by getSharedPrefs. Request throttling pairs saveRequestTime
 * with isRequestDue; both are keyed by the decimal id in the same file. isShowUpdateDue picks its
 * interval from the build branch and big version read through SystemInfoUtils.
 */
package com.jaldetro.operation.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.jaldetro.operation.CacheDurationHelper;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PrefUtils {
  /**
   * Returns null when the key is missing or empty, since the stored string defaults to empty and
   * is parsed only when non-empty; it reads the same file that saveObjectToPrefs writes.
   */
  public static final <T> T getObjectFromPrefs(Context context, Class<T> clazz, String key) {
    String data = getSharedPrefs(context).getString(key, "");
    T object = null;
    if (!TextUtils.isEmpty(data)) {
      object = new GsonBuilder().create().fromJson(data, clazz);
    }
    return object;
  }

  public static String getFonts(Context context) {
    String str = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("fonts", "null");
    // The literal string "null" serves as the default, so both a missing key and a stored "null"
    // come back as a real null.
    if ("null".equals(str)) {
      str = null;
    }
    return str;
  }

  public static <T> String toJson(List<T> objects) {
    Gson gson = new Gson();
    String json = gson.toJson(objects);
    return json;
  }

  public static <T> List<T> fromJsonList(String json, Class<T[]> arrayClass) {
    Gson gson = new Gson();
    T[] objects = gson.fromJson(json, arrayClass);
    // Arrays.asList gives a fixed-size view, so copying into an ArrayList lets callers add and
    // remove elements.
    return new ArrayList<T>(Arrays.asList(objects));
  }

  public static final void saveRequestTime(Context context, int id) {
    SharedPreferences pre = context.getSharedPreferences("operation_request_time",
      Context.MODE_PRIVATE);
      pre.edit().putLong(Integer.toString(id), System.currentTimeMillis())
      .commit();
  }

  public static void saveUpdateItem(Context context, AppDownloadItem item) {
    Gson gson = new Gson();
    String json = gson.toJson(item);
    getSharedPrefs(context).edit().putString("update_item", json).commit();
  }

  public static final void saveObjectToPrefs(Context context, final Object object, String key) {
    Gson gson = new GsonBuilder().create();
    String data = gson.toJson(object);
    getSharedPrefs(context).edit().putString(key, data).commit();
  }

  public static final void saveShortcutMd5List(Context context, ArrayList<String> list) {
    SharedPreferences pre = context.getSharedPreferences(
      "create_shortcut_md5_list", Context.MODE_PRIVATE);
    StringBuffer strBuffer = new StringBuffer();
    // Joins entries with "-", so ["a","b","c"] is stored as "a-b-c" and an empty list as an empty
    // string.
    for (int i = 0; i < list.size(); i++) {
      if (i == 0) {
        strBuffer.append(list.get(i));
      } else {
        strBuffer.append("-" + list.get(i));
      }
    }
    pre.edit().putString("shortcut_app_download_item_list_md5", strBuffer.toString()).commit();
  }

  public static final boolean isRequestDue(Context context, int id, boolean force) {
    if (force) {
      return true;
    } else {
      SharedPreferences pre = context.getSharedPreferences("operation_request_time",
        Context.MODE_PRIVATE);
      long lastUpdateTime = pre.getLong(Integer.toString(id), 0);
      // An id never saved reads as 0, so the elapsed time is the full current timestamp and the
      // request counts as due; force skips the check altogether.
      return System.currentTimeMillis() - lastUpdateTime > CacheDurationHelper.getCacheDuration(context);
    }
  }

  public static final String[] getDownloadFromUsList(Context context, String key) {
    SharedPreferences pre = context.getSharedPreferences("operation_download_from_us_list",
      Context.MODE_PRIVATE);
    String value = pre.getString(key, "");
    // With nothing stored, the empty default splits into a one-element array holding an empty
    // string, not an empty array.
    return value.split(",");
  }

  public static final int getCallCount(Context context) {
    SharedPreferences pre = context.getSharedPreferences("operation_call_count",
      Context.MODE_PRIVATE);
    return pre.getInt("call_count", 0);
  }

  public static final void setAutoSyncHandleIndex(Context context, int index) {
    SharedPreferences pre = context.getSharedPreferences("operation_auto_sync_handle_index",
      Context.MODE_PRIVATE);
    pre.edit().putInt("auto_sync_handle_index", index).commit();
  }

  public static final void removeInstallFromUs(Context context, String key) {
    SharedPreferences pre = context.getSharedPreferences("operation_install_from_us",
      Context.MODE_PRIVATE);
    pre.edit().remove(key).commit();
  }

  public static SharedPreferences getSharedPrefs (Context context) {
    return context.getApplicationContext().getSharedPreferences("sp_fuliang", Context.MODE_PRIVATE);
  }

  public static final boolean isShowUpdateDue(Context context) {
    SharedPreferences pre = context.getSharedPreferences("show_update", Context.MODE_PRIVATE);
    long lastShowTime = pre.getLong(Integer.toString(7), 0);
    long timeDifference = System.currentTimeMillis() - lastShowTime;
    String buildBranch = SystemInfoUtils.getBuildBranch(context);
    String bigVersion = SystemInfoUtils.getBigVersion(context);
    // Only master builds of the domestic or foreign big version use the shorter 200000 ms
    // interval. Every other combination, including master with another big version, falls through
    // to twelve hours (AlarmManager.INTERVAL_HALF_DAY).
    if (buildBranch.equals("master")) {
      if (bigVersion.equals("domestic") || bigVersion.equals("foreign")) {
        return timeDifference > 200000;
      }
    } else if (buildBranch.equals("release")) {
      if (bigVersion.equals("domestic") || bigVersion.equals("foreign")) {
        return timeDifference > AlarmManager.INTERVAL_HALF_DAY;
      }
    }
    return timeDifference > AlarmManager.INTERVAL_HALF_DAY;
  }
}
