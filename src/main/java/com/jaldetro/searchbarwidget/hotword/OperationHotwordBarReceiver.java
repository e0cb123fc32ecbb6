/*
 * Supplies the one operation point, type 1, requested by the WidgetActionReceiver base; 1 is the
 * same code HotwordBar uses for loading and for clicks.
 */
package com.jaldetro.searchbarwidget.hotword;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class OperationHotwordBarReceiver extends WidgetActionReceiver {

	@Override
	protected final OperationPointBean[] getOperationPoints() {
		
		OperationPointBean[] points = new OperationPointBean[1];
		points[0] = new OperationPointBean(1);
		
		return points;
	}
}
