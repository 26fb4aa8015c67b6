/*
 * Lets the user write a comment, attach photos from the camera or the album picker, and post them
 * to one of two comment endpoints. onCreate reads the building extras to choose the endpoint and
 * decodes the add-picture bitmap. initData builds the photo popup, the send and back buttons and
 * the image grid. Chosen images live in the shared static PhotoSelection.selectedImages, which
 * camera results append to and the grid adapter displays. onDestroy wipes that list and the album
 * screens' static state.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.photo.util.BitmapUtil;
import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoConfig;
import com.king.photo.util.PhotoSelection;
import com.king.photo.util.ResourceUtil;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.UnPublishList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PublishActivity extends BaseActivity {

	/**
	 * Decoded in onCreate and set to null in onDestroy; held in a static field so other classes
	 * can read it through the class.
	 */
	public static Bitmap addPicBitmap;
	private GridView gridView;
	ImageGridAdapter adapter;
	private File photoFile;// 记录拍照的file
	private Bitmap bitmap;// 保存图片
	PopupWindow popupWindow = null;
	LinearLayout popupLayout;// 弹出页面布局
	private TextView leftButton;
	TextView sendButton;
	EditText contentEditText;
	/**
	 * From the "buildingId" intent extra; this or unPublish being non-null selects the building
	 * endpoint in onCreate.
	 */
	String buildingId;
	UnPublishList.UnPublish unPublish;
	/**
	 * Fixed once in onCreate and used by every submitComment call.
	 */
	private String url;
	

	/**
	 * Built when the field is initialised and attached to sendButton in initViews.
	 */
	private View.OnClickListener sendListener = new SendClickListener(this);

	/**
	 * Posts the trimmed text as "content", with optional "buildingId" and "commentPaths" keys; a
	 * null commentPaths leaves that key out entirely. The request carries getRequestTag and its
	 * reply goes to CommentResponseHandler.
	 */
	void submitComment(String commentPaths) {

		String content = contentEditText.getText().toString().trim();

		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);
		if (buildingId != null) {
			map.put("buildingId", buildingId);
		}
		// Put after the extra, so unPublish wins: with buildingId "12" and an unPublish whose id
		// is 34, "34" is sent.
		if (unPublish != null) {
			map.put("buildingId", String.valueOf(unPublish.getBuildingId()));
		}
		if (commentPaths != null) {
			map.put("commentPaths", commentPaths);
		}
		HttpRequest.post(activity, url, getRequestTag(), map,
				CommonUtils.getRequestHeaders(), new CommentResponseHandler(this), false);
	}

	/**
	 * Starts a new CompressThread bound to this activity and returns at once.
	 */
	final void startCompressing() {
		new CompressThread(this).start();
	}

	/**
	 * 初始化view视图
	 */
	public void initViews() {

		// Focusable and outside-touchable with a non-null background lets a touch outside or the
		// back key dismiss the popup.
		popupWindow = new PopupWindow(this);
		View view = this.getLayoutInflater().inflate(R.layout.photo_item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
		
		
		// Belongs to the inflated popup view, not the activity layout.
		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		// Looked up in the activity's own layout, unlike the popup buttons below.
		leftButton = (TextView) this.findViewById(R.id.btnLeftChild);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		
		sendButton = (TextView) this.findViewById(R.id.btnSend);
		sendButton.setOnClickListener(sendListener);
		
		contentEditText = (EditText) this.findViewById(R.id.edtTxtContent);
		
		Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button photoButton = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		
		parent.setOnClickListener(new PopupParentClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
		photoButton.setOnClickListener(new PhotoClickListener(this));
		cancelButton.setOnClickListener(new PopupCancelClickListener(this));
		// The transparent selector hides the default press highlight on grid cells.
		gridView = (GridView) this.findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void initData() {

		this.setTitleVisible(false);
		// Must run before requestFocus, because contentEditText is only assigned inside initViews.
		initViews();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		contentEditText.requestFocus();

	}

	@Override
	public void onRetry() {

	}

	@Override
	public String getRequestTag() {
		// Yields "PublishActivity", which tags the post in submitComment.
		return PublishActivity.class.getSimpleName();
	}

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// Names the capture by the current millisecond, so a value of 1234 gives "<temp
		// dir>/1234.JPEG" and separate shots don't clash.
		String timestamp = String.valueOf(System.currentTimeMillis());
		String photoName = CacheManager.getInstance().getPhotoTempDirPath() + "/" + timestamp + ".JPEG";
		photoFile = new File(photoName);
		// Creates the temp directory so the camera app has somewhere to write.
		if (!photoFile.exists()) {
			File parent = photoFile.getParentFile();
			parent.mkdirs();
		}

		// EXTRA_OUTPUT makes the camera write the image into photoFile, so the returned data
		// intent is never read; request code 1 is matched in onActivityResult.
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
		startActivityForResult(intent, 1);

	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// A capture is kept only if it succeeded and fewer than maxCount images are selected.
			// photoFile must have been set by takePhoto first.
			if (PhotoSelection.selectedImages.size() < PhotoConfig.maxCount
					&& resultCode == RESULT_OK) {

				String imagePath = photoFile.getAbsolutePath();
				bitmap = BitmapFactory.decodeFile(imagePath);
				bitmap = BitmapUtil.adjust(bitmap, photoFile);
				ImageItem photo = new ImageItem();
				photo.setImagePath(imagePath);
				photo.setBitmap(bitmap);
				// Joins the shared selection that the grid adapter and album screens read.
				PhotoSelection.selectedImages.add(photo);

			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Restores the pending capture path if the activity was recreated while the camera was
		// open.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
		ResourceUtil.init(this);
		buildingId = this.getIntent().getStringExtra("buildingId");
		unPublish = (UnPublishList.UnPublish) getIntent().getSerializableExtra(UnPublishList.UnPublish.class.getSimpleName());
		// With neither extra present the comment goes to the chat endpoint.
		if (buildingId == null && unPublish == null) {
			url = "https://app.example/api/app/v1/chatComment";
		} else {
			url = "https://app.example/api/app/v1/buildingComment";
		}
		addPicBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_add_pic);
		this.setContentLayout(R.layout.photo_activity_selectimg);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera app may outlive this screen, so the capture's file is kept for the result.
		outState.putSerializable("photoFile", photoFile);
	}

	@Override
	protected void onDestroy() {
		// Resets the shared selection, the album caches and the selection count, so the next
		// publish screen starts empty.
		if (PhotoSelection.selectedImages != null) {
			PhotoSelection.selectedImages.clear();
		}
		addPicBitmap = null;
		ShowAlbumActivity.noPicturesBitmap = null;
		ShowAlbumActivity.albumList = null;
		ShowAllPhoto.dataList = null;
		BitmapUtil.clear();
		PhotoSelection.count = 0;
		super.onDestroy();
	}



	@Override
	protected void onStart() {
		super.onStart();
		// adapter stays null until initViews runs, so the guard covers an onStart before initData.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
