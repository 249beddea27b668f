package com.melvotec.qujingjia.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotec.qujingjia.widget.dialog.LoadingDialog;

public abstract class BaseDialogFragment extends ContentLoadingFragment {

	public LoadingDialog progressDialog;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created before super.a, so the dialog already exists when the subclass's
		// createContentView runs.
		progressDialog = new LoadingDialog(h());
		return super.a(inflater, container, savedInstanceState);
	}

	public void showDialog() {
		// Show and dismiss both swallow any exception from the dialog, so callers never see one.
		if (progressDialog != null && !progressDialog.isShowing()) {
			try {
				progressDialog.show();
			}catch (Exception ex){
			}
		}
	}



	public void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void W() {
		// Dismissed and cleared before super.W, so any later showDialog or dismissDialog call does
		// nothing.
		dismissDialog();
		progressDialog = null;
		super.W();
	}
}
