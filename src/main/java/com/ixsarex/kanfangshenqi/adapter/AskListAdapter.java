/*
 * Binds question posts on a building's detail page: each row shows author, content, time, reply
 * count, an optional viewing-plan line and up to three thumbnails. Thumbnail sizes are worked out
 * once from the screen width in the constructor and applied through one LayoutParams object shared
 * by all rows. Item lookup and counting come from BaseListAdapter through getItems.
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
 * 楼盘详情-问答适配器
 */
public class AskListAdapter extends BaseListAdapter {

    private List<BuildingDetail.Building> buildings;
    private Context context;
    private LinearLayout.LayoutParams imgsParams;
    private int imgSize;
    private int imgsWidth;

    /**
     * The list is kept by reference, not copied, so changes to it show after notifyDataSetChanged.
     */
    public AskListAdapter(Context context, List<BuildingDetail.Building> resultObj) {
        this.context = context;
        this.buildings = resultObj;
        // If the screen is 1080 px wide and dip2px(75) gives 225, then imgLeft is 855, slotWidth
        // is 285 and imgSize is 228. If dip2px(65) gives 195, imgsWidth is 885.
        int imgLeft = DensityUtil.getScreenWidth() - DensityUtil.dip2px(75);
        int slotWidth = imgLeft / 3 ;
        imgsWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(65);
        imgSize = (int) (slotWidth * 0.8);
    }

    @Override
    public View createItemView(int position, View convertView) {
        AskHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_ask, null);
            holder = new AskHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.txtName);
            holder.content = (TextView) convertView.findViewById(R.id.txtContent);
            holder.time = (TextView) convertView.findViewById(R.id.txtTime);
            holder.plan = (TextView) convertView.findViewById(R.id.txtPlan);
            holder.count = (TextView) convertView.findViewById(R.id.txtNum);
            holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
            holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
            holder.img3 = (ImageView) convertView.findViewById(R.id.img3);
            holder.head = (CircleImageViewWithBorder) convertView.findViewById(R.id.imgHead);
            holder.imgsLayout = (LinearLayout) convertView.findViewById(R.id.lltImgs);
            convertView.setTag(holder);
        } else {
            holder = (AskHolder) convertView.getTag();
        }
        // A null item is skipped, so its recycled view keeps the previous contents.
        BuildingDetail.Building item = buildings.get(position);
        if (item != null) {
            TextViewUtils.setTextSafe(holder.name, item.getMemberName());
            TextViewUtils.setTextSafe(holder.content, item.getContent());
            TextViewUtils.setTextSafe(holder.time, item.getCommentTime());
            TextViewUtils.setTextSafe(holder.count, item.getCommentCount());
            String planTime = null;
            // The suffix is added only when a plan time exists. Otherwise null is passed to
            // setTextSafe.
            if (StringUtil.isNotEmpty(item.getPlanTime())) {
                planTime = item.getPlanTime() + "看房客户";
            }
            TextViewUtils.setTextSafe(holder.plan, planTime);
            ImageLoader2.getInstance().displayHead(holder.head, item.getHeadPortrait());
            // Only the strip's visibility depends on the image count. The three loads below run in
            // either case.
            if (item.getCommentImgs() != null && item.getCommentImgs().size() > 0) {
                holder.imgsLayout.setVisibility(View.VISIBLE);
                // The first row's LayoutParams object is resized once and then set on every later
                // row, so all rows share the same object.
                if (imgsParams == null) {
                    imgsParams = (LinearLayout.LayoutParams)holder.imgsLayout.getLayoutParams();
                    imgsParams.height = imgSize;
                    imgsParams.width = imgsWidth;
                }
                holder.imgsLayout.setLayoutParams(imgsParams);
            } else {
                holder.imgsLayout.setVisibility(View.GONE);
            }
            // A null image list or a missing index throws here, and the catch leaves that slot
            // invisible, keeping the other thumbnails in place. One image shows img1 and hides
            // img2 and img3.
            try {
                ImageLoader2.getInstance().displayImage(holder.img1, item.getCommentImgs().get(0)
                        .getCommentImgSmallPath());
                holder.img1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.img1.setVisibility(View.INVISIBLE);
            }
            try {
                ImageLoader2.getInstance().displayImage(holder.img2, item.getCommentImgs().get(1)
                        .getCommentImgSmallPath());
                holder.img2.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.img2.setVisibility(View.INVISIBLE);
            }
            try {
                ImageLoader2.getInstance().displayImage(holder.img3, item.getCommentImgs().get(2)
                        .getCommentImgSmallPath());
                holder.img3.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.img3.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

    @Override
    public List<?> getItems() {
        return buildings;
    }
}
