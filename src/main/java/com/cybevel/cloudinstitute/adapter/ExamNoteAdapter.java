/*
 * Feeds a ListView with timeline notes and posts. Each row shows the author block, follow and
 * delete buttons, a like box, and styled content with @users and topics. Setters configure the
 * adapter before it is shown. getCount caps the rows while the list is collapsed, getView builds a
 * fresh click listener for every bound row, and onItemClick maps list positions back to items and
 * opens the matching detail page.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.interf.TimeLineItemClickListener;
import com.cybevel.cloudinstitute.ui.activity.KBNoteDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.TimelineDetailActivity;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.UserInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记/动态列表（考点、试题解析、话题和个人主页）。A maximum count shows only the first rows
 * until the list is expanded; a tap opens the note (or the post) in detail.
 */
public class ExamNoteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private List<TimeLineNewDataBean.DataBean.ListBean> data;
    private Fragment fragment;
    private AppCompatActivity activity;
    private int noteType;
    private boolean editable;
    /**
     * A value of 0 or less means no cap. A value above 0 limits getCount together with expanded.
     */
    private int maxCount;
    /**
     * Starts true, so a list with no maxCount shows every row. setMaxCount above 0 turns it false.
     */
    private boolean expanded = true;
    private boolean showTopic = true;
    private int topicId;
    private boolean showFollow = true;
    private boolean userHomePage;

    public ExamNoteAdapter(Context context, List<TimeLineNewDataBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any other kind of Activity is ignored, and the AppCompatActivity set earlier, if any, stays.
     */
    public void setActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
        }
    }

    /**
     * The like analytics the rows record (TimeLineItemClickListener click type).
     */
    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    /**
     * Same as setNoteType.
     */
    public void setDisplayType(int displayType) {
        setNoteType(displayType);
    }

    /**
     * Whether the delete button of the user's own notes shows.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEditMode(boolean editMode) {
        setEditable(editMode);
    }

    /**
     * At most this many rows show while the list is not expanded (0: no limit).
     */
    public void setMaxCount(int maxCount) {
        // Unlike setExpanded, this does not call notifyDataSetChanged, so a list already on screen
        // picks up the cap only at its next refresh. A later setMaxCount(0) leaves expanded false,
        // but getCount then shows every row, because the cap needs maxCount above 0.
        this.maxCount = maxCount;
        if (maxCount > 0) {
            expanded = false;
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setUserHomePage(boolean userHomePage) {
        this.userHomePage = userHomePage;
    }

    @Override
    public int getCount() {
        int size = data == null ? 0 : data.size();
        // Example: with 10 notes and maxCount 3, a collapsed list gives 3 rows, and after
        // setExpanded(true) it gives 10. Null data counts as 0 rows.
        return !expanded && maxCount > 0 ? Math.min(size, maxCount) : size;
    }

    @Override
    public TimeLineNewDataBean.DataBean.ListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever the data shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. Every view below is set again on each bind,
        // since a recycled row still holds the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_note_view, parent, false);
        }
        TimeLineNewDataBean.DataBean.ListBean item = getItem(position);
        // A new listener on each bind ties the like box to this row's item. Activity and fragment
        // are passed only when they were set.
        TimeLineItemClickListener listener = new TimeLineItemClickListener(userHomePage, item);
        listener.setClickType(noteType);
        if (activity != null) {
            listener.setActivity(activity);
        }
        if (fragment != null) {
            listener.setFragment(fragment);
        }

        UserInfoView userInfoView = (UserInfoView) convertView.findViewById(R.id.view_user_info);
        userInfoView.setDynamicType(noteType);
        userInfoView.setData(item);
        userInfoView.setUserHome(userHomePage);
        convertView.findViewById(R.id.btn_follow).setVisibility(showFollow ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.tvCommentDelete).setVisibility(editable ? View.VISIBLE : View.GONE);

        CheckBox like = (CheckBox) convertView.findViewById(R.id.cb_like);
        like.setOnClickListener(listener);
        int praiseCount = item.getPraiseCount();
        // A zero or negative count shows the word 赞 instead of a number. The box is checked when
        // top_status is 1.
        like.setText(praiseCount > 0 ? String.valueOf(praiseCount) : "赞");
        like.setChecked(item.getTop_status() == 1);

        // With showTopic off, null goes to the converter instead of the item's topics.
        ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> topics = showTopic ? item.getTopic_list() : null;
        DeliverDynamicContentStyle contentStyle = DeliverDynamicContentStyle.createDeliver(
                (TextView) convertView.findViewById(R.id.tv_content), item.getAsk_title(),
                TimelineDataConverter.toTimelineAtUsers(item.getAtsUserList()),
                TimelineDataConverter.toTopicModels(topics));
        contentStyle.setmDynamicType(noteType);
        // A topicId of 0 (unset) leaves the content style's own topic id as it is.
        if (topicId > 0) {
            contentStyle.setTopicId(topicId);
        }
        // Runs after every content setting, so the styled text uses the dynamic type and topic id
        // set above.
        TimelineActions.buildStyledContent(contentStyle);
        return convertView;
    }

    /**
     * Notes (note_type above 0) open the note page, other posts the post page. The position is
     * counted without the list's header views.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: in a list with one header view, a tap on the first note arrives as position 1
        // and becomes index 0.
        int index = position;
        if (parent instanceof android.widget.ListView) {
            index -= ((android.widget.ListView) parent).getHeaderViewsCount();
        }
        // Header rows, footer rows and rows hidden by maxCount fall outside 0 to getCount()-1, so
        // taps on them do nothing.
        if (index < 0 || index >= getCount()) {
            return;
        }
        TimeLineNewDataBean.DataBean.ListBean item = getItem(index);
        Intent intent;
        // Note pages get the id twice, as note_id and askId, while post pages get it only as
        // askId. Both receive the whole item as timeline_bean.
        if (item.getNote_type() > 0) {
            intent = new Intent(context, KBNoteDetailActivity.class);
            intent.putExtra("note_id", item.getId());
        } else {
            intent = new Intent(context, TimelineDetailActivity.class);
        }
        intent.putExtra("askId", item.getId());
        intent.putExtra("timeline_bean", item);
        context.startActivity(intent);
    }
}
