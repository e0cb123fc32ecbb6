/*
 * SearchEngineFactory returns this for foreign builds on the master branch; it declares no
 * members.
 */
package com.jaldetro.searchbarwidget.engine;

import com.jaldetro.operation.search.engine.SearchEngine;

public final class ForeignMasterEngine implements SearchEngine {

}
