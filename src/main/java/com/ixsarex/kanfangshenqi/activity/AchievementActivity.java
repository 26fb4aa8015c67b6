/*
 * Shows the stored user's avatar, nickname and sex icon from UserSettings over a transparent title
 * bar, then requests the achievement list. initData styles the screen, fills the header through
 * initViews, and calls onRetry. onRetry is the same path used on retry: it shows loading and sends
 * a GET whose reply goes to AchievementRequestListener.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.AchievementAdapter;
import com.ixsarex.kanfangshenqi.model.AchievementList.Achievement;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class AchievementActivity extends BaseActivity {

    @ViewInject(R.id.photo)
    private CircleImageViewWithBorder photo;
    @ViewInject(R.id.imgSex)
    private ImageView sexIcon;
    @ViewInject(R.id.txtNickname)
    private TextView nicknameText;
    @ViewInject(R.id.lViAchievement)
    ListView listView;
    List<Achievement> achievements;
    AchievementAdapter adapter;

    private void initViews() {
        UserSettings us = UserSettings.getInstance(activity);

        // 用户头像
        String pic = us.getUserPic();
        // The avatar is drawn as a circle from the stored picture path, and the nickname is set
        // through setTextSafe, which handles whatever value is stored.
        ImageLoader2.getInstance().displayCircleImage(photo, pic);

        // 用户昵称
        String nickname = us.getUserNickname();
        TextViewUtils.setTextSafe(nicknameText, nickname);

        // Sex is a string code: "1" picks the man icon, "0" picks the woman icon, and any other
        // value falls back to ic_mars. Because equals is called on the literal, a null value also
        // falls back.
        String sex = us.getUserSex();
        if ("1".equals(sex)) {
            sexIcon.setImageResource(R.drawable.color_man_icon);
        } else if ("0".equals(sex)) {
            sexIcon.setImageResource(R.drawable.color_woman_icon);
        } else {
            sexIcon.setImageResource(R.drawable.ic_mars);
        }
    }

    @Override
    public void initData() {
        setLeftTextRes(R.string.user);
        setBaseBackground(R.drawable.grcj_big_bg);
        setTitleBackground(getResources().getColor(android.R.color.transparent));
        setTitleCutLineVisible(false);
        initViews();
        // The first load goes through onRetry, so it and a retry send the same request with the
        // same listener.
        onRetry();
    }

    @Override
    public void onRetry() {
        showLoading();
        HttpRequest.get(this, "https://app.house-viewing.example/houseApp/app/v1/achievement", getRequestTag(),
                null, CommonUtils.getRequestHeaders(),
                new AchievementRequestListener(this), true);
    }

    @Override
    public String getRequestTag() {
        return AchievementActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_achievement);
    }

}
