/*
 * Binds question rows that show the title and the first entry of the item's answer list: the
 * answerer's avatar and name, a like icon and count, and answer text capped at three lines.
 * convert casts each item to LearningDetailData and passes it to bindData. Tapping the avatar
 * opens that user's home page, and tapping the text's span opens the question detail. Tapping the
 * like icon sends a like request when logged in and opens sign-in otherwise. A successful request
 * updates the answer object in place and redraws the list.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.LikeAskBean;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.span.ListenerClickSpan;
import com.cybevel.cloudinstitute.view.ShowAllTextView;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueAnswerAdapter extends CommonRecyclerAdapter {


    private SparseBooleanArray checkedPositions = new SparseBooleanArray();


    public BoutiqueAnswerAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindData(helper, (LearningDetailData) item);
    }

    protected void bindData(BaseViewHolder holder, LearningDetailData data) {
        super.convert(holder, data);
        if (data == null)
            return;

        ImageView ivCover = holder.getView(R.id.ivCover);
        final ImageView checkUpVote = holder.getView(R.id.checkUpVote);
        ShowAllTextView mNewsContent = holder.getView(R.id.tv_content);

        final ArrayList<LearningDetailData.AskMsgListEntity> askMsgListEntities = data.getAskMsgList();
        holder.setText(R.id.tvTitle, data.getTitle());
        // A missing or empty answer list binds only the title and clears the answer views.
        if (askMsgListEntities != null && askMsgListEntities.size() > 0) {
            // Only index 0 is read, so any later answers in the list are never shown by this
            // adapter.
            final LearningDetailData.AskMsgListEntity askMsg = askMsgListEntities.get(0);
            //头像
            ImageLoader.loadWithDfacePlaceholder(mContext, askMsg.getAvatar(), ivCover);
            //name
            holder.setText(R.id.tvName, askMsg.getNickName() + "的回答");
            holder.getView(R.id.ivCover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserHomeActivity.start(mContext, askMsg.getUserId());
                }
            });
            //赞
            if (askMsg.getHasLike() == 0) {
                checkUpVote.setBackgroundResource(R.drawable.tab_icon_like_nor);
            } else {
                checkUpVote.setBackgroundResource(R.drawable.tab_icon_like_sel);
            }
            checkUpVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that the 1000 ms double-click check flags return before any request is
                    // sent.
                    if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) {
                        return;
                    }
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        // The answer id and its current hasLike value go to likeAnswer, and the
                        // outcome comes back through the listener.
                        new QuestionAnswerModel().likeAnswer(askMsg.getAskMsgId(), askMsg.getHasLike(), new QuestionAnswerModel.GetLikeAskListener() {

                            @Override
                            public void getLikeAskSuccess(LikeAskBean likeAskBean) {
                                // The returned state replaces hasLike and drives the count: state
                                // 1 adds one, and any other state subtracts one but never goes
                                // below zero, so a count of 3 becomes 2 and a count of 0 stays 0.
                                askMsg.setHasLike(likeAskBean.getSate());
                                if (likeAskBean.getSate() == 1) {
                                    askMsg.setLike(askMsg.getLike() + 1);
                                } else {
                                    askMsg.setLike((askMsg.getLike() - 1) > 0 ? (askMsg.getLike() - 1) : 0);
                                }
                                // Rebinding every row redraws the icon and tvLikeNum from the
                                // updated answer object.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void getLikeAskFailure() {

                            }
                        });
                    } else {
                        SignInNavigator.startSignIn(mContext);
                    }
                }
            });
            holder.setText(R.id.tvLikeNum, String.valueOf(askMsg.getLike()));
            mNewsContent.setMaxShowLines(3);
            mNewsContent.setMyText(askMsg.getContent());
            mNewsContent.setOnAllSpanClickListener(new ListenerClickSpan.OnSpanClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(AskAnswerDetail.createIntent(mContext, 2, data.getAskId()));
                }
            });
        } else {
            // Each answer view and listener is cleared here because a recycled holder would
            // otherwise keep the previous row's avatar, name, count, text and click handlers.
            ivCover.setImageDrawable(null);
            ivCover.setOnClickListener(null);
            holder.setText(R.id.tvName, "");
            checkUpVote.setOnClickListener(null);
            holder.setText(R.id.tvLikeNum, "");
            mNewsContent.setMyText("");
        }
    }
}
