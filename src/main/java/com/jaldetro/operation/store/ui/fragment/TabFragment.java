/*
 * Builds the grid tab's view and starts a load for point 14 each time the view is created. Results
 * come back through onItemsLoaded, which gives the grid a new AppListAdapter over the delivered
 * items.
 */
package com.jaldetro.operation.store.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jaldetro.operation.OperationGetResourceListManager;
import com.jaldetro.operation.OperationListener;
import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.searchbarwidget.R;

import java.util.ArrayList;

/**
 * Third store tab: all games (operation point 14, read by the operation loader from its cache file
 * or bundled seed and refreshed from the server) in a grid of the list's cells.
 */
public class TabFragment extends Fragment implements OperationListener {
    static final int GAMES_POINT = 14;
    GridView gridView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.store_game_all_fragment, null);
        gridView = (GridView) main.findViewById(R.id.gridview);
        OperationGetResourceListManager loader = new OperationGetResourceListManager(getActivity(), GAMES_POINT);
        // The listener is registered before refresh, so any result that refresh delivers, even
        // straight away, reaches this fragment.
        loader.addListener(this);
        loader.refresh();
        return main;
    }

    @Override
    public final void onItemsLoaded(ArrayList<AppDownloadItem> items) {
        // A result that arrives after the fragment has left its activity is dropped, since the
        // adapter needs the activity as its context.
        if (getActivity() != null) {
            gridView.setAdapter(new AppListAdapter(getActivity(), items));
        }
    }

    /**
     * A failed load changes nothing, so the grid keeps whatever adapter it already had.
     */
    @Override
    public final void onLoadFailed() {
    }
}
