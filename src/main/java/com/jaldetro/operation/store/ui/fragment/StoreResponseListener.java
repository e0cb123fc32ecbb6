/*
 * The banner flag picks both the cache key that is written and the cached view that is rebuilt, so
 * one class serves both the list request and the banner request, for either outcome.
 */
package com.jaldetro.operation.store.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldetro.operation.utils.OperationUtils;

import org.json.JSONObject;

/**
 * Answer of a list or banner request: a reply with a non-zero statuscode replaces the cache file;
 * then, as after a failed request, the cache file is shown. Nothing is done once the fragment has
 * left its activity.
 */
final class StoreResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    final AppsListFragment fragment;
    final boolean banner;

    StoreResponseListener(AppsListFragment fragment, boolean banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // A zero statuscode leaves the old cache file in place. The activity is checked first
        // because the write needs it as the context, so getStatusCode is not even called once the
        // fragment is detached.
        if (fragment.getActivity() != null && AppsListFragment.getStatusCode(response) != 0) {
            OperationUtils.writeStringToFile(fragment.getActivity(), response.toString(),
                    banner ? fragment.bannerCacheKey : fragment.listCacheKey);
        }
        // Success ends through the error path, so the screen is always rebuilt from the cache file
        // rather than from the response object. The null error is never read there.
        onErrorResponse(null);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (banner) {
            AppsListFragment.showCachedBanners(fragment);
        } else {
            AppsListFragment.showCachedList(fragment);
        }
    }
}
