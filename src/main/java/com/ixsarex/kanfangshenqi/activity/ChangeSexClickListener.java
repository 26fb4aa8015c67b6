/*
 * On click, sends "0" through changeSex when isMale is false and "1" when it is true; the flag is
 * read at the moment of the click.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class ChangeSexClickListener implements View.OnClickListener {
    final ChangeSexActivity activity;

    ChangeSexClickListener(ChangeSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isMale) {
            activity.changeSex("0");
        } else {
            activity.changeSex("1");
        }
    }
}
