/*
 * Feeds a question's detail list, where position 0 is a header row for the question itself and
 * each later position shows one reply. The constructor copies the question's replies into replies
 * behind a null placeholder, so list indices match adapter positions, and BaseListAdapter reads
 * that list through getItems. createItemView picks the header or comment binder from
 * getItemViewType, and each binder inflates a view or reuses one tagged with an AskDetailHolder.
 * Header clicks go to listeners that reach back through this adapter's context to the hosting
 * activity.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.model.ReplyComment;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;
import com.ixsarex.kanfangshenqi.view.GridViewInScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答帖子评论详情适配器
 */
public class AskDetailAdapter extends BaseListAdapter {

    /**
     * Index 0 holds null in place of the header, so a question with two replies gives [null, r0,
     * r1] and a count of 3. Replies are copied once in the constructor, so later changes to the
     * question's own list do not show here.
     */
    public List<ReplyComment> replies = new ArrayList<>();
    /**
     * Left package-visible because ReplyClickListener and AskImageClickListener read it to reach
     * the hosting activity.
     */
    Context context;
    private Ask ask;
    /**
     * Each of these two fields only points at the holder of the row bound last, and is overwritten
     * on every bind.
     */
    AskDetailHolder headerHolder;
    AskDetailHolder commentHolder;
    private final int TYPE_HEADER = 0;
    private final int TYPE_COMMENT = 1;
    /**
     * Built again on every header bind from the question's current image list.
     */
    public ImageAdapter imageAdapter;

    /**
     * ask must be non-null because its reply list is read here, but that list may be null, which
     * leaves only the header placeholder.
     */
    public AskDetailAdapter(Context context, Ask ask) {
        this.context = context;
        replies.add(null);
        if (ask.getReplayComments() != null) {
            for (int i = 0; i < ask.getReplayComments().size(); i++) {
                replies.add(ask.getReplayComments().get(i));
            }
        }
        this.ask = ask;
    }

    /**
     * A recycled view brings its holder in the tag, so findViewById runs only once for each
     * inflated header view.
     */
    private View bindHeader(View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_ask_detail_first_item,
                null);
            headerHolder = new AskDetailHolder(this);
            headerHolder.name = (TextView) convertView.findViewById(R.id.txtName);
            headerHolder.content = (TextView) convertView.findViewById(R.id.txtContent);
            headerHolder.time = (TextView) convertView.findViewById(R.id.txtTime);
            headerHolder.count = (TextView) convertView.findViewById(R.id.txtNum);
            headerHolder.arrow = (ImageView) convertView.findViewById(R.id.imgArrow);
            headerHolder.commentParent = (LinearLayout) convertView
                .findViewById(R.id.lltCommentParent);
            headerHolder.head = (CircleImageViewWithBorder) convertView.findViewById(R.id.imgHead);
            headerHolder.imgGrid = (GridViewInScroll) convertView.findViewById(R.id.gridViewImg);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (AskDetailHolder) convertView.getTag();
        }
        TextViewUtils.setTextSafe(headerHolder.name, ask.getNickName());
        // Empty content hides the view entirely, so no blank line is left under the name.
        if (StringUtil.isNotEmpty(ask.getContent())) {
            TextViewUtils.setTextSafe(headerHolder.content, ask.getContent());
            headerHolder.content.setVisibility(View.VISIBLE);
        } else {
            headerHolder.content.setVisibility(View.GONE);
        }
        TextViewUtils.setTextSafe(headerHolder.time, ask.getCreateTime());
        TextViewUtils.setTextSafe(headerHolder.count, String.valueOf(ask.getReplayDataCount()));
        ImageLoader2.getInstance().displayHead(headerHolder.head, ask.getHeadPortrait());
        // The arrow shows only when StringUtil.isNotEmpty accepts the reply list.
        if (StringUtil.isNotEmpty(ask.getReplayComments())) {
            headerHolder.arrow.setVisibility(View.VISIBLE);
        } else {
            headerHolder.arrow.setVisibility(View.GONE);
        }
        // New listeners are set on every bind, so a recycled header never keeps stale ones.
        headerHolder.commentParent.setOnClickListener(new ReplyClickListener(this));
        imageAdapter = new ImageAdapter(context, ask.getCommentImgs());
        headerHolder.imgGrid.setAdapter(imageAdapter);
        headerHolder.imgGrid.setOnItemClickListener(new AskImageClickListener(this));
        return convertView;
    }

    /**
     * Writes one reply as a single styled line, either "name + reply word + parent name + colon +
     * content" or "name + colon + content".
     */
    private View bindComment(int position, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adp_comment, null);
            commentHolder = new AskDetailHolder(this);
            commentHolder.commentHead = (CircleImageViewWithBorder) convertView
                .findViewById(R.id.imgHead);
            commentHolder.commentDesc = (TextView) convertView.findViewById(R.id.txtDesc);
            convertView.setTag(commentHolder);
        } else {
            commentHolder = (AskDetailHolder) convertView.getTag();
        }
        // The placeholder makes position usable directly, so position 1 reads the first copied
        // reply.
        ReplyComment replyComment = replies.get(position);
        if (replyComment != null) {
            ImageLoader2.getInstance().displayHead(commentHolder.commentHead,
                replyComment.getReplyMemberHeadPortrait());
            // A missing reply name or content becomes empty text, but a missing parent name stays
            // null and selects the plain format below.
            String replyName = (replyComment.getReplyMemberName() != null) ? replyComment
                .getReplyMemberName() : "";
            String parentName = (replyComment.getReplyParentMemberName() != null) ? replyComment
                .getReplyParentMemberName() : null;
            String content = (replyComment.getReplyContent() != null) ? replyComment
                .getReplyContent() : "";
            if (parentName != null) {
                // With replyName "ab", a reply word two characters long and parentName "cd", the
                // first blue span is [0, 2) and the second is [4, 7), covering the parent name and
                // the full-width colon.
                String tmpStr = replyName + context.getString(R.string.txt_reply_only) + parentName
                    + "：" + content;
                SpannableStringBuilder sp = new SpannableStringBuilder(tmpStr);
                sp.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.txt_blue)), 0,
                    replyName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sp.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.txt_blue)),
                    replyName.length() + context.getString(R.string.txt_reply_only).length(),
                    replyName.length() + context.getString(R.string.txt_reply_only).length()
                        + parentName.length() + "：".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if(commentHolder.commentDesc != null){
                    commentHolder.commentDesc.setText(sp);
                }
            } else {
                // With replyName "ab" the single blue span is [0, 3), covering the name and the
                // colon but not the content.
                String tmpStr2 = replyName + "：" + content;
                SpannableStringBuilder sp2 = new SpannableStringBuilder(tmpStr2);
                sp2.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.txt_blue)), 0,
                    (replyName + "：").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if(commentHolder.commentDesc != null){
                    commentHolder.commentDesc.setText(sp2);
                }
            }
        }
        return convertView;
    }

    @Override
    public View createItemView(int position, View convertView) {
        // The switch has no default because getItemViewType only ever returns these two types.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                convertView = bindHeader(convertView);
                break;
            case TYPE_COMMENT:
                convertView = bindComment(position, convertView);
                break;
        }
        return convertView;
    }

    @Override
    public List<?> getItems() {
        return replies;
    }

    /**
     * The returned values must stay below getViewTypeCount, so adding a row type means changing
     * both methods.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_COMMENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
