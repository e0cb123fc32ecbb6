/*
 * Follows the same pattern as HotSiteFragment with a different layout. The layout ID is looked up
 * by name in the activity's package, and the view is returned unattached for the pager to add.
 */
package com.jaldetro.searchbarwidget.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page 1 of the main screen: layout fragment_right, which holds the navigation bars and the bars
 * that load their own operation points.
 */
public class NavigationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getResources().getIdentifier("fragment_right", "layout",
				getActivity().getPackageName()), container, false);
	}
}
