/*
 * Widget action receiver whose operation points are a single OperationPointBean created with 17,
 * the number AdItemProvider and AdView also pass.
 */
package com.jaldetro.operation.start;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class AdDataReciever extends WidgetActionReceiver {
    @Override
    protected final OperationPointBean[] getOperationPoints() {
        return new OperationPointBean[]{new OperationPointBean(17)};
    }
}
