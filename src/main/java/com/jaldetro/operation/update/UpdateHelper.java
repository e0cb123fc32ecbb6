/*
 * Static helpers for the update package: a lazily created shared UpdateProvider, and the
 * PackageInfo of the installed app.
 */
package com.jaldetro.operation.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jaldetro.operation.utils.AppLogger;

public final class UpdateHelper {
    private static UpdateProvider provider;

    public static UpdateProvider getProvider(Context ctx) {
        // The provider keeps the first context passed for all later calls; contexts passed
        // afterwards are ignored.
        if (provider == null) {
            provider = new PreferenceUpdateProvider(ctx);
        }
        return provider;
    }

    public static PackageInfo getPackageInfo(Context ctx) {
    	PackageManager pm = ctx.getPackageManager();
    	String packageName = ctx.getPackageName();
    	
    	PackageInfo info = null;
		try {
			// Flags 0 requests no extra package details. If the package is not found, the error is
			// logged and null is returned.
			info = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			 AppLogger.logError("UpdateHelper",e.toString());
		}
		
    	return info;
    }

}
