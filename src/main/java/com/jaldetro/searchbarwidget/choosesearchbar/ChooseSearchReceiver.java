/*
 * Registers a single operation point with the WidgetActionReceiver base: the engine-list point 28
 * that ChooseSearchBar also loads.
 */
package com.jaldetro.searchbarwidget.choosesearchbar;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class ChooseSearchReceiver extends WidgetActionReceiver {
    @Override
    protected final OperationPointBean[] getOperationPoints() {
        return new OperationPointBean[] {
                new OperationPointBean(ChooseSearchBar.ENGINE_POINT_ID)
        };
    }
}
