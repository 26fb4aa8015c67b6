/*
 * Re-reads the avatar, nickname and sex icon from the owning MyFragment's userInfo and writes them
 * into that fragment's views. MyFragment.onActivityResult posts it to the UI thread when
 * UserInfoActivity returns result code 1.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

class LoginRefreshRunnable implements Runnable {

    final MyFragment owner;

    LoginRefreshRunnable(MyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 刷新界面参数
        ImageLoader2.getInstance().displayImage(owner.photoView, owner.userInfo.getUserPic());

        // 昵称
        String nickname = owner.userInfo.getUserNickname();
        TextViewUtils.setTextSafe(owner.nicknameView, nickname);

        //显示性别图片
        String sex = owner.userInfo.getUserSex();
        if ("1".equals(sex)) {
            owner.sexImage.setImageResource(R.drawable.man_icon);
        } else if ("0".equals(sex)) {
            owner.sexImage.setImageResource(R.drawable.woman_icon);
        } else {
            // Any sex value other than "1" or "0", including null, gets ic_mars, which is a
            // different fallback drawable from the one loadData uses.
            owner.sexImage.setImageResource(R.drawable.ic_mars);
        }
    }
}
