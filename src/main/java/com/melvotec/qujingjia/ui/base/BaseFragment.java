package com.melvotec.qujingjia.ui.base;

import android.os.Bundle;

import androidx.fragment.app.g_2;

import com.melvotec.qujingjia.analytics.AnalyticsHelper;

public abstract class BaseFragment extends g_2 {
	/**
	 * Static, so shared by every fragment: whichever instance last ran c sets the name that ba and
	 * aa report.
	 */
	public static String currentPageName = "";

	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		currentPageName = this.getClass().getSimpleName();
	}

	@Override
	public void ba() {
		super.ba();
		AnalyticsHelper.startPage(currentPageName);
	}

	@Override
	public void aa() {
		super.aa();
		AnalyticsHelper.endPage(currentPageName);
	}
}
