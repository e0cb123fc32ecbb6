/*
 * Supplies the inherited widget action receiver with the single operation point, built from 14,
 * that it acts on.
 */
package com.jaldetro.searchbarwidget.recommend;

import com.jaldetro.operation.beans.OperationPointBean;
import com.jaldetro.operation.receiver.WidgetActionReceiver;

public class OperationRecommendBarReceiver extends WidgetActionReceiver {

	@Override
	protected final OperationPointBean[] getOperationPoints() {
		return new OperationPointBean[]{new OperationPointBean(14)};
	}

}
