package com.jaldetro.operation.search.engine;

/**
 * The build's search engine, chosen by the application and handed to
 * {@link SearchEngineManager#init}. Without one the handler runs as the library's default engine.
 */
public interface SearchEngine {
}
