/*
 * Makes the tapped engine current and closes the chooser; the row position indexes the handler's
 * engine list directly, so the adapter rows must keep that same order.
 */
package com.jaldetro.searchbarwidget;

import android.view.View;
import android.widget.AdapterView;

final class ChooseEngineItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseEngineActivity activity;

	ChooseEngineItemClickListener(final ChooseEngineActivity activityIn) {
		this.activity = activityIn;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		activity.searchHandler.setCurrentEngine(activity.searchHandler.getEngines().get(position));
		activity.finish();

	}
}
