/*
 * Plain holder for one queued log line: level, tag and message text.
 */
package com.jaldetro.operation.utils;

public final class LogEntry {
    public int level;
    public String tag;
    public String message;
}
