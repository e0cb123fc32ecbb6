/*
 * Maps each of the five density buckets of PhoneInfoStateManager.DpiType to a short lowercase
 * label, in a shared package-private table filled once when the class loads.
 */
package com.jaldetro.operation.utils;

import java.util.HashMap;

final class DpiTypeNameMap {
  public static final HashMap<PhoneInfoStateManager.DpiType, String> dpiNames = new HashMap<PhoneInfoStateManager.DpiType, String>();

  static {
    dpiNames.put(PhoneInfoStateManager.DpiType.M, "m");
    dpiNames.put(PhoneInfoStateManager.DpiType.H, "h");
    dpiNames.put(PhoneInfoStateManager.DpiType.XH, "xh");
    dpiNames.put(PhoneInfoStateManager.DpiType.XXH, "xxh");
    dpiNames.put(PhoneInfoStateManager.DpiType.XXXH, "xxxh");
  }
}
