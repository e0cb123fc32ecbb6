/*
 * Returns one operation point, type 13, to the WidgetActionReceiver base; 13 is the code MoreBar
 * uses for its loader and for item clicks.
 */
package com.jaldetro.searchbarwidget.more;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class OperationMoreBarReceiver extends WidgetActionReceiver {

	@Override
	protected final OperationPointBean[] getOperationPoints() {
		
		OperationPointBean[] points = new OperationPointBean[1];
		points[0] = new OperationPointBean(13);
		
		return points;
	}
}
