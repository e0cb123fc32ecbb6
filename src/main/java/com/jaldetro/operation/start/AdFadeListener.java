/*
 * Runs when AdView's fade animation ends. If AdView's AdDataLoader holds cached items, it opens
 * the first item's request URL through the search handler and closes the hosting Activity;
 * otherwise it only hides the view.
 */
package com.jaldetro.operation.start;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.jaldetro.operation.appdownload.AppDownloadItem;
import com.jaldetro.operation.search.engine.SearchEngineManager;
import com.jaldetro.operation.search.engine.SearchHandler;

import java.util.List;

final class AdFadeListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final AdView adView;

    AdFadeListener(AdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        if (adView.adDataLoader.hasItems()) {
            SearchHandler handler = SearchEngineManager.getSearchHandler(adView.getContext());
            handler.setQuery("");
            List<AppDownloadItem> items = adView.adDataLoader.getCachedItems();
            // Index 0 is read only under the hasItems() check above, and the query is cleared to
            // an empty string before the URL is opened.
            handler.openUrl(items.get(0).getRequestUrl());
            ((Activity) adView.getContext()).overridePendingTransition(0, 0);
            // The casts assume AdView sits in an Activity context; a FinishRunnable is posted for
            // 500 ms later in addition to the immediate finish().
            new Handler().postDelayed(new FinishRunnable(adView), 500);
            ((Activity) adView.getContext()).finish();
        } else {
            // With no items the animation targeted alpha 0, so once the view has faded out it is
            // removed from layout.
            adView.setVisibility(View.GONE);
        }
    }

}
