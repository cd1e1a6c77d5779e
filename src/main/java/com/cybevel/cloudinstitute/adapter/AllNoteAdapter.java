/*
 * Binds timeline note items into item_note_view rows. The follow and delete buttons are hidden,
 * and the like checkbox is wired to a TimeLineItemClickListener built for each row. The author
 * header is filled, and the text with its @-mentions and topics is handed to
 * DeliverDynamicContentStyle and then TimelineActions for styling. The activity given through
 * setActivity is passed to every row's listener, so it should be set before rows bind.
 */
package com.cybevel.cloudinstitute.adapter;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.interf.TimeLineItemClickListener;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.UserInfoView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class AllNoteAdapter extends BaseQuickAdapter {
    private boolean userHome;
    private int dynamicType = 0;

    /**
     * Applied to the content style only when it is greater than zero; the default of 0 leaves the
     * style's topic unset.
     */
    private int topicId ;

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    private AppCompatActivity activity;

    public AllNoteAdapter(@Nullable List data) {
        super(R.layout.item_note_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNote(helper, (TimeLineNewDataBean.DataBean.ListBean) item);
    }

    protected void bindNote(BaseViewHolder helper, TimeLineNewDataBean.DataBean.ListBean data) {
        helper.setVisible(R.id.btn_follow,false);
        helper.setVisible(R.id.tvCommentDelete,false);
        resetState();
        // A new listener for each bind, holding this row's bean, so a recycled view acts on the
        // item it now shows.
        TimeLineItemClickListener listener = new TimeLineItemClickListener(userHome, data);
        if (activity != null) {
            listener.setActivity(activity);
        }
        listener.setClickType(dynamicType);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_like);
        checkBox.setOnClickListener(listener);
        int praiseCount_int = data.getPraiseCount();
        // A count of 12 shows "12"; zero or a negative count shows the label 赞 instead.
        if (praiseCount_int > 0) {
            checkBox.setText(String.valueOf(praiseCount_int));
        } else {
            checkBox.setText("赞");
        }
        // Checked only when top_status is exactly 1.
        checkBox.setChecked(data.getTop_status() == 1);
        UserInfoView v_user_info = (UserInfoView) helper.getView(R.id.view_user_info);
        v_user_info.setDynamicType(dynamicType);
        v_user_info.setData(data);
        v_user_info.setUserHome(userHome);

        final String contentStr = data.getAsk_title();
        // This list and the topic list are later cast to ArrayList, so the bean must hold
        // ArrayList instances or null.
        List<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> userBeanList = data.getAtsUserList();

        //话题名
        List<TimeLineNewDataBean.DataBean.ListBean.TopicBean> topic_list = data.getTopic_list();

        // 设置动态内容，含被@的用户和话题
        DeliverDynamicContentStyle contentStyle = DeliverDynamicContentStyle.createDeliver((TextView) helper.getView(R.id.tv_content), contentStr,
                TimelineDataConverter.toTimelineAtUsers((ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean>) userBeanList),
                TimelineDataConverter.toTopicModels((ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean>) topic_list));
        // The type and the optional topic are set on the style before buildStyledContent receives
        // it.
        contentStyle.setmDynamicType(dynamicType);
        if (topicId > 0) {
            contentStyle.setTopicId(topicId);
        }
        TimelineActions.buildStyledContent(contentStyle);

        logImages(data, helper);
    }

    private void resetState(){

    }

    /**
     * Only writes img_info to the log when it is non-empty; no view is changed.
     */
    private void logImages(TimeLineNewDataBean.DataBean.ListBean data, BaseViewHolder helper) {
        if(!StringUtils2.isEmpty(data.getImg_info())){
            Log.i("loadMultiplePic: ",data.getImg_info());
        }
    }

}
