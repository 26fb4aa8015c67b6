/*
 * Album picker that shows every image from every album in one grid and lets the user toggle them
 * into the shared PhotoSelection.selectedImages. initData decodes the empty-grid placeholder, then
 * initViews loads the albums through AlbumHelper and flattens them into allImages, then
 * initListeners hooks up item and OK clicks. updateButtons keeps the "finish(n/max)" label and the
 * preview and OK buttons in step with the selection size. A broadcast receiver for
 * "data.broadcast.action" is registered in onResume and unregistered in onPause.
 */
package com.king.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.king.photo.adapter.AlbumGridAdapter;
import com.king.photo.util.AlbumHelper;
import com.king.photo.util.ImageAlbum;
import com.king.photo.util.ImageItem;
import com.king.photo.util.PhotoConfig;
import com.king.photo.util.PhotoSelection;
import com.king.photo.util.ResourceUtil;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAlbumActivity extends BaseActivity {

	private TextView backButton,cancelButton;//取消按钮
	private TextView previewButton;//预览按钮 
	private TextView emptyText;
	private GridView gridView;//图片框
	AlbumGridAdapter adapter;//适配器
	TextView okButton;//确认按钮 
	public static Bitmap noPicturesBitmap;//没有图片时候的logo
	Intent intent;
	private AlbumHelper albumHelper;//相册辅助类
	Context context;
	public static List<ImageAlbum> albumList;//总相册集合
	ArrayList<ImageItem> allImages;//遍历全部相片的集合
	
	//注册广播对象
	IntentFilter filter = null;
	BroadcastReceiver receiver = new AlbumBroadcastReceiver(this);


	/**
	 * Drops the item only if it is selected and refreshes the OK label, but leaves the button
	 * enable states alone. With 3 selected and maxCount 9 the label becomes "finish(2/9)" and true
	 * is returned; an unselected item returns false with no change.
	 */
	boolean removeSelected(ImageItem photoItem) {
		boolean isSelected;
		if (PhotoSelection.selectedImages.contains(photoItem)) {
			PhotoSelection.selectedImages.remove(photoItem);
			okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size()
					+ "/" + PhotoConfig.maxCount + ")");
			isSelected = true;
		} else {
			isSelected = false;
		}
		return isSelected;
	}

	private void initViews() {

		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		// Kept static so other screens can reach it; PublishActivity.onDestroy sets it back to
		// null.
		albumList = albumHelper.getAlbums(false);
		allImages = new ArrayList<ImageItem>();
		// Concatenates each album's images in album order into one list for the grid.
		for (int i = 0; i < albumList.size(); i++) {
			allImages.addAll(albumList.get(i).imageList);
		}

		backButton = (TextView) findViewById(ResourceUtil.getId("back"));//返回按钮
		cancelButton = (TextView) findViewById(ResourceUtil.getId("cancel"));//取消按钮

		cancelButton.setOnClickListener(new AlbumCancelClickListener(this));
		backButton.setOnClickListener(new AlbumBackClickListener(this));

		//预览按钮
		previewButton = (TextView) findViewById(ResourceUtil.getId("preview"));
		previewButton.setOnClickListener(new PreviewClickListener(this));

		
		intent = getIntent();
		Bundle bundle = intent.getExtras();

		gridView = (GridView) findViewById(ResourceUtil.getId("myGrid"));
		adapter = new AlbumGridAdapter(this, allImages,PhotoSelection.selectedImages);

		gridView.setAdapter(adapter);

		emptyText = (TextView) findViewById(ResourceUtil.getId("myText"));
		// The empty view is shown in place of the grid when allImages has no items.
		gridView.setEmptyView(emptyText);

		okButton = (TextView) findViewById(ResourceUtil.getId("ok_button"));
		okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size() + "/"
				+ PhotoConfig.maxCount + ")");

	}

	private void initListeners() {
		adapter.setOnItemClickListener(new AlbumItemClickListener(this));

		okButton.setOnClickListener(new OkButtonClickListener(this));
	}

	/**
	 * 刷新预览与完成按钮
	 */
	public void updateButtons() {
		// Both branches write the same label; only enabling differs, so preview and OK work only
		// with at least one selected image.
		if (PhotoSelection.selectedImages.size()>0) {
			okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size()
					+ "/" + PhotoConfig.maxCount + ")");
		    previewButton.setEnabled(true);
			okButton.setEnabled(true);
		}else {
			okButton.setText(ResourceUtil.getString("finish") + "(" + PhotoSelection.selectedImages.size()
					+ "/" + PhotoConfig.maxCount + ")");
			previewButton.setEnabled(false);
			okButton.setEnabled(false);
		}
	}
	
	@Override
	public void initData() {
		setTitleVisible(false);
		// Must be decoded before initViews builds the grid adapter.
		noPicturesBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.plugin_camera_no_pictures);
		initViews();
		initListeners();
		updateButtons();
	
	}

	@Override
	public void onRetry() {

	}

	@Override
	public String getRequestTag() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentLayout(R.layout.photo_plugin_camera_album);
		

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 销毁监听者对象
		if (receiver != null) {
			// Setting it to null stops a later onPause from unregistering the same receiver twice;
			// onResume always builds a fresh one.
			unregisterReceiver(receiver);
			receiver = null;
		}

	}

	@Override
	protected void onRestart() {
		//讲全局变量的结果赋值给该类选择框 
		updateButtons();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册广播监听者
		receiver = new AlbumBroadcastReceiver(this);
		filter = new IntentFilter("data.broadcast.action");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(receiver, filter);
	}

}
