package com.jaldetro.searchbarwidget.engine;

import android.content.Context;

import com.jaldetro.operation.constants.Utils.VersionBranchType;
import com.jaldetro.operation.search.engine.SearchEngine;
import com.jaldetro.operation.utils.SystemInfoUtils;

public final class SearchEngineFactory {
    public static SearchEngine create(Context context) {
        SearchEngine searchEngine = null;
        final String bigver = SystemInfoUtils.getBigVersion(context);
        final String branch = SystemInfoUtils.getBuildBranch(context);
        VersionBranchType type = null;
        if ("domestic".equals(bigver)) {
            if ("master".equals(branch)) {
                type = VersionBranchType.DOMESTIC_MASTER;
            } else if ("release".equals(branch)) {
                type = VersionBranchType.DOMESTIC_RELEASE;
            }
        } else if ("foreign".equals(bigver)) {
            if ("master".equals(branch)) {
                type = VersionBranchType.FOREIGN_MASTER;
            } else if ("release".equals(branch)) {
                type = VersionBranchType.FOREIGN_RELEASE;
            }
        }
        if (type == null) {
            return null;
        }

        switch (type) {
            case DOMESTIC_MASTER:
                searchEngine = new DomesticMasterEngine();
                break;
            case DOMESTIC_RELEASE:
                searchEngine = new DomesticReleaseEngine();
                break;
            case FOREIGN_MASTER:
                searchEngine = new ForeignMasterEngine();
                break;
            case FOREIGN_RELEASE:
                searchEngine = new ForeignReleaseEngine();
                break;
            default: break;
        }

        // Returns one of four engines chosen by the build's big version and branch, or null for
        // any other pair. Both strings are matched case-sensitively, and the literal sits on the
        // left so a null value from SystemInfoUtils does not throw there.
        return searchEngine;
    }
}
