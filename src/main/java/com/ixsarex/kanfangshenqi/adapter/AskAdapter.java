/*
 * Builds each row of a question list: createItemView inflates or reuses a row, keeps its child
 * views in an AskRowHolder stored as the row's tag, and then fills in name, content, time, comment
 * count, avatar and up to three thumbnails from the Ask at that position. The constructor computes
 * the thumbnail sizes once from the screen width. Every row with images then uses one shared
 * LayoutParams object. getItems returns the same list that is bound.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class AskAdapter extends BaseListAdapter {

    private Context context;
    private List<Ask> asks;

    private ImageLoader2 imageLoader;

    private LinearLayout.LayoutParams layoutParams;
    private int imageHeight;
    private int contentWidth;

    public AskAdapter(Context context, List<Ask> asks) {

        this.context = context;
        this.asks = asks;

        imageLoader = ImageLoader2.getInstance();

        // The three thumbnails split the screen width minus 75dp. For example, a 1080px screen at
        // density 3 gives (1080 - 225) / 3 = 285px per image.
        int imageWidth = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(75)) / 3;
        contentWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(65);
        // The height is 80% of one image width, so 285px images give a 228px tall strip. In the
        // same case contentWidth is 1080 - 195 = 885px.
        imageHeight = (int) (imageWidth * 0.8);
    }

    @Override
    public View createItemView(int position, View contentView) {
        AskRowHolder holder;
        // With no recycled row, a new one is inflated and its children are looked up once.
        // Otherwise the holder saved in the tag is reused.
        if (contentView == null) {

            contentView = LayoutInflater.from(context).inflate(R.layout.adp_ask, null);
            holder = new AskRowHolder(this);

            holder.head = (CircleImageViewWithBorder) contentView.findViewById(R.id.imgHead);
            holder.content = (TextView) contentView.findViewById(R.id.txtContent);
            holder.time = (TextView) contentView.findViewById(R.id.txtTime);
            holder.count = (TextView) contentView.findViewById(R.id.txtNum);
            holder.image1 = (ImageView) contentView.findViewById(R.id.img1);
            holder.image2 = (ImageView) contentView.findViewById(R.id.img2);
            holder.image3 = (ImageView) contentView.findViewById(R.id.img3);
            holder.name = (TextView) contentView.findViewById(R.id.txtName);
            holder.imgsLayout = (LinearLayout) contentView.findViewById(R.id.lltImgs);

            contentView.setTag(holder);

        } else {

            holder = (AskRowHolder) contentView.getTag();
        }

        Ask ask = asks.get(position);
        // A null entry is skipped, so the row keeps whatever the recycled view last showed.
        if (ask != null) {

            TextViewUtils.setTextSafe(holder.name, ask.getNickName());

            if (StringUtil.isNotEmpty(ask.getContent())) {

                TextViewUtils.setTextSafe(holder.content, ask.getContent());
                holder.content.setVisibility(View.VISIBLE);

            } else {

                holder.content.setVisibility(View.GONE);
            }

            TextViewUtils.setTextSafe(holder.time, ask.getCreateTime());
            TextViewUtils.setTextSafe(holder.count, ask.getCommentCount());

            imageLoader.displayAvatar(holder.head, ask.getHeadPortrait());

            if (ask.getCommentImgs() != null && ask.getCommentImgs().size() > 0) {

                holder.imgsLayout.setVisibility(View.VISIBLE);

                // The params come from the first row that has images and are reused for all later
                // rows, which fixes the strip at imageHeight by contentWidth.
                if (layoutParams == null) {

                    layoutParams = (LinearLayout.LayoutParams) holder.imgsLayout.getLayoutParams();
                    layoutParams.height = imageHeight;
                    layoutParams.width = contentWidth;
                }

                holder.imgsLayout.setLayoutParams(layoutParams);

            } else {

                holder.imgsLayout.setVisibility(View.GONE);
            }

            // 图片不足或为空时抛出异常，对应位置隐藏
            try {

                // INVISIBLE rather than GONE keeps each slot's space, so the shown thumbnails stay
                // in place. For example, with two images, get(0) and get(1) load while get(2)
                // throws and only slot three is hidden.
                imageLoader.displayThumbnail(holder.image1, ask.getCommentImgs().get(0).getCommentImgSmallPath());
                holder.image1.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                holder.image1.setVisibility(View.INVISIBLE);
            }

            try {

                imageLoader.displayThumbnail(holder.image2, ask.getCommentImgs().get(1).getCommentImgSmallPath());
                holder.image2.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                holder.image2.setVisibility(View.INVISIBLE);
            }

            try {

                imageLoader.displayThumbnail(holder.image3, ask.getCommentImgs().get(2).getCommentImgSmallPath());
                holder.image3.setVisibility(View.VISIBLE);

            } catch (Exception e) {

                holder.image3.setVisibility(View.INVISIBLE);
            }
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return asks;
    }
}
