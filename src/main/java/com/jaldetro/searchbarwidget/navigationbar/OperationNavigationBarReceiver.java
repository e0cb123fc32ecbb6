/*
 * A WidgetActionReceiver subclass whose only override supplies the operation points it handles,
 * built as two OperationPointBean objects with ids 4 and 6.
 */
package com.jaldetro.searchbarwidget.navigationbar;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

/**
 * 这个广播接收器接收操作点4和6的消息。
 */
public class OperationNavigationBarReceiver extends WidgetActionReceiver {
    @Override
    protected final OperationPointBean[] getOperationPoints() {
        return new OperationPointBean[]{
                new OperationPointBean(4),
                new OperationPointBean(6)};
    }
}
