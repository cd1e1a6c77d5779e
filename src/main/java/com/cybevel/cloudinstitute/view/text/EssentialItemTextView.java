/*
 * Shows a title in one text view, preceded by an inline image badge chosen from a review flag and
 * a rank. setTitleString builds a two-space SpannableString covered by a CImageSpan, sets it as
 * the text, and appends a space and the title. Titles without a badge are set as plain text.
 */
package com.cybevel.cloudinstitute.view.text;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.CImageSpan;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class EssentialItemTextView extends LinearLayout{
    private Context mContext;
    private TextView mTvFirst;

    public EssentialItemTextView(Context context) {
        this(context,null);
    }

    public EssentialItemTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EssentialItemTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView(){
        // The inflated layout is attached to this view, so the text view is looked up among its
        // children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.textview_essential_item,this);
        mTvFirst = (TextView)view.findViewById(R.id.tvFirstLine);
    }

    /**
     * An isReview of 0 takes priority over rank: the is_reviewing badge shows even for rank 1. For
     * any other isReview, ranks 1, 2 and 3 get icon_no1, icon_no2 and icon_no3, and any other
     * rank, including 0 or a negative one, shows the title alone. An empty title returns early and
     * leaves the previous text.
     */
    public void setTitleString(int isReview,int rank, String title){
        if(StringUtils2.isEmpty(title)){
            return;
        }
        if(isReview == 0){
            // The image span covers both placeholder spaces, so the badge fills the start of the
            // text and the appended space separates it from the title.
            SpannableString spannableString = new SpannableString("  ");
            CImageSpan imgSpan = new CImageSpan(mContext,R.drawable.is_reviewing);
            spannableString.setSpan(imgSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvFirst.setText(spannableString);
            mTvFirst.append(" " + title);
        }else{
            if(rank > 0){
                if(rank == 1){
                    SpannableString spannableString = new SpannableString("  ");
                    CImageSpan imgSpan = new CImageSpan(mContext,R.drawable.icon_no1);
                    spannableString.setSpan(imgSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFirst.setText(spannableString);
                    mTvFirst.append(" " + title);
                }else if(rank == 2){
                    SpannableString spannableString = new SpannableString("  ");
                    CImageSpan imgSpan = new CImageSpan(mContext,R.drawable.icon_no2);
                    spannableString.setSpan(imgSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFirst.setText(spannableString);
                    mTvFirst.append(" " + title);
                }else if(rank == 3){
                    SpannableString spannableString = new SpannableString("  ");
                    CImageSpan imgSpan = new CImageSpan(mContext,R.drawable.icon_no3);
                    spannableString.setSpan(imgSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFirst.setText(spannableString);
                    mTvFirst.append(" " + title);
                }else{
                    mTvFirst.setText(title);
                }
            }else{
                mTvFirst.setText(title);
            }
        }
    }
}
