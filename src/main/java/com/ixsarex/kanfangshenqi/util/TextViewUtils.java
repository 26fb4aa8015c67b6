/*
 * Sets a TextView's text, doing nothing for a null view and writing an empty string whenever the
 * text fails StringUtil.isNotBlank.
 */
package com.ixsarex.kanfangshenqi.util;

import android.widget.TextView;

public class TextViewUtils {
    /**
     * 为TextView设定指定文本
     * @param textView
     * @param text
     */
    public static void setTextSafe(TextView textView, String text) {
        if (textView == null)
            return;
        String str = text;
        if (!StringUtil.isNotBlank(text)) {
            str = "";
        }
        textView.setText(str);
    }
}
