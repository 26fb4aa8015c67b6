/*
 * Caches the views of one adp_interest row so recycled rows skip repeated lookups. The adapter
 * fills every view field right after it creates the holder.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CornerRadiusTextView;

class InterestViewHolder {
    final InterestAdapter adapter;
    ImageView image;
    TextView nameText;
    TextView discussText;
    CornerRadiusTextView cancelButton;
    RelativeLayout layout;

    InterestViewHolder(InterestAdapter interestAdapter) {
        this.adapter = interestAdapter;
    }
}
