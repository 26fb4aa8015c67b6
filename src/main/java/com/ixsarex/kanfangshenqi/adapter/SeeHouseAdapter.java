/*
 * Binds a building's live house-viewing posts: each row shows author, optional content, time,
 * reply count and up to four thumbnails. The strip height comes from the screen width in the
 * constructor and is applied through one LayoutParams object shared by all rows. Thumbnails load
 * only when the post has images, and a missing one leaves its slot invisible.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.BuildingDetail;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 楼盘详情页-看房直播适配器
 */
public class SeeHouseAdapter extends BaseListAdapter {

    private List<BuildingDetail.Building> buildings;
    private Context context;
    private ImageLoader2 imageLoader;
    private int imgHeight;
    private LinearLayout.LayoutParams imgsParams;

    public SeeHouseAdapter(Context context, List<BuildingDetail.Building> resultObj) {
        this.context = context;
        this.buildings = resultObj;
        imageLoader = ImageLoader2.getInstance();
        // If the screen is 1080 px wide and dip2px(48) gives 144, imgLeft is 936 and each row's
        // strip is 234 px high, one quarter of that width.
        int imgLeft = DensityUtil.getScreenWidth() - DensityUtil.dip2px(48);
        imgHeight = imgLeft / 4;
    }

    @Override
    public View createItemView(int position, View convertView) {
        SeeHouseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                R.layout.adp_building_detail_info_see_house_circle, null);
            holder = new SeeHouseHolder(this);
            holder.head = (CircleImageViewWithBorder) convertView.findViewById(R.id.imgHead);
            holder.content = (TextView) convertView.findViewById(R.id.txtContent);
            holder.time = (TextView) convertView.findViewById(R.id.txtTime);
            holder.count = (TextView) convertView.findViewById(R.id.txtNum);
            holder.image1 = (ImageView) convertView.findViewById(R.id.img1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.img2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.img3);
            holder.image4 = (ImageView) convertView.findViewById(R.id.img4);
            holder.name = (TextView) convertView.findViewById(R.id.txtName);
            holder.imgsLayout = (LinearLayout) convertView.findViewById(R.id.lltImgs);
            convertView.setTag(holder);
        } else {
            holder = (SeeHouseHolder) convertView.getTag();
        }
        // A null item is skipped, so its recycled view keeps the previous contents.
        BuildingDetail.Building item = buildings.get(position);
        if (item != null) {
            TextViewUtils.setTextSafe(holder.name, item.getMemberName());
            // Empty content hides the view, so no blank line is left between name and images.
            if (StringUtil.isNotEmpty(item.getContent())) {
                TextViewUtils.setTextSafe(holder.content, item.getContent());
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setVisibility(View.GONE);
            }
            TextViewUtils.setTextSafe(holder.time, item.getCreateTime());
            TextViewUtils.setTextSafe(holder.count, item.getCommentCount());
            imageLoader.displayHead(holder.head, item.getHeadPortrait());
            // Images are loaded only when StringUtil.isNotEmpty accepts the list. Otherwise the
            // whole strip is hidden and the loads are skipped.
            if (StringUtil.isNotEmpty(item.getCommentImgs())) {
                holder.imgsLayout.setVisibility(View.VISIBLE);
                // The first row's LayoutParams is resized once, with the computed height and full
                // width, and then reused for every later row.
                if (imgsParams == null) {
                    imgsParams = (LinearLayout.LayoutParams)holder.imgsLayout.getLayoutParams();
                    imgsParams.height = imgHeight;
                    imgsParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                }
                holder.imgsLayout.setLayoutParams(imgsParams);
                // An index past the list's end throws, and the catch hides only that slot, so two
                // images show image1 and image2 and leave image3 and image4 invisible.
                try {
                    imageLoader.displayImage(holder.image1, item.getCommentImgs().get(0)
                            .getCommentImgSmallPath());
                    holder.image1.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    holder.image1.setVisibility(View.INVISIBLE);
                }

                try {
                    imageLoader.displayImage(holder.image2, item.getCommentImgs().get(1)
                            .getCommentImgSmallPath());
                    holder.image2.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    holder.image2.setVisibility(View.INVISIBLE);
                }

                try {
                    imageLoader.displayImage(holder.image3, item.getCommentImgs().get(2)
                            .getCommentImgSmallPath());
                    holder.image3.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    holder.image3.setVisibility(View.INVISIBLE);
                }
                try {
                    imageLoader.displayImage(holder.image4, item.getCommentImgs().get(3)
                            .getCommentImgSmallPath());
                    holder.image4.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    holder.image4.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.imgsLayout.setVisibility(View.GONE);
            }
        }
        return convertView;

    }

    @Override
    public List<?> getItems() {
        return buildings;
    }
}
