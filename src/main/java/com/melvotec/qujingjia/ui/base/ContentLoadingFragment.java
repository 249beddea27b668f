/*
 * Wraps each subclass screen in a shared layout with an action bar, a content container and a
 * loading area holding spinner, failure and empty views. onCreateView inflates that layout, looks
 * up its views, asks the subclass for its content through createContentView and adds the result to
 * the content container. The show methods then switch states by toggling visibility; each of
 * showLoading, showContent, showError and showEmpty leaves exactly one of the content container
 * and the loading area visible. Tapping the failure text reaches onRetryClicked through
 * RetryClickListener.
 */
package com.melvotec.qujingjia.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.application.QDDApplication;

public abstract class ContentLoadingFragment extends BaseFragment {

	private RelativeLayout actionBarArea;
	private TextView actionBarLeftText;
	private TextView actionBarTitleText;
	private TextView actionBarRightText;

	/**
	 * These are set only in onCreateView, so every show and hide method needs the view to have
	 * been created first.
	 */
	private FrameLayout contentContainer;
	private View loadingContainer;
	private LinearLayout loadingIndicatorView;
	private ImageView loadingIndicatorImage;
	private TextView loadingFailedText;
	private TextView loadingEmptyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the returned view is handed back to the framework, which
		// attaches it.
		ViewGroup containerView = (ViewGroup) inflater.inflate(R.layout.fr_main_base, container, false);

		actionBarArea = (RelativeLayout) containerView.findViewById(R.id.base_action_bar_area);
		actionBarLeftText = (TextView) containerView.findViewById(R.id.base_action_left_txt);
		actionBarRightText = (TextView) containerView.findViewById(R.id.base_action_right_txt);
		actionBarTitleText = (TextView) containerView.findViewById(R.id.base_action_bar_title_txt);

		contentContainer = (FrameLayout) containerView.findViewById(R.id.main_fragment_container_layout);
		loadingContainer = containerView.findViewById(R.id.main_loading_container_layout);
		loadingIndicatorView = (LinearLayout) containerView.findViewById(R.id.main_loading_indicator_view);
		loadingIndicatorImage = (ImageView) containerView.findViewById(R.id.main_loading_indicator_image_view);
		loadingFailedText = (TextView) containerView.findViewById(R.id.main_loading_failed_text_view);
		loadingEmptyText = (TextView) containerView.findViewById(R.id.main_loading_empty_text_view);

		// The subclass view goes into the content container, so it must not already have a parent;
		// container is passed only as the inflation parent.
		contentContainer.addView(createContentView(inflater, containerView));

		// Only the failure text gets a listener, so retry is offered in the error state and not
		// the empty state.
		loadingFailedText.setOnClickListener(new RetryClickListener(this));

		return containerView;
	}

	/**
	 * Shows or hides the action bar area.
	 */
	public void setActionBarVisible(boolean visible) {
		actionBarArea.setVisibility(visible ? View.VISIBLE : View.GONE);
	}



	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

	/**
	 * Does nothing by default; subclasses override it to reload.
	 */
	public void onRetryClicked() {
	}

	/**
	 * The indicator image's drawable must be an AnimationDrawable, or the cast here and in
	 * hideLoading throws.
	 */
	public void showLoading() {
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicatorView.setVisibility(View.VISIBLE);
		loadingFailedText.setVisibility(View.GONE);
		loadingEmptyText.setVisibility(View.GONE);
		((AnimationDrawable)loadingIndicatorImage.getDrawable()).start();
	}

	/**
	 * Stops the animation, hides the spinner and shows the content again; a showError or
	 * showEmpty after it replaces the content with its message.
	 */
	public void hideLoading() {
		AnimationDrawable anim = (AnimationDrawable)loadingIndicatorImage.getDrawable();
		if(anim.isRunning()){
			anim.stop();
		}
		loadingIndicatorView.setVisibility(View.GONE);
		showContent();
	}

	public void showContent() {
		contentContainer.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);
	}

	/**
	 * A null or empty error keeps the old text: showError("timeout") then showError(null) still
	 * shows timeout.
	 */
	public void showError(String error) {
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicatorView.setVisibility(View.GONE);
		loadingFailedText.setVisibility(View.VISIBLE);
		loadingEmptyText.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(error)) {
			loadingFailedText.setText(error);
		}
	}

	/**
	 * Like showError but for the empty view; a null or empty message keeps the previous text.
	 */
	public void showEmpty(String message) {
		contentContainer.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.VISIBLE);
		loadingIndicatorView.setVisibility(View.GONE);
		loadingFailedText.setVisibility(View.GONE);
		loadingEmptyText.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(message)) {
			loadingEmptyText.setText(message);
		}
	}

	public void showLoadFailed(String message) {
		showError(message);
	}

	public void showMessage(String message) {
		showToast(message);
	}

	/**
	 * Uses the application instance as context, not the fragment's activity.
	 */
	public void showToast(String msg) {
		Toast.makeText(QDDApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
	}



}
