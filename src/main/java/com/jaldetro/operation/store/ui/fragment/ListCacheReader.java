package com.jaldetro.operation.store.ui.fragment;

import com.jaldetro.operation.loader.AppDownloadListLoader;

/**
 * Reads a store list from its cache file with the shared list loader.
 */
final class ListCacheReader extends AppDownloadListLoader {
}
