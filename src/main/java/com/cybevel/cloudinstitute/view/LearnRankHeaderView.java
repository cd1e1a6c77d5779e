/*
 * Builds the header row in code, without a layout file: a rank label, a square avatar, a name and
 * study-time column that takes the spare width, then a likes label. The constructor creates every
 * child view once and ends by calling setData, which can be called again later to refill the same
 * views. A null item only resets the rank text and leaves the other labels as they were.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.learngroup.RanksBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * The signed-in user's own row above a learning group's ranking: rank, avatar, name, today's study
 * time and likes. A null item shows "--" until setData gives one.
 */
public class LearnRankHeaderView extends LinearLayout {

    private final TextView mRankText;
    private final ImageView mAvatar;
    private final TextView mNameText;
    private final TextView mStudyTimeText;
    private final TextView mPraiseText;

    public LearnRankHeaderView(Context context, RanksBean.ItemsBean item) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and multiplied by the screen density; at density 2 the padding is
        // 32px and the avatar 80px square.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.WHITE);
        mRankText = new TextView(context);
        addView(mRankText);
        mAvatar = new ImageView(context);
        int size = (int) (40 * density);
        LayoutParams avatarParams = new LayoutParams(size, size);
        avatarParams.leftMargin = pad / 2;
        avatarParams.rightMargin = pad / 2;
        addView(mAvatar, avatarParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mNameText = new TextView(context);
        mNameText.setTextColor(Color.BLACK);
        texts.addView(mNameText);
        mStudyTimeText = new TextView(context);
        texts.addView(mStudyTimeText);
        // Width 0 with weight 1 makes the text column take whatever width the rank, avatar and
        // likes labels leave free.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mPraiseText = new TextView(context);
        addView(mPraiseText);
        setData(item);
    }

    public void setData(RanksBean.ItemsBean item) {
        if (item == null) {
            mRankText.setText("--");
            return;
        }
        // A ranking of zero or below is shown as "--", the same as a missing item.
        mRankText.setText(item.getRanking() > 0 ? String.valueOf(item.getRanking()) : "--");
        mNameText.setText(StringUtils2.isEmpty(item.getNickName()) ? "" : item.getNickName());
        mStudyTimeText.setText(StringUtils2.isEmpty(item.getStudyTime()) ? "" : item.getStudyTime());
        mPraiseText.setText(String.valueOf(item.getPraiseNum()));
        String imageUrl = item.getHeadImage();
        // An empty image URL skips loading, so the avatar keeps whatever it showed before.
        if (!StringUtils2.isEmpty(imageUrl)) {
            // When isLocalApiUrl accepts the path, it is joined to ApiEndpoints.BASE_URL before
            // loading; other URLs are passed on unchanged.
            if (StringUtils2.isLocalApiUrl(imageUrl)) {
                imageUrl = ApiEndpoints.BASE_URL + imageUrl;
            }
            ImageLoader.loadImageCached(getContext(), imageUrl, mAvatar, R.drawable.widget_dface);
        }
    }
}
