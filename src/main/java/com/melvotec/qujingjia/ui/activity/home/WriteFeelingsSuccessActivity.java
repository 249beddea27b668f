/*
 * Confirmation screen shown after a testimonial is submitted. It displays the reward points passed
 * in the "jifen" extra. Its preview link opens FeelingsPreviewActivity for the same activityId and
 * closes this screen.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class WriteFeelingsSuccessActivity extends NewLoadingBaseActivity implements View.OnClickListener {
	private String activityId;
	
	private String jifen;
	
	private TextView rewardTextView;
	
	private TextView previewTextView;
	
	/**
	 * jifen stays a string and goes into the message unchanged, e.g. "50" shows as "系统将奖励您50积分。".
	 */
	public static void start(Context context, String activityId, String jifen) {
		Intent intent = new Intent();
		intent.putExtra("activityId", activityId);
		intent.putExtra("jifen", jifen);
		intent.setClass(context, WriteFeelingsSuccessActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_write_feelings_success);
		readIntentExtras();
		initViews();
		bindClickListeners();
	}
	
	@Override
	protected void onRetryClick() {
		super.onRetryClick();
	}
	
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			this.activityId = intent.getStringExtra("activityId");
			this.jifen = intent.getStringExtra("jifen");
		}
	}
	
	@Override
	public void initData() {
	
	}
	
	private void initViews() {
		setTitle("感言提交成功");
		this.rewardTextView = findViewById(R.id.ac_write_feelings_success_reward_jifen_tv);
		this.previewTextView = findViewById(R.id.ac_write_feelings_success_preview_tv);
		// With an empty or missing jifen the reward text keeps whatever the layout defines.
		if (!TextUtils.isEmpty(this.jifen)) {
			this.rewardTextView.setText("系统将奖励您" + this.jifen + "积分。");
		}
	}
	
	private void bindClickListeners() {
		this.previewTextView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ac_write_feelings_success_preview_tv) {
			// Finishing here means Back from the preview skips this confirmation screen.
			FeelingsPreviewActivity.start(this, this.activityId);
			finish();
		}
	}
}
