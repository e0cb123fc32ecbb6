/*
 * Stores a successful reply of the resource request: when statuscode is nonzero the whole JSON
 * object is written to the current config file. Only a successful write records the request time
 * for the operation. Listeners are not notified here; the delayed reload queued by
 * requestResources picks up the file.
 */
package com.jaldetro.operation;

import com.android.volley.Response;

import org.json.JSONObject;

import com.jaldetro.operation.utils.AppLogger;
import com.jaldetro.operation.utils.OperationUtils;
import com.jaldetro.operation.utils.PrefUtils;

final class ResourceSaveListener implements Response.Listener {
    final OperationGetResourceListManager owner;

    ResourceSaveListener(OperationGetResourceListManager manager) {
        owner = manager;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonobject = (JSONObject) response;
        boolean success = false;

        // optInt returns 0 when statuscode is missing, so such replies are not saved.
        int statuscode = jsonobject.optInt("statuscode");
        AppLogger.logInfo("OperationGetResourceListManager", "jsonobject " + jsonobject);

        if (statuscode != 0) {
            success = OperationUtils.writeStringToFile(OperationGetResourceListManager.appContext, jsonobject.toString(), owner.configFileName);

        }
        AppLogger.logInfo("OperationGetResourceListManager", "FILE SAVE = " + success);
        if (success) {
            PrefUtils.saveRequestTime(OperationGetResourceListManager.appContext, owner.operationId);
        }
    }
}
