/*
 * Handles the reply to a sex change and holds the code that was sent, so the code can be stored
 * once the server accepts it. An error or failure only hides the loading view. On success it saves
 * the code, reloads MyFragment if present, returns the code as the "sex" extra with result code 2,
 * and closes the activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

class ChangeSexResultListener implements HttpRequest.RequestListener {
    final ChangeSexActivity activity;
    private final String sex;

    ChangeSexResultListener(ChangeSexActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onError(String tag, String response) {
        activity.hideLoading();
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String tag, String response) {
        Toast.makeText(activity, "性别修改成功", Toast.LENGTH_SHORT).show();
        activity.userPrefs.setUserSex(sex);
        if (MyFragment.instance != null) {
            MyFragment.instance.loadData();
        }
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("sex", sex);
        intent.putExtras(bundle);
        activity.setResult(2, intent);
        activity.finish();
    }
}
