/*
 * Shows the signed-in user's profile from UserSettings and lets each row open an editor, with a
 * photo flow for the avatar. Tapping the avatar row prepares a cache file and opens a popup for
 * camera or album. The camera writes into that file (request 102) and the album returns a URI
 * (101), and both go to the system crop activity (103), whose returned bitmap is saved over the
 * same file and uploaded. Name and sex edits return through request codes 1 and 2 and are applied
 * by runnables on the UI thread. avatarFile is shared by the camera, save and upload steps, so
 * prepareAvatarFile must run before any of them.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.king.photo.util.FileUploader;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ImageOptions;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class UserInfoActivity extends BaseActivity implements android.view.View.OnClickListener {

    @ViewInject(R.id.rl_user_sex)
    private RelativeLayout sexLayout;

    @ViewInject(R.id.rl_user_pic)
    private RelativeLayout picLayout;

    @ViewInject(R.id.rl_user_nicheng)
    private RelativeLayout nicknameLayout;

    @ViewInject(R.id.rl_user_password)
    private RelativeLayout passwordLayout;

    @ViewInject(R.id.rl_user_phonenum)
    private RelativeLayout phoneLayout;



    @ViewInject(R.id.rl_user_address)
    private RelativeLayout addressLayout;

    @ViewInject(R.id.rl_user_administration)
    private RelativeLayout administrationLayout;


    @ViewInject(R.id.iv_user_photo)
    ImageView photoView;

    @ViewInject(R.id.tv_user_nicheng)
    TextView nicknameView;

    @ViewInject(R.id.tv_user_phone)
    private TextView phoneView;


    @ViewInject(R.id.tv_user_sex)
    TextView sexView;

    /**
     * Set by prepareAvatarFile; the camera output, the saved crop and the uploaded file are all
     * this one file.
     */
    private File avatarFile;
    private UserSettings userPrefs;
    private Uri cropUri = null;

    /**
     * Copies of UserSettings values taken in initUserInfo; nickname is what the name editor
     * receives.
     */
    private String avatarUrl = null;
    private String nickname = null;
    private String sexCode = null;
    private String phone = null;

    private String photoFileName = "image.jpg";
    /**
     * One Bundle serves both editors, so a key put for one of them (name or sex) is still present
     * when the other is opened.
     */
    private Bundle extras = new Bundle(); //页面之间的跳转携带着参数
    /**
     * This is the same path that prepareAvatarFile gives to avatarFile.
     */
    private String avatarPath = CacheManager.getInstance().getCacheDirPath() + "/avater.png";

    /**
     * Crop image
     *
     * @param originalUri  Resource image
     * @param outputX  out put x
     * @param outputY  out put y
     * @param requestCode Identify the result from the onActivityResult
     */
    private void cropImage(Uri originalUri, int outputX, int outputY,
                           int requestCode) {
        // The crop action is sent with return-data, so the cropped image comes back as a bitmap
        // extra named data, which the 103 branch reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(originalUri, "image/*");

        intent.putExtra("crop", "true");
        // A 1:1 aspect plus equal outputX and outputY gives a square result; every caller here
        // passes 300 by 300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true); //Keep the aspect ratio
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * The single file is sent as a one-item list, and the loading view is made non-cancelable
     * while the upload runs.
     */
    private void uploadAvatar(File saveAvatarfile) {
        showLoading();
        setLoadingCancelable(false);
        List<File> files = new ArrayList<File>();
        files.add(saveAvatarfile);
        FileUploader.upload(this, "https://api.example/mobile/app/v1/upload/headPortrait", files,
                null, CommonUtils.getRequestHeaders(), new UploadHeadPortraitRequestListener(this), true);
    }

    /**
     * Reads the cached profile and fills the views. The sex code maps 0 to the female text, 1 to
     * the male text and any other value to a fallback text; equals is called on the stored code,
     * so it must not be null.
     */
    private void initUserInfo() {
        userPrefs = UserSettings.getInstance(this);
        avatarUrl = userPrefs.getUserPic();
        nickname = userPrefs.getUserNickname();
        phone = userPrefs.getUserAccount();
        sexCode = userPrefs.getUserSex();
        ImageLoader.getInstance().displayImage(avatarUrl,photoView, ImageOptions.avatarOptions());
        nicknameView.setText(nickname);
        //获取性别
        if (sexCode.equals("0")) {
            sexView.setText("女");
        } else if (sexCode.equals("1")) {
            sexView.setText("男");
        } else {
            sexView.setText("火星人");
        }

        phoneView.setText(phone);
    }


    /**
     * Every profile row is routed to this activity's onClick, which switches on the row id.
     */
    private void bindClickListeners() {
        picLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        administrationLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }


    /**
     * Created on the first showPopup and reused afterwards; onBackPressed checks it so Back closes
     * the popup before leaving.
     */
    PopupWindow popupWindow;
    LinearLayout popupLayout;

    /*
     * 弹出Popupwindow
     */
    private void showPopup() {
        // Built only once; later calls just replay the slide-in animation and show the same window
        // again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.photo_item_popupwindows, null);
            popupLayout = view.findViewById(R.id.ll_popup);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(view);
            Button cameraButton = view.findViewById(R.id.item_popupwindows_camera);
            Button albumButton = view.findViewById(R.id.item_popupwindows_Photo);
            Button cancelButton = view.findViewById(R.id.item_popupwindows_cancel);
            // A tap on the popup's root view dismisses it, and each button gets its own listener
            // holding this activity.
            view.setOnClickListener(new DismissClickListener(this));
            cameraButton.setOnClickListener(new DismissAndTakePhotoClickListener(this));
            albumButton.setOnClickListener(new DismissAndPickPhotoClickListener(this));
            cancelButton.setOnClickListener(new DismissOnlyClickListener(this));
        }
        popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        // Anchored to contentView at the bottom of the screen with no offset.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    /*
     * 保存头像
     */
    public File saveBitmap(Bitmap bitmap, File file) {
        // Writes the bitmap as JPEG at quality 100. If compress reports failure or an IOException
        // occurs the file is deleted, while a FileNotFoundException is only logged. The File is
        // returned in every case, so callers must test exists() to learn whether saving worked.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            } else {
                file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }

    public void prepareAvatarFile() {
        //创建头像文件，父目录不存在时先创建
        avatarFile = new File(CacheManager.getInstance().getCacheDirPath() + "/avater.png");
        if (avatarFile != null && !avatarFile.exists()) {
            avatarFile.getParentFile().mkdirs();
        }
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setTitle("个人信息");
        setLeftText("我的");
        // Listeners are bound before the views are filled; both steps use the injected views.
        bindClickListeners();
        initUserInfo();
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#onRetry()
     */
    @Override
    public void onRetry() {

    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#getRequestTag()
     */
    @Override
    public String getRequestTag() {
        return null;
    }

    /*
     * 从相册获取
     */
    public void pickPhoto() {
        Intent intent;
        // Before KitKat a GET_CONTENT request for images is used; from KitKat on, ACTION_PICK on
        // the external images store. Either way the chosen image comes back as a URI under request
        // 101.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 101);
    }

    /*
     * 拍照
     */
    public void takePhoto() {
        // The camera is told to write into avatarFile, so the result is read from that file rather
        // than from the returned intent; avatarFile must already be set by prepareAvatarFile.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile)),
                102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the name editor; its returned intent is handed to a runnable that updates
        // the name.
        if (requestCode == 1 && null != data) {
            this.runOnUiThread(new UserNameUpdateRunnable(this, data)); //更新用户名
        }
        // Request 2 is the sex editor: a returned 0 sets female, and any other value, including a
        // missing extra, sets male.
        if (requestCode == 2 && null != data) {
            String sex = data.getStringExtra("sex");
            if ("0".equals(sex))
                this.runOnUiThread(new SetFemaleGenderRunnable(this));  // 设置女生
            else
                this.runOnUiThread(new SetMaleGenderRunnable(this));  //设置男生
        }

        if (requestCode == 102) { // 调用相机拍照
            // Needs both an OK result and an existing file, since a cancelled capture can leave no
            // file behind.
            if (resultCode == RESULT_OK && avatarFile != null && avatarFile.exists()) {
                cropImage(Uri.fromFile(avatarFile), 300, 300,
                        103);  // 剪切
            }

        } else if (requestCode == 101) { // 直接从相册获取
            // A cancelled pick gives null data, which skips the crop.
            if (data != null) {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    cropImage(originalUri, 300, 300,
                            103);
                }
            }
        } else if (requestCode == 103) { // 获取剪切后的图像
            if (data != null) {
                // The cropped bitmap comes from the data extra that return-data asked for, and is
                // then saved over avatarFile.
                Bitmap photo = data.getParcelableExtra("data");
                File result = saveBitmap(photo, avatarFile);                // 保存bitmap至SD卡
                // exists() separates a saved file from one that saveBitmap deleted; otherwise a
                // file-not-found toast is shown.
                if (result.exists()) {
                    uploadAvatar(result);
                } else {
                    ToastUtils.showToast("文件不存在！");
                }
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open popup and only leaves the screen when none is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The name and sex rows start editors for result with codes 1 and 2, matched in
        // onActivityResult; the password, address and administration rows start screens without
        // expecting a result.
        switch (v.getId()) {
            case R.id.rl_user_pic://头像
                // The target file must exist before the popup's camera or crop steps can use it.
                prepareAvatarFile();
                showPopup();
                break;
            case R.id.rl_user_nicheng:
                extras.putString("name", nickname);
                Intent nameIntent = new Intent();
                nameIntent.setClass(this, ChangeNameActivity.class);
                nameIntent.putExtras(extras);
                startActivityForResult(nameIntent, 1);
                break;
            case R.id.rl_user_password: //修改密码
                CommonUtils.startActivityWithExtras(this, ChangePWDActivity.class, false,null);
                break;
            case R.id.rl_user_sex: //性别
                // The sex passed on is read fresh from UserSettings rather than taken from
                // sexCode.
                extras.putString("sex", UserSettings.getInstance(this).getUserSex());
                Intent sexIntent = new Intent();
                sexIntent.setClass(this, ChangeSexActivity.class);
                sexIntent.putExtras(extras);
                startActivityForResult(sexIntent, 2);
                break;
            case R.id.rl_user_address: //跳转到相应页面
                CommonUtils.startActivityWithExtras(this, ChangeAddressWordActivity.class, false,null);
               break;
            case R.id.rl_user_administration: //跳转到相应页面
                CommonUtils.startActivityWithExtras(this, ChangeAdministrationActivity.class, false,null);
                break;
        }
    }

    /* (non-Javadoc) 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userinfo_setting);
    }
}
