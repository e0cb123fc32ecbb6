/*
 * Inflates a layout found by name at runtime in the activity's package, so the activity must be
 * present when the view is created. Passing attachToRoot false leaves adding the view to the
 * pager.
 */
package com.jaldetro.searchbarwidget.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page 0 of the main screen: layout fragment_main, which holds the engine bar, the hot-site grid
 * and the bars that load their own operation points.
 */
public class HotSiteFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getResources().getIdentifier("fragment_main", "layout",
				getActivity().getPackageName()), container, false);
	}
}
