/*
 * Lists followed buildings for SeeHouseCircleActivity and lets the user unfollow one. Each bound
 * row gets an InterestCancelClickListener that holds the item and its position. Confirming the
 * dialog calls cancelInterest, which posts the unfollow request and passes the position to
 * CancelInterestListener, and that listener removes the entry on success.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.feed.InterestFragment;
import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.CornerRadiusTextView;

import java.util.List;

/**
* adapter for List content
* for SeeHouseCircleActivity
*
*/
public class InterestAdapter extends BaseListAdapter {

    /**
     * Package-private so the listener classes can read the context and modify the list.
     */
    Context context;
    List<Interest> interests;

    public InterestAdapter(Context context, List<Interest> interests) {
        this.context = context;
        this.interests = interests;
    }

    @Override
    public List<?> getItems() {
        return interests;
    }

    @Override
    public View createItemView(final int position, View view) {
        InterestViewHolder holder = null;
        // Inflates and caches the row's views on first use; recycled rows reuse the holder from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adp_interest, null);
            holder = new InterestViewHolder(this);
            holder.image = (ImageView) view.findViewById(R.id.img);
            holder.nameText = (TextView) view.findViewById(R.id.txtName);
            holder.discussText = (TextView) view.findViewById(R.id.txtDiscuss);
            holder.cancelButton = (CornerRadiusTextView) view.findViewById(R.id.btnCancelInterest);
            holder.layout = (RelativeLayout) view.findViewById(R.id.rltLayout);
            view.setTag(holder);
        } else {
            holder = (InterestViewHolder) view.getTag();
        }
        Interest interestItem = interests.get(position);
        // A null entry hides the row with INVISIBLE, so its space stays in the list.
        if (interestItem != null) {
            holder.layout.setVisibility(View.VISIBLE);
            TextViewUtils.setTextSafe(holder.nameText, interestItem.getBuildingName());
            // The comment count is formatted into the txt_discuss_amount string resource.
            TextViewUtils.setTextSafe(holder.discussText, context.getString(R.string.txt_discuss_amount, interestItem.getCommentCount()));
            ImageLoader2.getInstance().display(holder.image, interestItem.getSmallBanner());

            try {
                // The listener is replaced on every bind, so a recycled row always acts on its
                // current item and position.
                holder.cancelButton.setOnClickListener(new InterestCancelClickListener(this, interestItem, position));
            } catch (Exception e) {            }
        } else
            holder.layout.setVisibility(View.INVISIBLE);

        return view;
    }

    void cancelInterest(String followId, final int position) {
        // A null or empty follow id does nothing and shows no loading dialog.
        if (StringUtil.isNotEmpty(followId)) {
            showLoading(context);
            // The request is tagged with InterestFragment's simple name and carries the login
            // headers from CommonUtils.
            HttpRequest.post(context, "https://app.example/demoApp/app/v1/follow/d/" + followId,
                    InterestFragment.class.getSimpleName(), null, CommonUtils.getRequestHeaders(),
                    new CancelInterestListener(this, position));
        }
    }

}
