/*
 * Opens a tapped encyclopedia entry in WebActivity. The page address is built from the entry's id,
 * and the category title is passed as the left title.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixsarex.kanfangshenqi.activity.WebActivity;
import com.ixsarex.kanfangshenqi.model.EncyclopediaContent;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class EncyclopediaItemClickListener implements AdapterView.OnItemClickListener {
    final EncyclopediaAdapter adapter;
    private final EncyclopediaContent content;

    EncyclopediaItemClickListener(EncyclopediaAdapter adapter, EncyclopediaContent item) {
        this.adapter = adapter;
        this.content = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle extras = new Bundle();
        // position indexes the content item's own entry list, so it must match the list the nested
        // adapter shows. The id is appended to a fixed base address.
        extras.putString("web_url_key", "https://app.listing.example/mobileApp/app/v1/encyclopediaInfo/"
            + content.getDataList().get(position).getEncyclopediaId());
        extras.putString("web_left_title_key", adapter.title);
        CommonUtils.startActivityWithExtras(adapter.activity, WebActivity.class,
            false, extras);
    }
}
