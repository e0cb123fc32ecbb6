/*
 * Builds the JSON bodies for operation requests from device and app state, and writes strings into
 * files under the app's private storage. Both builders gather channel, call count, version and
 * density values through PhoneInfoStateManager and PrefUtils. They differ in key names and in
 * whether caller parameters are merged. A JSONException stops the filling early, and the keys put
 * so far are still returned as text.
 */
package com.jaldetro.operation.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OperationUtils {
  public static String buildRequestJson(Context context, int type) {
    JSONObject json = new JSONObject();
    try {
      json.put("id_arr", type);
      json.put("chs", PhoneInfoStateManager.getChannelConfig(context));
      json.put("phs", PrefUtils.getCallCount(context));
      json.put("lcvn", PhoneInfoStateManager.getVersionName(context));
      json.put("lcvc", PhoneInfoStateManager.getVersionCode(context));
      // The dpi key is added only when the density maps to a DpiType; otherwise it is left out
      // rather than sent empty.
      PhoneInfoStateManager.DpiType dpiType = PhoneInfoStateManager.DpiType.getDpiType(PhoneInfoStateManager.getDensityDpi(context));
      if (dpiType != null) {
        String dpiTypeStr = dpiType.getParamStr();
        json.put("dpi", dpiTypeStr);
      }
      AppLogger.logInfo("OperationUtils", "json = " + json.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json.toString();
  }

  public static String buildRequestJsonWithParams(Context context, int type, HashMap<String, String> params) {
    JSONObject json = new JSONObject();
    try {
      json.put("pid", type);
      json.put("chl", PhoneInfoStateManager.getChannelConfig(context));
      json.put("ct", PrefUtils.getCallCount(context));
      PhoneInfoStateManager.DpiType dpiType = PhoneInfoStateManager.DpiType.getDpiType(PhoneInfoStateManager.getDensityDpi(context));
      if (dpiType != null) {
        String dpiTypeStr = dpiType.getParamStr();
        json.put("dpi", dpiTypeStr);
      }
      // Caller params are put after pid, chl, ct and dpi, so a param with one of those keys
      // replaces it, while vn and vc are put afterwards and override a param of the same name.
      if (params != null && params.size() != 0) {
        for (String key : params.keySet()) {
          json.put(key, params.get(key));
        }
      }
      json.put("vn", PhoneInfoStateManager.getVersionName(context));
      json.put("vc", PhoneInfoStateManager.getVersionCode(context));
      AppLogger.logInfo("OperationUtils", "json = " + json.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json.toString();
  }

  /**
   * Synchronized on the class so concurrent writes do not interleave. FileWriter without append
   * replaces earlier contents, and true is returned only after the whole string has been copied in
   * 64-char chunks and flushed.
   */
  public static synchronized boolean writeStringToFile(Context context, String str, String fileName) {
    BufferedReader reader = null;
    BufferedWriter output = null;
    try {
      File storeFile = new File(context.getFilesDir(), fileName);
      // fileName may contain subfolders, so missing parent directories are created first.
      if (!storeFile.getParentFile().exists()) {
        storeFile.getParentFile().mkdirs();
      }
      reader = new BufferedReader(new StringReader(str));
      output = new BufferedWriter(new FileWriter(storeFile));
      char[] buf = new char[64];
      int n = 0;
      while ((n = reader.read(buf)) != -1) {
        output.write(buf, 0, n);
      }
      output.flush();
      return true;
    } catch (IOException ioe) {
      ioe.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
        if (output != null) {
          output.close();
        }
      } catch (IOException ioe) {
        ioe.printStackTrace();
      }
    }
    return false;
  }
}
