/*
 * Base for these activities. onCreate stores the context, runs AppInitializer.ensureInitialized
 * and names the page after the concrete class. onResume calls the subclass initData and starts
 * analytics for pageName, and onPause ends it, so each visible period is one page session.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melvotec.qujingjia.core.AppInitializer;
import com.melvotec.qujingjia.analytics.AnalyticsHelper;
import com.melvotec.qujingjia.utils.ActivityViewHolder;

public abstract class BaseActivity extends FragmentActivity{
	private Context activityContext;
	/**
	 * Static and overwritten by each onCreate, so it holds the simple name of the most recently
	 * created activity.
	 */
	public static String activityName = "";
	public String pageName = "";
	public ActivityViewHolder pageTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		AppInitializer.ensureInitialized();
		activityName = this.getClass().getSimpleName();
		pageName = activityName;
		pageTracker = new ActivityViewHolder(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not once, so initData must tolerate repeated calls.
		initData();
		AnalyticsHelper.startPage(this,pageName);
	}

	protected Context getActivityContext() {
		return activityContext;
	}

	public abstract void initData();

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.endPage(this,pageName);
	}
}
