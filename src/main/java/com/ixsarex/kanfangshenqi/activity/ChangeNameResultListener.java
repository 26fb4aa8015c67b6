/*
 * Handles the reply to a nickname change. An error or failure only hides the loading view. On
 * success it saves the typed nickname and reloads MyFragment if an instance exists. It then
 * returns the name to the caller under the "name" extra with result code 1 and closes the
 * activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

class ChangeNameResultListener implements HttpRequest.RequestListener {
    final ChangeNameActivity activity;

    ChangeNameResultListener(ChangeNameActivity activity) {
        this.activity = activity;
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
        Toast.makeText(activity, "昵称修改成功", Toast.LENGTH_SHORT).show();
        activity.userPrefs.setUserNickname(activity.nameEdit.getText().toString());
        if (MyFragment.instance != null) {
            MyFragment.instance.loadData();
        }
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("name", activity.nameEdit.getText().toString());
        intent.putExtras(bundle);
        // This listener returns result code 1 and the sex listener returns 2, so a caller that
        // opens both screens can tell the two results apart.
        activity.setResult(1, intent);
        activity.finish();
    }
}
