/*
 * Marker interface with no methods; UpdateCheckService holds a list of these.
 */
package com.jaldetro.operation.update;

public interface PendingUpdate {
}
