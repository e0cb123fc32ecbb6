/*
 * Callback that CachedListStore.saveItems fires after it stores a changed list.
 */
package com.jaldetro.operation;

public interface OnListChangedListener {
    /**  列表内容被修改了 */
    public void onChanged();
}
