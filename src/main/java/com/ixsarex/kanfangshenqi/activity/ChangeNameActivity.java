/*
 * Edits the user's nickname. initData prefills the field from UserSettings and hands the save
 * button to a separate click listener. changeName shows loading and posts the name under
 * "nickName"; the response goes to a result listener that is given this activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ChangeNameActivity extends BaseActivity {
    @ViewInject(R.id.et_name)
    ClearEditText nameEdit;
    UserSettings userPrefs;

    @Override
    public void initData() {
        setTitle("名字");
        setLeftText("取消");
        setRightText("保存");

        userPrefs = UserSettings.getInstance(this);
        // Prefills with the stored nickname so saving without edits sends the current value.
        nameEdit.setText(userPrefs.getUserNickname());

        getRightText().setOnClickListener(new ChangeNameClickListener(this));
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_name);
    }

    @Override
    public String getRequestTag() {
        return ChangeNameActivity.class.getSimpleName();
    }


    /**
     * 上传输入的用户名
     */
    void changeName(String name) {
        // Loading is shown here and is left for the result listener to end.
        showLoading();
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("nickName", name);
        HttpRequest.post(this, "https://app.example/api/app/v1/member/m", getRequestTag(), postMap,
          CommonUtils.getRequestHeaders(), new ChangeNameResultListener(ChangeNameActivity.this));
    }
}
