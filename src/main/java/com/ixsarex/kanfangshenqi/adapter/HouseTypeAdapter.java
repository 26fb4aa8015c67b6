/*
 * Binds adp_house_style rows, each showing a HouseType's small image and its description. Tapping
 * the image sends that row's position to the host through HouseTypeClickListener.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.HouseType;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class HouseTypeAdapter extends LayoutListAdapter {
    private List<HouseType> houseTypes;
    Activity activity;

    public HouseTypeAdapter(Activity activity, List<?> data) {
        super(activity, data, R.layout.adp_house_style);
        // The unchecked cast keeps the list given to the superclass typed as HouseType here, so
        // each element must be a HouseType or null.
        houseTypes = (List<HouseType>) data;
        this.activity = activity;
    }

    @Override
    public void bindItem(int position, ViewHolder holder) {
        if (houseTypes.get(position) != null) {
            ImageView imgHouseType = holder.findView(R.id.imgHouseType);
            ImageLoader2.getInstance().displayImage(imgHouseType, houseTypes.get(position).getImgSmallPath());
            TextView txtDesc = holder.findView(R.id.txtDesc);
            TextViewUtils.setTextSafe(txtDesc, houseTypes.get(position).getImgDes());
            // A new listener is set on each bind, so a recycled image view reports its current
            // position.
            imgHouseType.setOnClickListener(new HouseTypeClickListener(this, position));
        }
    }
}
