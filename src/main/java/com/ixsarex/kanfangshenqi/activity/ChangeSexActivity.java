/*
 * Lets the user pick a sex from two rows with check icons and save the choice. initData marks the
 * stored choice: a stored "0" checks the women row, and any other value checks the men row. Row
 * clicks swap the two icons and update isMale. The save button goes to a separate click listener,
 * and changeSex posts the value with loading shown.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rv_man)
    private RelativeLayout manLayout;

    @ViewInject(R.id.rv_women)
    private RelativeLayout womenLayout;
    @ViewInject(R.id.man_select)
    private ImageView manSelectIcon;
    @ViewInject(R.id.women_select)
    private ImageView womenSelectIcon;

    UserSettings userPrefs;
    /**
     * Tracks the row checked on screen; it is set in initData and in onClick so it always matches
     * the visible icon.
     */
    Boolean isMale = true;

    @Override
    public void initData() {
        setTitle("性别");
        setLeftText("个人信息");
        setRightText("保存");

        userPrefs = UserSettings.getInstance(this);
        // Any stored value other than "0", including null, checks the men row.
        if ("0".equals(userPrefs.getUserSex())) {
            womenSelectIcon.setVisibility(View.VISIBLE);
            isMale = false;
        } else {
            manSelectIcon.setVisibility(View.VISIBLE);
            isMale = true;
        }

        manLayout.setOnClickListener(this);
        womenLayout.setOnClickListener(this);

        getRightText().setOnClickListener(new ChangeSexClickListener(this));
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_sex);
    }

    @Override
    public String getRequestTag() {
        return ChangeSexActivity.class.getSimpleName();
    }


    /**
     * 上传用户选择的性别
     */
    void changeSex(String sex) {
        showLoading();
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("sex", sex);
        // The chosen value is posted under "sex" and also passed to the result listener along with
        // this activity.
        HttpRequest.post(this, "https://app.example/api/app/v1/member/m", getRequestTag(), postMap,
          CommonUtils.getRequestHeaders(), new ChangeSexResultListener(ChangeSexActivity.this, sex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_man:
                // Each row sets one icon visible and the other invisible, so exactly one stays
                // checked.
                womenSelectIcon.setVisibility(View.INVISIBLE);
                manSelectIcon.setVisibility(View.VISIBLE);
                isMale = true;
                break;
            case R.id.rv_women:
                womenSelectIcon.setVisibility(View.VISIBLE);
                manSelectIcon.setVisibility(View.INVISIBLE);
                isMale = false;
                break;
            default:
                break;
        }
    }
}
