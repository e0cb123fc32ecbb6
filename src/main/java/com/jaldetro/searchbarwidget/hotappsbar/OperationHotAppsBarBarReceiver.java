/*
 * Gives the WidgetActionReceiver base class a single operation point; the bar uses the same id to
 * load recommended apps and to act on them.
 */
package com.jaldetro.searchbarwidget.hotappsbar;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class OperationHotAppsBarBarReceiver extends WidgetActionReceiver {

	/**
	 * The bar and the returned bean both read element 0 of this array.
	 */
	public static final byte[] OPERATION_POINT_INSTALL_RECOMMEND_APKS = new byte[] { 18 };

	@Override
	protected final OperationPointBean[] getOperationPoints() {
		return new OperationPointBean[] {
			new OperationPointBean(OPERATION_POINT_INSTALL_RECOMMEND_APKS[0])
		};
	}

}
