/*
 * Resolves directories on external storage for fonts, icons and version files, creating them on
 * demand, and finds a storage root that prefers a removable SD card. getExternalStorageRoot yields
 * a path only when storage is mounted with a non-empty directory, and the per-feature getters
 * build on it. getAppIconDir falls back to the app's private files directory. getStorageRoot scans
 * the writable, visible directories under the top segment of the external storage path and checks
 * each against /proc/mounts and /proc/partitions through isRemovableMount. It caches the chosen
 * path for later calls.
 */
package com.jaldetro.operation.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class StoragePathUtils {

  /**
   * Holds the result of the first getStorageRoot call; nothing in this class clears it, so later
   * calls return it unchanged.
   */
  private static String cachedPath = null;
  private static Object cacheLock = new Object();

  /**
   * 获取字体路径
   */
  public static String getTtfDir() {
    String ttfPath = getExternalStorageRoot() + "/SearchBarWidget/sttf/";
    File file = new File(ttfPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    return ttfPath;
  }

  /**
   * 获取Icon位置
   */
  public static String getSearchBarWidgetDir() {
    String iconPath = getExternalStorageRoot() + "/SearchBarWidget/.appiconSearchBar/";
    File file = new File(iconPath);
    if (!file.exists()) {
      file.mkdirs();
    }
    return iconPath;
  }

  public static String getAppIconDir(Context context) {
    if (getExternalStorageRoot() != null) {
      return ensureDir(getExternalStorageRoot()
        + File.separator + "jaldetro/searchbar/app");
    }
    return ensureDir(context.getFilesDir() + File.separator + "jaldetro/searchbar/app");
  }

  /**
   * Returns the path string whether or not mkdirs succeeded; a caller that needs the directory
   * must check it itself.
   */
  private static String ensureDir(String pathName) {
    File dir = new File(pathName);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return pathName;
  }

  public static String getVersionDir() {
    String root = StoragePathUtils.getExternalStorageRoot();
    if (root == null) {
      return null;
    }
    final String dir = root + "/SearchBarWidget/version/";
    return ensureDir(dir);
  }

  private static String getExternalStorageRoot() {
    if (isExternalMounted()) {
      return Environment.getExternalStorageDirectory().toString();
    }
    return null;
  }

  private static boolean isExternalMounted() {
    boolean ret = false;
    try {
      ret = (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED));
      if (ret) {
        final String path = getExternalPathOrEmpty();
        ret = !(path.equals("") || path == "");
      }
    } catch (Exception e) {
      e.printStackTrace();
      ret = false;
    }

    return ret;
  }

  private static String getExternalPathOrEmpty() {
    return (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_REMOVED) == false)
      && Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment
      .getExternalStorageDirectory().getAbsolutePath() : "";
  }

  /**
   * 判断目录是否挂载在外置SD卡上
   */
  private static boolean isRemovableMount(String dirName) {
    boolean removable = false;
    String removeDev = "";
    String mountPointStr = null;
    BufferedReader bufferedReader = null;
    String mounts = "/proc/mounts";

    // Keeps at most the first two path segments. For "/storage/sdcard1/foo" the third slash is at
    // index 16, giving "/storage/sdcard1"; a shorter path is used whole.
    int index = dirName.indexOf('/');
    index = dirName.indexOf('/', index + 1);
    index = dirName.indexOf('/', index + 1);
    if (index != -1) {
      mountPointStr = dirName.substring(0, index);
    } else {
      mountPointStr = dirName;
    }
    // The trailing space makes the match end at a field boundary in /proc/mounts, so
    // "/storage/sdcard1" does not also match "/storage/sdcard10".
    mountPointStr += " ";
    if (new File(mounts).exists()) {
      try {
        bufferedReader = new BufferedReader(new FileReader(mounts));
        while (true) {
          String curReadLine = bufferedReader.readLine();
          if (curReadLine == null) {
            break;
          } else {
            if (curReadLine.contains(mountPointStr) == true) {
              String[] fields = curReadLine.split(" ");
              removeDev = fields[0];
              // The device field is cut after its last colon and padded with spaces, so a field
              // like "/dev/block/vold/179:33" becomes " 33 ", a whole token to look for in
              // /proc/partitions.
              int markIndex = removeDev.lastIndexOf(':');
              removeDev = removeDev.substring(markIndex + 1, removeDev.length());
              if (!TextUtils.isEmpty(removeDev)) {
                removeDev = " " + removeDev + " ";
              }
              break;
            }
          }
        }
      } catch (FileNotFoundException e) {
      } catch (IOException e) {
      } finally {
        try {
          bufferedReader.close();
        } catch (IOException e) {
        }
      }
      // check removeable device
      if (TextUtils.isEmpty(removeDev)) {
        return removable;
      }

      String partitions = "/proc/partitions";
      if (new File(partitions).exists()) {
        try {
          bufferedReader = new BufferedReader(new FileReader(partitions));
          while (true) {
            String curReadLine = bufferedReader.readLine();
            if (curReadLine == null) {
              break;
            } else {
              if (curReadLine.contains(removeDev) == true) {
                // The first partitions line containing that token decides the result: it counts as
                // removable only when the same line names mmcblk1 (mmcblk1p1 also contains it).
                if (curReadLine.contains("mmcblk1p1") || curReadLine.contains("mmcblk1")) {
                  removable = true;
                }
                break;
              }
            }
          }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
          try {
            bufferedReader.close();
          } catch (IOException e) {
          }
        }
      }
    }

    return removable;
  }

  public static String getStorageRoot() {
    synchronized (cacheLock) {
      if (cachedPath != null) {
        return cachedPath;
      }
    }
    String cardPath = null;
    String sdcard = null;
    File storageRoot = null;
    sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
    // Cuts the external path to its first segment, e.g. "/storage/emulated/0" to "/storage", whose
    // writable, visible subdirectories become the candidates.
    int markPosition = sdcard.indexOf('/', 1);
    if (markPosition < 0) {
      markPosition = sdcard.length();
    }

    sdcard = sdcard.substring(0, markPosition);
    storageRoot = new File(sdcard + "/");
    File[] devFiles = storageRoot.listFiles(new WritableDirFilter());
    int N = devFiles == null ? 0 : devFiles.length;
    int removablePosition = -1;
    for (int i = 0; i < N; i++) {
      String currentPath = devFiles[i].getAbsolutePath();
      if (isRemovableMount(currentPath) == true) {
        removablePosition = i;
        break;
      }
    }

    // Preference order is the first candidate on a removable mount, then the first candidate
    // listed, then the external storage directory itself; a trailing slash is added before
    // caching.
    if (-1 != removablePosition) {
      cardPath = devFiles[removablePosition].getAbsolutePath();
    } else {
      if (N > 0) {
        cardPath = devFiles[0].getAbsolutePath();
      } else {
        cardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
      }
    }
    if (!cardPath.endsWith("/")) {
      cardPath += "/";
    }

    cachedPath = cardPath;
    return cardPath;
  }
}
