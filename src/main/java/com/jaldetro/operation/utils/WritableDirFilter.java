/*
 * Accepts only directories that are not hidden and are writable; getStorageRoot uses it to pick
 * candidate storage roots.
 */
package com.jaldetro.operation.utils;

import java.io.File;
import java.io.FileFilter;

final class WritableDirFilter implements FileFilter {
  @Override
  public final boolean accept(File pathname) {
    return pathname.isDirectory() && pathname.isHidden() == false
      && pathname.canWrite() == true;
  }
}
