/*
 * Handles the JSON result string delivered by the verification SDK for RealNameActivity. If the
 * result reports success, op type 9 carries the verdict. A suggest_result of "T" returns the
 * trimmed name and ID number to the caller with RESULT_OK and closes the screen. Any other verdict
 * shows an error dialog. Failed results only log their error code and message, and malformed JSON
 * is printed and otherwise ignored.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.app.Activity;
import android.content.Intent;

import com.lorritor.api.OnResultListener;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameAuthListener implements OnResultListener {
	RealNameAuthListener(RealNameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int opType, String result) {
		Logger.logError(BaseActivity.activityName, opType + "//" + result);
		try {
			JSONObject json = new JSONObject(result);
			// Success requires a "success" key whose string value equals "true"; every other
			// result goes to the logging branch.
			if (json.has("success") && json.getString("success").equals("true")) {
				String suggestresult;
				// Op types -1, 0, 2 and 8 return at once. Any op type other than 9 also falls out
				// of the switch with no effect.
				switch (opType) {
					case -1:
					case 0:
					case 2:
					case 8:
						return;
					case 9:
						// getString throws JSONException if suggest_result, message or
						// verify_status is missing, so nothing below runs and the catch prints the
						// trace.
						suggestresult = json.getString("suggest_result");
						String message = json.getString("message");
						String verify_status = json.getString("verify_status");
						if ("T".equals(suggestresult)) {
							Intent intent = new Intent();
							// The extras come from the activity's two input fields at the moment
							// the result arrives, trimmed of surrounding spaces.
							intent.putExtra("real_name", this.activity.nameEdit.getText().toString().trim());
							intent.putExtra("idcard", this.activity.idCardEdit.getText().toString().trim());
							this.activity.setResult(Activity.RESULT_OK, intent);
							this.activity.finish();
						} else {
							this.activity.showErrorDialog("认证未通过");
						}
						Logger.logError(BaseActivity.activityName, "suggest_result=" + suggestresult + ",verify_status=" + verify_status + ",message=" + message);
						return;
				}
			} else {
				// A missing message or errorcode key throws here as well and ends in the catch.
				String message = json.getString("message");
				String errorcode = json.getString("errorcode");
				Logger.logDebug(BaseActivity.activityName, errorcode + ":" + message);
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final RealNameActivity activity;
}
