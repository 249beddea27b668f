/*
 * Posts the corrected name with the scanned ID number off the main thread. On success it records
 * the name, and it always reports the reply as opType 4.
 */
package com.lorritor.ui;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.lorritor.ApiClient;
import com.lorritor.module.BaseResponse;

/** Sends a name the user corrected; the reply is the confirmation's result (opType 4). */
class SubmitNameTask extends AsyncTask<Void, Void, BaseResponse> {
    final ConfirmFragment fragment;
    final SuperActivity activity;
    final String name;

    SubmitNameTask(ConfirmFragment fragment, String name) {
        this.fragment = fragment;
        this.activity = fragment.activity;
        this.name = name;
    }

    @Override
    protected BaseResponse doInBackground(Void... voids) {
        JsonObject body = new JsonObject();
        body.addProperty("id_name", name);
        body.addProperty("id_number", fragment.idResponse.id_number);
        JsonObject request = new JsonObject();
        // The request takes the form {"body": {"id_name": ..., "id_number": ...}}.
        request.add("body", body);
        return ApiClient.INSTANCE.submitName(activity, request.toString());
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        if (response.isSuccess()) {
            activity.onNameConfirmed(name);
        }
        // Reported even on failure. A reply whose success is not "true" makes optionBack clear the
        // remaining steps.
        activity.optionBack(4, response.toJson());
    }
}
