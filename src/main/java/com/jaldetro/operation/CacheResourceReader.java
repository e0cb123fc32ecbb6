/*
 * Loader subclass that ResourceLoadTask creates to read the config file; owner keeps the manager
 * that created it.
 */
package com.jaldetro.operation;

import com.jaldetro.operation.loader.AppDownloadListLoader;

final class CacheResourceReader extends AppDownloadListLoader {

    final OperationGetResourceListManager owner;

    CacheResourceReader(OperationGetResourceListManager manager) {
        owner = manager;
    }

}
