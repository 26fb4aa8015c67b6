/*
 * Shows ImgAsk images, each loaded from its small image path with its height set to a third of the
 * screen width minus 120dp. A tap on an image goes through ImageClickListener to the host's
 * preview.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Ask.ImgAsk;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.DensityUtil2;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;

import java.util.List;

public class ImageAdapter extends BaseListAdapter {

    private List<ImgAsk> images;
    Context context;
    /**
     * The holder is a field reassigned for every row, so it only points at the row currently being
     * built.
     */
    ImageViewHolder holder;

    public ImageAdapter(Context context, List<ImgAsk> images) {
        this.context = context;
        this.images = images;
        // 获取屏幕宽度
        int width = CommonUtils.getScreenWidth((Activity) context);
        int paddings = DensityUtil2.dpToPx(context, 120.0F);
        itemWidth = (width - paddings) / 3;
    }

    /**
     * Field initializers run before the constructor body, so the value the constructor computes is
     * the one that stays.
     */
    private int itemWidth = 0;

    @Override
    public View createItemView(int position, View root) {
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.adp_img, null);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) root.findViewById(R.id.img);
            root.setTag(holder);
        } else {
            holder = (ImageViewHolder) root.getTag();
        }
        ImgAsk image = images.get(position);

        // 设置图片方形尺寸
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.height = itemWidth;
        holder.imageView.setLayoutParams(params);

        // 设置图片Url
        if (image != null) {
            ImageLoader2
                    .getInstance()
                    .displayImage(holder.imageView,
                            image.getCommentImgSmallPath());
            holder.imageView
                    .setOnClickListener(new ImageClickListener(this, position));
        }

        return root;
    }

    @Override
    public List<?> getItems() {
        return images;
    }


}
