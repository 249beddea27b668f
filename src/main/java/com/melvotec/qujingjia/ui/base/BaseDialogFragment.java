package com.melvotec.qujingjia.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvotec.qujingjia.widget.dialog.LoadingDialog;

public abstract class BaseDialogFragment extends ContentLoadingFragment {

	public LoadingDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created before super.onCreateView, so the dialog already exists when the subclass's
		// createContentView runs.
		progressDialog = new LoadingDialog(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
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
	public void onDestroy() {
		// Dismissed and cleared before super.onDestroy, so any later showDialog or dismissDialog call does
		// nothing.
		dismissDialog();
		progressDialog = null;
		super.onDestroy();
	}
}
