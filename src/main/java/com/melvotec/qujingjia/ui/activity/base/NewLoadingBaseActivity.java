/*
 * Adds a modal LoadingDialog and an error dialog on top of the title-bar base. The loading dialog
 * is created in onCreate and dropped in onDestroy. Show and hide check isShowing first, so
 * repeated calls do nothing, and any exception from the dialog is swallowed.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.os.Bundle;

import com.melvotec.qujingjia.views.SlideDialog;
import com.melvotec.qujingjia.widget.dialog.LoadingDialog;

public abstract class NewLoadingBaseActivity extends BaseActionBarActivity {

	public LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this);

	}

	public void showLoadingDialog() {
		// The null check also covers calls made after onDestroy has cleared the field.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			try {
				loadingDialog.show();
			} catch (Exception e) {

			}
		}
	}

	public void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onDestroy() {
		// Dismissed before the reference is cleared; a dialog still showing when its activity is
		// destroyed leaks its window.
		hideLoadingDialog();

		loadingDialog = null;
		super.onDestroy();
	}

	public void showErrorDialog(String message) {
		SlideDialog.Builder builder = new SlideDialog.Builder(this);
		builder.setType(4);
		builder.setTitle("错误提示");
		builder.setMessage(message);
		builder.setPositiveText("知道了");
		builder.setListener(new ErrorDialogListener(this));
		builder.setCancelable(false);
		SlideDialog errorDialog = builder.create();
		// Not shown once the activity is finishing, since its window may already be going away.
		if (!isFinishing()) {
			errorDialog.show();
		}
	}

}
