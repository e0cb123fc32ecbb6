/*
 * Hashes the toString() form of an object or of a download-item list with MD5 and returns the raw
 * digest bytes wrapped in a String. Both methods take the same steps and return null for null
 * input or when no MD5 provider can be obtained.
 */
package com.jaldetro.operation.utils;

import com.jaldetro.operation.appdownload.AppDownloadItem;

import java.security.MessageDigest;
import java.util.ArrayList;

public final class Md5Util {
  public static String md5(Object data) {
    if (data != null) {
      MessageDigest md = null;
      try {
        md = MessageDigest.getInstance("MD5");
      } catch (Exception e) {
        e.printStackTrace();
        AppLogger.logInfo("MD5Util", "MessageDigest-MD5 get failed! Exception = " + e.toString());
      }
      if (md != null) {
        // The hash covers only what toString() yields, so two inputs hash alike exactly when their
        // toString() text matches.
        md.update(data.toString().getBytes());
        byte [] byMd5 = md.digest();
        return new String(byMd5);
      }
    }
    return null;
  }

  public static String md5OfList(ArrayList<AppDownloadItem> list) {
    if (list != null) {
      MessageDigest md = null;
      try {
        md = MessageDigest.getInstance("MD5");
      } catch (Exception e) {
        e.printStackTrace();
        AppLogger.logInfo("MD5Util", "MessageDigest-MD5 get failed! Exception = " + e.toString());
      }
      if (md != null) {
        md.update(list.toString().getBytes());
        byte [] byMd5 = md.digest();
        return new String(byMd5);
      }
    }
    return null;
  }
}
