/*
 * Wraps each subclass screen in one shared layout that holds a custom title bar, a content
 * container, a loading/failed/empty overlay and a jifen bar. onCreate inflates that base layout
 * through super.setContentView. The overridden setContentView methods then add the subclass layout
 * into the content container instead of replacing the window, so a subclass must call
 * super.onCreate before its own setContentView. Clicks on the left and right labels, the overlay
 * and the accept label go through small listener classes to the protected hooks. Each show/hide
 * method leaves exactly one of content and overlay visible.
 */
package com.melvotec.qujingjia.ui.activity.base;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.application.QDDApplication;

public abstract class BaseActionBarActivity extends BaseActivity{

	private RelativeLayout rootView;
	private View actionBarArea;
	/**
	 * Package-private so RightActionClickListener can read its text and right drawable.
	 */
	TextView rightText;
	private TextView leftText;
	private TextView titleText;
	private FrameLayout contentContainer;
	private FrameLayout loadingContainer;
	private ImageView loadingIndicator;
	/**
	 * Package-private so RetryClickListener can check whether the failed state is on screen.
	 */
	TextView failedText;
	private TextView emptyTextView;

	private RelativeLayout jifenLayout;
	private ImageView jifenIcon;
	private TextView jifenText;
	private TextView acceptJifenText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉系统的ActionBar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Calls super directly because the overrides below add views to contentContainer, which is
		// only found after this base layout exists.
		super.setContentView(R.layout.ac_base_action_bar);

		rootView = (RelativeLayout) findViewById(R.id.base_root_view);
		actionBarArea = findViewById(R.id.base_action_bar_area);
		leftText = (TextView) findViewById(R.id.base_action_left_txt);
		rightText = (TextView) findViewById(R.id.base_action_right_txt);
		titleText = (TextView) findViewById(R.id.base_action_bar_title_txt);

		contentContainer = (FrameLayout) findViewById(R.id.base_content_container);
		loadingContainer = (FrameLayout) findViewById(R.id.base_loading_container_layout);
		loadingIndicator = (ImageView) findViewById(R.id.base_loading_indicator_image_view);
		failedText = (TextView) findViewById(R.id.base_loading_failed_text_view);
		emptyTextView = (TextView) findViewById(R.id.base_loading_empty_text_view);

		jifenLayout=(RelativeLayout)findViewById(R.id.ac_bid_price_guid_add_jifen_rl);
		jifenIcon=(ImageView)findViewById(R.id.ac_bid_price_guid_add_jifen_iv);
		jifenText=(TextView) findViewById(R.id.ac_bid_price_guid_jifen_tv);
		acceptJifenText=(TextView) findViewById(R.id.ac_bid_price_guid_accept_jifen_tv);

		leftText.setOnClickListener(new LeftActionClickListener(this));
		rightText.setOnClickListener(new RightActionClickListener(this));
		// The whole overlay takes clicks, but RetryClickListener passes them on only while
		// failedText is visible, so taps on the loading or empty states are ignored.
		loadingContainer.setOnClickListener(new RetryClickListener(this));

		acceptJifenText.setOnClickListener(new AcceptJifenClickListener(this));
	}

	public void setActionBarVisible(boolean isVisible){
		actionBarArea.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setActionBarColor(String color){
		// Color.parseColor throws IllegalArgumentException for an unrecognised string; "#3F51B5"
		// works, a bare "3F51B5" does not.
		actionBarArea.setBackgroundColor(Color.parseColor(color));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		titleText.setText(getString(titleId));
	}

	public void setLeftActionEnabled(boolean isEnable){
		// Can only hide: passing true does not make a label hidden earlier visible again.
		if (!isEnable) {
			leftText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置ActionBar右边按钮文字
	 * @param text
	 */
	public void setRightActionText(CharSequence text){
		rightText.setText(text);
	}

	/**
	 * 设置右边按钮的图标
	 * @param drawableResId
	 */
	public void setRightActionIcon(int drawableResId){
		Drawable drawable = null;
		// Any id of 0 or below clears the icon, e.g. setRightActionIcon(0) removes it. The icon
		// goes in the right slot, which RightActionClickListener checks.
		if (drawableResId > 0) {
			drawable = this.getResources().getDrawable(drawableResId);
		}
		rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}

	@Override
	public void setContentView(int layoutResID) {
        // 获取布局对象
        View view = View.inflate(this,layoutResID, null);
        // 调用setContentView
        setContentView(view);
    }

	@Override
	public void setContentView(View view) {
		// Adds rather than replaces, so a second call stacks another child over the first.
		contentContainer.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		contentContainer.addView(view, params);
	}

	/**
	 * 显示正在加载动画
	 */
	public void showLoading(){
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicator.setVisibility(View.VISIBLE);
		failedText.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.GONE);
		// Requires the indicator's drawable to be an AnimationDrawable; any other drawable makes
		// this cast throw.
		AnimationDrawable animationDrawable = (AnimationDrawable)(loadingIndicator.getDrawable());
		animationDrawable.start();
	}
	
	/**
	 * 隐藏加载中的动画
	 */
	public void hideLoading(){
		AnimationDrawable animationDrawable = (AnimationDrawable)(loadingIndicator.getDrawable());
		// Stops only a running animation; the cast above has the same requirement as in
		// showLoading.
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
		// The content shows again; a showLoadFailed or showEmpty after this replaces it.
		loadingIndicator.setVisibility(View.GONE);
		showContent();
	}

	/**
	 * 切换到正常内容显示
	 */
	public void showContent(){
		contentContainer.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示加载失败
	 * @param reason
	 */
	public void showLoadFailed(String reason){
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicator.setVisibility(View.GONE);
		failedText.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.GONE);
		// A null or empty reason keeps whatever text the view already had, from the layout or an
		// earlier call.
		if (!TextUtils.isEmpty(reason)) {
			failedText.setText(reason);
		}
	}

	/**
	 * 显示空数据
	 * @param reason
	 */
	public void showEmpty(String reason){
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicator.setVisibility(View.GONE);
		failedText.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.VISIBLE);
		// As in showLoadFailed, a null or empty reason leaves the previous empty-state text.
		if (!TextUtils.isEmpty(reason)) {
			emptyTextView.setText(reason);
		}
	}

	public void showError(String reason) {
		showLoadFailed(reason);
	}

	public void showMessage(String msg) {
		showToast(msg);
	}

	public void showToast(String msg) {
		// Uses the application instance as context and shows for Toast.LENGTH_LONG.
		Toast.makeText(QDDApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
	}

    /**
     * 返回上一级
     */
    protected void onBackClick(){
    	// The left label's default action; override to intercept it before finishing.
    	finish();
    }
    
    /**
     * 处理ActionBar的右边按钮，点击事件
     */
    protected void onRightActionClick(){
    	//子类需要使用，就可以重写这个方法
    }

    /**
     * Reached only from the overlay while the failed text is visible.
     */
    protected void onRetryClick(){
    	//子类需要使用，就可以重写这个方法
    }

	public void setJifenBar(int show, String jifenText) {
		// show goes straight to setVisibility, so pass View.VISIBLE, INVISIBLE or GONE. E.g.
		// setJifenBar(View.VISIBLE, "20") shows "+20"; an empty text keeps the previous label.
		jifenLayout.setVisibility(show);
		if (!TextUtils.isEmpty(jifenText)) {
			this.jifenText.setText("+"+jifenText);
		}
	}

	protected void onAcceptJifenClick(){

	}
	
}
