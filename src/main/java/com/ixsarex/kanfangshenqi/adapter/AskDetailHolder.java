/*
 * Caches the views of one AskDetailAdapter row. The header binder fills head through imgGrid, and
 * the comment binder fills only commentHead and commentDesc, so the other fields stay null in that
 * holder.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;
import com.ixsarex.kanfangshenqi.view.GridViewInScroll;

class AskDetailHolder {
    final AskDetailAdapter owner;
    CircleImageViewWithBorder head;
    TextView name;
    TextView content;
    TextView time;
    TextView count;
    ImageView arrow;
    LinearLayout commentParent;
    GridViewInScroll imgGrid;
    CircleImageViewWithBorder commentHead;
    TextView commentDesc;

    AskDetailHolder(AskDetailAdapter owner) {
        this.owner = owner;
    }
}
