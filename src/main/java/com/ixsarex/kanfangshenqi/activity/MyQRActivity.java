/*
 * Shows the user's QR code: initData encodes the account name stored in UserSettings into a bitmap
 * and puts it in the image view. The content layout is set only when request headers exist.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.QrCodeGenerator;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.xutils.view.annotation.ViewInject;

public class MyQRActivity extends BaseActivity {
    @ViewInject(R.id.imgQR)
    private ImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without request headers no content layout is attached here.
        if (CommonUtils.getRequestHeaders() != null)
            setContentLayout(R.layout.activity_my_qr);
    }

    @Override
    public void initData() {
        setTitleRes(R.string.txt_my_qr);
        setLeftTextRes(R.string.user);
        // A 150 by 150 generator bound to this activity; the stored account string is the QR
        // payload.
        final QrCodeGenerator generator = new QrCodeGenerator(this.activity, 150, 150);
        final Bitmap snapshot = generator.createQrCode(UserSettings.getInstance(this.activity).getUserAccount());
        qrImage.setImageBitmap(snapshot);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getRequestTag() {
        return null;
    }
}
