/*
 * Picks a cache lifetime in milliseconds from the build branch and region: 30 seconds (30000) for
 * master builds marked domestic or foreign, otherwise six hours (21600000).
 */
package com.jaldetro.operation;

import android.app.AlarmManager;
import android.content.Context;

import com.jaldetro.operation.utils.SystemInfoUtils;

public final class CacheDurationHelper {

    public static long getCacheDuration(Context context) {
        // Six hours is the fallback for every branch and region not matched below, including
        // unknown branch names.
        long duration = AlarmManager.INTERVAL_HOUR * 6;

        String branchName = SystemInfoUtils.getBuildBranch(context);
        String bigName = SystemInfoUtils.getBigVersion(context);

        // The 30-second case applies only when the branch is "master" and the region is one of the
        // two named values.
        if (branchName.equals("master")) {
            if (bigName.equals("domestic")) {
                duration = 1000 * 30;
            } else if (bigName.equals("foreign")) {
                duration = 1000 * 30;
            } else {
                duration = AlarmManager.INTERVAL_HOUR * 6;
            }
        } else if (branchName.equals("release")) {
            if (bigName.equals("domestic")) {
                duration = AlarmManager.INTERVAL_HOUR * 6;
            } else if (bigName.equals("foreign")) {
                duration = AlarmManager.INTERVAL_HOUR * 6;
            } else {
                duration = AlarmManager.INTERVAL_HOUR * 6;
            }
        } else {
            duration = AlarmManager.INTERVAL_HOUR * 6;
        }

        return duration;
    }
}
