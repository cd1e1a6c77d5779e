/*
 * Binds recent wrong-question entries, with the question name as the title and "考点： " plus the
 * point name as the subtitle. Tapping the row opens ErrorTextActivity with the question and
 * chapter. Tapping the relation section opens ExamPointActivity with the entry id at index 0.
 * Before either screen starts, applyCategories copies the entry's positive category ids and
 * non-empty category names into the BaseApplication instance, so the application-wide category
 * values change on every tap.
 */
package com.cybevel.cloudinstitute.adapter.learnreport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.learnreport.RecentErrorListData;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 最近错题adapter
 *
 */
public class RecentExamErrorAdapter extends CommonRecyclerAdapter {
    public RecentExamErrorAdapter(Context context, int laysoutResId, @Nullable List data) {
        super(context, laysoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a RecentErrorListData.DataBean.ListBean, otherwise this cast throws.
        convertRecentError(helper, (RecentErrorListData.DataBean.ListBean) item);
    }

    protected void convertRecentError(BaseViewHolder helper, final RecentErrorListData.DataBean.ListBean bean) {
        // The base bind runs before the null check, so a null item gets no listeners and no text.
        super.convert(helper, bean);
        if (bean == null) {
            return;
        }


        // These values are captured as finals for the click listeners, which read them later.
        final String name=bean.getQuestionName();
        final int questionId=bean.getQuestionId();
        final int id=bean.getId();
        final int chapterId=bean.getChapterId();
        final String title = bean.getName();


        // Both listeners are replaced on each bind, so a recycled row always acts on its current
        // entry.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The categories are applied before the screen starts.
                applyCategories(bean);

                Intent intent=new Intent(mContext, ErrorTextActivity.class);
                intent.putExtra("questionId", questionId);
                // The chapter id is sent as a String, so 42 becomes "42", while questionId stays
                // an int.
                intent.putExtra("chapterId","" + chapterId);
                // Every launch from this list sets studyReport to 1.
                intent.putExtra("studyReport",1);

                // The titleName extra is left out completely when the name is empty.
                if(!StringUtils2.isEmpty(name)){
                    intent.putExtra("titleName", name);
                }

                mContext.startActivity(intent);
            }
        });


        LinearLayout linearRelation= (LinearLayout) helper.getView(R.id.linearExamRelation);
        linearRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCategories(bean);

                Intent intent = new Intent(mContext, ExamPointActivity.class);
                intent.putExtra("id", id);
                // The exam point screen always starts at index 0.
                intent.putExtra("index", 0);

                mContext.startActivity(intent);
            }
        });


        TextView tvRecentTitle= (TextView) helper.getView(R.id.tvItemRecentTitle);
        // A blank name still clears the text, so a recycled row does not keep the old title.
        if(!StringUtils2.isEmpty(name)){
            tvRecentTitle.setText(name);
        }else{
            tvRecentTitle.setText("");
        }

        TextView tvRecentSubtitle= (TextView) helper.getView(R.id.tvItemRecentSubtitle);
        if(!StringUtils2.isEmpty(title)){
            // For example, a title of 函数 shows as "考点： 函数".
            tvRecentSubtitle.setText("考点： "+title);
        }else{
            tvRecentSubtitle.setText("");
        }

    }

    /**
     * Apply categories to global data
     * @param bean
     */
    private void applyCategories(RecentErrorListData.DataBean.ListBean bean) {
        // Each level is handled on its own, and an id of zero or below or an empty name keeps the
        // existing global value. For example, a first id of 3 with a second id of 0 updates only
        // the first id and leaves the earlier second id in place.
        int firstCategoryId = bean.getFirstCategoryId();
        String firstCategoryName = bean.getFirstCategoryName();

        int secondCategoryId = bean.getSecondCategoryId();
        String secondCategoryName = bean.getSecondCategoryName();

        int thirdCategoryId = bean.getThirdCategoryId();
        String thirdCategoryName = bean.getThirdCategoryName();

        BaseApplication instance = BaseApplication.getInstance();
        if (firstCategoryId > 0) {
            instance.setFirstCategoryId(firstCategoryId);
        }
        if (secondCategoryId > 0) {
            instance.setSecondCategoryId(secondCategoryId);
        }
        if (thirdCategoryId > 0) {
            instance.setThirdCategoryId(thirdCategoryId);
        }

        if (!StringUtils2.isEmpty(firstCategoryName)) {
            instance.setFirstCategoryName(firstCategoryName);
        }
        if (!StringUtils2.isEmpty(secondCategoryName)) {
            instance.setSecondCategoryName(secondCategoryName);
        }
        if (!StringUtils2.isEmpty(thirdCategoryName)) {
            instance.setThirdCategoryName(thirdCategoryName);
        }
    }
}
