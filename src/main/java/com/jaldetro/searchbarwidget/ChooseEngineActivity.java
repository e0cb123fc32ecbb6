/*
 * Shows the engines from the shared SearchHandler in a list with the current engine marked
 * selected; a tap goes to ChooseEngineItemClickListener, which makes that engine current and
 * closes the activity.
 */
package com.jaldetro.searchbarwidget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;
import com.jaldetro.searchbarwidget.choosesearchbar.EngineAdapter;

public class ChooseEngineActivity extends Activity {

	/**
	 * Package-private so ChooseEngineItemClickListener can read the engine list and set the
	 * current engine through it.
	 */
	SearchHandler searchHandler;
	private ListView listView;
	private EngineAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier("choose_engine", "layout", this.getPackageName()));
		listView = (ListView)findViewById(getResources().getIdentifier("choose_listview", "id", this.getPackageName()));
		searchHandler = SearchEngineManager.getInstance(this);
		// With a null or empty engine list the adapter stays null, so the list shows nothing and
		// no selection is set.
		if(searchHandler.getEngines() != null &&searchHandler.getEngines().size() > 0){
			adapter = new EngineAdapter(this, searchHandler.getEngines());
		}
		int selectIndex = searchHandler.getEngineIndex(searchHandler.getCurrentEngine());
		if (adapter != null) adapter.setSelectedPosition(selectIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChooseEngineItemClickListener(this));
	}
}
