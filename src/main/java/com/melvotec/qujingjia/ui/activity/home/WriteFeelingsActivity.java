/*
 * Lets a user write a winning-bid testimonial with text and photos, either fresh or prefilled from
 * a Feelings extra. The add-picture control checks camera and then storage permission before
 * offering camera or album. The chosen image is Base64-encoded and sent to ProofUploadPresenter.
 * Each URL it returns is appended to PicsAdapter, which toggles between the empty placeholder and
 * the picture grid. Submit requires 20 characters of text and at least one picture, joins the
 * picture URLs with "|", and calls uploadProof. The proof result opens
 * WriteFeelingsSuccessActivity and closes this screen.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.Feelings;
import com.melvotec.qujingjia.presenter.home.ProofUploadPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.BitmapUtils;
import com.melvotec.qujingjia.utils.ClickThrottle;
import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.contract.home.FeelingsSubmitView;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.home.PicsAdapter;

import java.io.File;
import java.util.List;

/**
 * Serves as its own click listener, as the presenter's view receiving upload URLs and the proof
 * result, and as the picture adapter's change and item-click listener.
 */
public class WriteFeelingsActivity extends NewLoadingBaseActivity implements View.OnClickListener, FeelingsSubmitView, PicsAdapter.OnPicsChangedListener, BaseRecyclerAdapter.OnItemClickListener {
	private String activityId;
	private String billLadingId;
	private Feelings feelings;
	private EditText contentEditText;
	private ImageView addPicImageView;
	private RecyclerView picsRecyclerView;
	private TextView submitTextView;
	private PicsAdapter picAdapter;
	
	public static void start(Context context, String activityId, String billLadingId) {
		Intent intent = new Intent();
		intent.putExtra("activityId", activityId);
		intent.putExtra("billLadingId", billLadingId);
		intent.setClass(context, WriteFeelingsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Edit entry point: the Feelings object travels as a Serializable extra and prefills the text
	 * and pictures.
	 */
	public static void start(Context context, String activityId, String billLadingId, Feelings feelings) {
		Intent intent = new Intent();
		intent.putExtra("activityId", activityId);
		intent.putExtra("billLadingId", billLadingId);
		intent.putExtra("feelings", feelings);
		intent.setClass(context, WriteFeelingsActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_write_feelings);
		// Extras have to be read before initViews, because initViews uses feelings to prefill the
		// form.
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
			this.billLadingId = intent.getStringExtra("billLadingId");
			this.feelings = (Feelings) intent.getSerializableExtra("feelings");
		}
	}
	
	@Override
	public void initData() {
	
	}
	
	private void initViews() {
		setTitle("写下中标感言");
		// The presenter created here is used later by the picture uploads in onActivityResult and
		// by submission in onClick.
		this.presenter = new ProofUploadPresenter(this);
		// avatarPhotoPath is the camera output file. avatarPath is the file decoded for request
		// code 2.
		this.avatarPhotoPath = FileUtils.getFilePath(getActivityContext(), "avatarPhoto" + ".jpg");
		this.avatarPath = FileUtils.getFilePath(getActivityContext(), "avatar" + ".jpg");
		this.contentEditText = findViewById(R.id.ac_write_feelings_content_et);
		this.addPicImageView = findViewById(R.id.ac_write_feelings_add_pic_iv);
		this.picsRecyclerView = findViewById(R.id.ac_write_feelings_pics_rv);
		this.submitTextView = findViewById(R.id.ac_write_feelings_submit_tv);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
		this.picsRecyclerView.setLayoutManager(gridLayoutManager);
		this.picAdapter = new PicsAdapter();
		this.picAdapter.setOnPicsChangedListener(this);
		this.picAdapter.setOnItemClickListener(this);
		this.picsRecyclerView.setAdapter(this.picAdapter);
		// When editing, the existing pictures are shown in the grid and the add-picture
		// placeholder is hidden.
		if (this.feelings != null) {
			this.contentEditText.setText(this.feelings.getFeelings());
			this.picAdapter.setPics(this.feelings.getPics());
			this.addPicImageView.setVisibility(View.GONE);
			this.picsRecyclerView.setVisibility(View.VISIBLE);
		}
		InputFilter filter = new EmojiInputFilter(this);
		// setFilters replaces the view's whole filter array, so any filter set earlier on this
		// EditText no longer applies.
		this.contentEditText.setFilters(new InputFilter[]{filter});
	}
	
	private void bindClickListeners() {
		this.addPicImageView.setOnClickListener(this);
		this.submitTextView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i != R.id.ac_write_feelings_add_pic_iv) {
			if (i == R.id.ac_write_feelings_submit_tv) {
				String content = this.contentEditText.getText().toString().trim();
				// Length counts UTF-16 characters after trimming, so 19 characters padded with
				// spaces is still rejected.
				if (content.length() < 20) {
					showErrorDialog("请认真写下您的中标感言，最少20个字哦。");
					return;
				}
				if (this.picAdapter.getPics().isEmpty()) {
					showErrorDialog("至少上传一张感言相关的照片。");
					return;
				}
				String pics = "";
				List<String> picsList = this.picAdapter.getPics();
				// Joins the URLs with "|", e.g. ["a","b","c"] becomes "a|b|c".
				for (int x = 0; x < picsList.size(); x++) {
					if (x == 0) {
						pics = picsList.get(x);
					} else {
						pics += "|" + picsList.get(x);
					}
				}
				this.presenter.uploadProof(UserManager.getInstance().getUserId(), pics, content, this.billLadingId);
			}
		} else {
			// Throttling applies only to the placeholder image; the grid's add slot in onItemClick
			// goes straight to the permission check.
			if (ClickThrottle.isFastClick()) {
				return;
			}
			checkPermissionsAndPick();
		}
	}
	
	/**
	 * Kept as a field so openAlbum and onDestroy can dismiss the dialog after it is shown.
	 */
	Dialog pickDialog;
	
	private void showPickDialog() {
		this.pickDialog = createPickDialog();
		this.pickDialog.show();
		// The option views exist only after the dialog's content view is set in createPickDialog.
		TextView query_submit_camera_tv = this.pickDialog.findViewById(R.id.question_camera);
		TextView query_submit_album_tv = this.pickDialog.findViewById(R.id.question_album);
		TextView query_submit_cancel_tv = this.pickDialog.findViewById(R.id.question_cancel);
		query_submit_camera_tv.setOnClickListener(new WriteFeelingsCancelListener(this));
		query_submit_album_tv.setOnClickListener(new WriteFeelingsSubmitListener(this));
		query_submit_cancel_tv.setOnClickListener(new WriteFeelingsDialogDismissListener(this));
	}
	
	private Uri photoUri;
	
	private String avatarPhotoPath;
	
	private String avatarPath;
	
	final void openCamera() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			this.photoUri = FileProvider.getUriForFile(this, "com.melvotec.qujingjia.fileprovider", new File(this.avatarPhotoPath));
		} else {
			this.photoUri = Uri.parse("file://" + this.avatarPhotoPath);
		}
		Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The "output" extra asks the camera to write the full photo to avatarPhotoPath. Request
		// code 0 routes the result to the camera branch of onActivityResult.
		openCameraIntent.putExtra("output", this.photoUri);
		startActivityForResult(openCameraIntent, 0);
	}
	
	final void openAlbum() {
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 1 routes the picked image to the album branch.
		startActivityForResult(intent, 1);
		this.pickDialog.dismiss();
	}
	
	private Dialog createPickDialog() {
		Dialog pickDialog = new Dialog(this);
		pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pickDialog.setContentView(R.layout.dialog_question_add_picture);
		// A transparent window background lets the layout's own shape show. The width below is set
		// to the full display width, and the dialog is anchored to the bottom.
		pickDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		pickDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = pickDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		return pickDialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so nothing is uploaded.
		if (resultCode == RESULT_OK) {
			Bitmap image;
			switch (requestCode) {
				case 0: // 拍照
					image = null;
					if (data != null && data.getExtras() != null) {
						// When the camera returns a "data" extra, it holds the bitmap.
						// Otherwise the saved photo file is loaded.
						image = (Bitmap) data.getExtras().get("data");
					}
					if (image == null) {
						image = FileUtils.loadBitmap(this.avatarPhotoPath);
					}
					// Camera images are always tagged "png". The resulting URL comes back through
					// showUploadedUrl.
					this.presenter.uploadText(BitmapUtils.bitmapToBase64(image), "png");
					break;
				case 1: // 相册
					if (Build.VERSION.SDK_INT >= 19) {
						// 4.4及以上系统使用这个方法处理图片
						image = FileUtils.handleImageOnKitKat(this, data);
					} else {
						// 4.4以下系统使用这个方法处理图片
						image = FileUtils.handleImageBeforeKitKat(this, data);
					}
					this.presenter.uploadText(BitmapUtils.bitmapToBase64(image), "png");
					break;
				case 2:
					// Request code 2 decodes the file at avatarPath and tags the upload "jpg".
					image = BitmapFactory.decodeFile(this.avatarPath);
					this.presenter.uploadText(BitmapUtils.bitmapToBase64(image), "jpg");
					break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its window when the activity is
		// destroyed.
		if (this.pickDialog != null) {
			this.pickDialog.dismiss();
		}
	}
	
	private ProofUploadPresenter presenter;
	
	@Override
	public void showUploadedUrl(String imageUrl) {
		// An empty or null URL from the presenter adds nothing to the grid.
		if (!TextUtils.isEmpty(imageUrl)) {
			this.picAdapter.addPic(imageUrl);
			refreshPicViews();
		}
	}
	
	@Override
	public void showProofResult(String jifen) {
		// Finishing after starting the success screen keeps Back from returning to the submitted
		// form.
		WriteFeelingsSuccessActivity.start(this, this.activityId, jifen);
		finish();
	}
	
	@Override
	public void onChanged() {
		refreshPicViews();
	}
	
	private void refreshPicViews() {
		if (this.picAdapter == null) {
			return;
		}
		// Any item shows the grid and hides the placeholder; zero items does the reverse.
		if (this.picAdapter.getItemCount() > 0) {
			this.addPicImageView.setVisibility(View.GONE);
			this.picsRecyclerView.setVisibility(View.VISIBLE);
		} else {
			this.addPicImageView.setVisibility(View.VISIBLE);
			this.picsRecyclerView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// A position equal to the picture count is the slot after the last picture; with 3
		// pictures that is position 3, and only that slot starts picking.
		if (position == this.picAdapter.getPics().size())
			checkPermissionsAndPick();
	}
	
	/**
	 * Permissions are requested one at a time, camera first, then storage. Each grant re-enters
	 * this chain through onRequestPermissionsResult until both are held and the dialog opens.
	 */
	private void checkPermissionsAndPick() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10001);
		} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
		} else {
			showPickDialog();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A granted camera permission leads on to the storage request, or to the pick dialog when
		// storage is already granted. A denial of either permission does nothing.
		if (requestCode == 10001) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 权限已同意
				checkPermissionsAndPick();
			}
		} else if (requestCode == 10000) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 权限已开
				showPickDialog();
			}
		}
	}
}
