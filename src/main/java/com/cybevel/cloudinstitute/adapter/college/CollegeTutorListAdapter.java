/*
 * Binds each tutor bean to one card in a RecyclerView list through a layout supplied by the
 * caller. The overridden convert casts the item and hands it to bindTutor. bindTutor styles the
 * card, sets its margins by row position and fills the name, rank and avatar. It also wires a tap
 * on the row that opens the tutor detail screen with the bean attached. Every view is reset on
 * each bind, because RecyclerView reuses row views across tutors.
 */
package com.cybevel.cloudinstitute.adapter.college;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.college.CollegeTutorListData;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeTutorDetailActivity;
import com.cybevel.cloudinstitute.view.ShadowDrawable;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CollegeTutorListAdapter extends CommonRecyclerAdapter {

    public CollegeTutorListAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    /**
     * Every item is cast to the tutor bean, so the list given to the constructor must hold only
     * that type, or this throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTutor(helper, (CollegeTutorListData.DataBean) item);
    }

    protected void bindTutor(BaseViewHolder holder, final CollegeTutorListData.DataBean tutor) {
        super.convert(holder, tutor);

        View convertView = holder.getConvertView();//根视图
        View relativeLayout = holder.getView(R.id.rl_item_tutor);
        // The card shadow is applied again on every bind, with its sizes given in dp and converted
        // to pixels for the current screen density.
        ShadowDrawable.setShadowDrawable(
                relativeLayout,
                Color.parseColor("#ffffff"),
                SizeUtils.dp2px(10f),
                Color.parseColor("#20697a82"),
                SizeUtils.dp2px(5f),
                0, 0);

        // The first row gets an 11dp top margin and every later row 1dp, with 10dp on each side,
        // so the list starts with a gap while cards stay close together.
        if (holder.getAdapterPosition() == 0) {
            UiUtils.setMargins2(convertView, DensityUtil.dp2px(10f), DensityUtil.dp2px(11f),
                    DensityUtil.dp2px(10f), 0);
        } else {
            UiUtils.setMargins2(convertView, DensityUtil.dp2px(10f), DensityUtil.dp2px(1f),
                    DensityUtil.dp2px(10f), 0);
        }

        TextView tvName = (TextView) holder.getView(R.id.tvTutorName);
        TextView tvRank = (TextView) holder.getView(R.id.tvTutorRank);
        RoundedImageView imgHeader = (RoundedImageView) holder.getView(R.id.roundImgHeader);

        // A new listener is set on each bind so it captures this row's tutor rather than one from
        // a recycled binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when isFastDoubleClick reports true for this view within the 500
                // window, so a quick double tap does not start the detail screen twice.
                if (DoubleClickUtils.isFastDoubleClick(v, 500)) {
                    //double click
                    return;
                }
                Intent intent = new Intent(mContext, CollegeTutorDetailActivity.class);
                // putExtra accepts this bean only because it is Serializable or Parcelable, and
                // any code reading this extra must use the same key string.
                intent.putExtra("tutorDataBean", tutor);
                mContext.startActivity(intent);
            }
        });

        String name = tutor.getName();
        tutor.getTitle();
        String tutorLevel = tutor.getTutorLevel();
        String picUrl = tutor.getPicUrl();
        int gender = tutor.getGenderNum();

        // An empty name still sets "" so a reused row does not keep the previous tutor's name.
        if (!StringUtils2.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        // Without a level, the rank view is cleared and set to GONE so it takes no space, and it
        // is made VISIBLE again when a later tutor has a level.
        if (!StringUtils2.isEmpty(tutorLevel)) {
            tvRank.setText(tutorLevel);
            tvRank.setVisibility(View.VISIBLE);
        } else {
            tvRank.setText("");
            tvRank.setVisibility(View.GONE);
        }
        // A non-empty URL is loaded remotely; otherwise a local default head is chosen from the
        // gender number.
        if (!StringUtils2.isEmpty(picUrl)) {
            ImageLoader.loadImageDefault(mContext, picUrl, imgHeader);
        } else {
            // Only gender 1 picks the _m_ drawable; 0 and any other value fall through to the _w_
            // one.
            if (gender == 1) {
                imgHeader.setImageResource(R.drawable.icon_teacher_head_m_sel);
            } else {
                imgHeader.setImageResource(R.drawable.icon_teacher_head_w_sel);
            }
        }
    }
}
