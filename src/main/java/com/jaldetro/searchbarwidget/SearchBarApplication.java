/*
 * Plugs app-specific parts into AbsApplication: getCallback hands the base class a
 * SearchBarApplicationCallback, and onCreate, after the base setup, configures debug toasts with
 * two stats trackers and initialises the shared SearchEngineManager with engines from
 * SearchEngineFactory and the home action name.
 */
package com.jaldetro.searchbarwidget;

import com.jaldetro.operation.application.AbsApplication;
import com.jaldetro.operation.application.ApplicationCallback;
import com.jaldetro.operation.debug.OperationDebugToast;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.searchbarwidget.engine.SearchEngineFactory;
import com.jaldetro.searchbarwidget.stats.AmazonAnalyticsStats;
import com.jaldetro.searchbarwidget.stats.BaiduStatsTracker;

public class SearchBarApplication extends AbsApplication{

	private ApplicationCallback delegate = new SearchBarApplicationCallback(this);

	@Override
	protected final ApplicationCallback getCallback() {
		return delegate;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 配置 调试toast 上报统计
		OperationDebugToast.init(new BaiduStatsTracker(SearchBarApplication.this),
				new AmazonAnalyticsStats(SearchBarApplication.this));
		SearchEngineManager.init(this, SearchEngineFactory.create(this)).setHomeAction("search_bar_action_home");
	}
}
