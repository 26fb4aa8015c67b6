/*
 * Checks the code and phone fields of the password-recovery screen before submitting them.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class FindPwdSubmitClickListener implements View.OnClickListener {
    final FindPwdActivity activity;

    FindPwdSubmitClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, so an empty code is reported before an invalid phone. Only when
        // both checks pass is submitFindPwd called, with the code first and the phone second.
        if (!StringUtil.isNotEmpty(activity.codeEdit.getText().toString())) {
            ToastUtils.showToast(activity.context, "请输入验证码！");
        } else if (!StringUtil.isValidPhone(activity.phoneEdit.getText().toString())) {
            ToastUtils.showToast(activity.context, "请输入有效的手机号！");
        } else {
            activity.submitFindPwd(activity.codeEdit.getText().toString(), activity.phoneEdit.getText().toString());
        }
    }
}
