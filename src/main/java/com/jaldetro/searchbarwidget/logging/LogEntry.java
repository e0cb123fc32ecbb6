/*
 * Plain holder for one queued log line: the message, its Android log level and its tag.
 */
package com.jaldetro.searchbarwidget.logging;

public final class LogEntry {


	public String message;
	public int level;
	public String tag;

}
