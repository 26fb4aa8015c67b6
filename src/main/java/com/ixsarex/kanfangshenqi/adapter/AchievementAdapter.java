/*
 * Binds a list of achievement records to adp_achievement rows and reuses recycled rows through a
 * DetailHolder stored in each row's tag. The first-line block shows only on the row at position 0.
 * The description joins the action and the building name when a building name exists, and the
 * image shows only when the banner is non-empty.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.AchievementList;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

/**
 * adapter for List content
 *
 */
public class AchievementAdapter extends BaseListAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference, so later changes to that list show after the next
     * refresh.
     */
    private List<AchievementList.Achievement> achievements;

    public AchievementAdapter(Context context, List<AchievementList.Achievement> achievements) {
        this.context = context;
        this.achievements = achievements;
    }

    @Override
    public List<?> getItems() {
        return achievements;
    }

    @Override
    public View createItemView(int position, View convertView) {
        DetailHolder holder = null;
        // A new row is inflated and its views are cached in the tag; a recycled row reads the
        // cached holder back instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_achievement, null);
            holder = new DetailHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.txtDate);
            holder.monthView = (TextView) convertView.findViewById(R.id.txtMonth);
            holder.descView = (TextView) convertView.findViewById(R.id.txtDesc);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgShow);
            holder.layout =(LinearLayout)convertView.findViewById(R.id.lltFirstLine);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }

        AchievementList.Achievement achievement = achievements.get(position);

        // Visibility is set in both cases because rows are recycled: without the GONE branch, a
        // reused row 0 view would keep the block visible at other positions.
        switch (position){
            case 0:
                holder.layout.setVisibility(View.VISIBLE);
                break;
            default:
                holder.layout.setVisibility(View.GONE);
                break;
        }

        // A null entry skips binding, so the row keeps whatever its recycled view last showed.
        if (achievement != null) {
            TextViewUtils.setTextSafe(holder.dateView, achievement.getDate());
            TextViewUtils.setTextSafe(holder.monthView, achievement.getMonth());
            // With action "Visit" and building "Tower", the description reads "Visit：Tower"; with
            // an empty building name, only the action is shown.
            if (StringUtil.isNotEmpty(achievement.getBuildingName()))
                TextViewUtils.setTextSafe(holder.descView,String.valueOf(achievement.getAction())+"："+achievement.getBuildingName());
            else
                TextViewUtils.setTextSafe(holder.descView,achievement.getAction());
            // The image is hidden explicitly when the banner is empty, so a recycled row does not
            // keep an earlier item's picture.
            if (StringUtil.isNotEmpty(achievement.getBanner())) {
                ImageLoader2.getInstance().display(holder.imageView, achievement.getSmallBanner());
                holder.imageView.setVisibility(View.VISIBLE);
            } else
                holder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Views of one row, found once per inflated row.
     */
    private class DetailHolder {
        TextView dateView;
        TextView monthView;
        TextView descView;
        ImageView imageView;
        LinearLayout layout;
    }

}
