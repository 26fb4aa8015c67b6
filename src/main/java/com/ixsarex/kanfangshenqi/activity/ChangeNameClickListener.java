/*
 * On click, sends the typed nickname through changeName when the field is not empty; otherwise it
 * shows a toast asking for a nickname. Text made only of spaces counts as non-empty here.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;
import android.widget.Toast;

class ChangeNameClickListener implements View.OnClickListener {
    final ChangeNameActivity activity;

    ChangeNameClickListener(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.nameEdit.getText().toString().equals("")) {
            activity.changeName(activity.nameEdit.getText().toString());
        } else {
            Toast.makeText(activity, "请输入要修改的昵称", Toast.LENGTH_SHORT).show();
        }
    }
}
