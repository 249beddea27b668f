package com.melvotec.qujingjia.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvotec.qujingjia.analytics.AnalyticsHelper;

public abstract class BaseFragment extends Fragment {
	/**
	 * Static, so shared by every fragment: whichever instance last ran onCreate sets it. onResume and onPause
	 * report each fragment's own class name.
	 */
	public static String currentPageName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentPageName = this.getClass().getSimpleName();
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsHelper.startPage(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsHelper.endPage(this.getClass().getSimpleName());
	}
}
