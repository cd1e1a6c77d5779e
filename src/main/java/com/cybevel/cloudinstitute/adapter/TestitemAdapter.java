/*
 * Lists exam points with a mastery label and a star rating. Tapping a row while logged in opens
 * ExamPointActivity with the point id, selectedIds, this row's index and the list size, and stores
 * whether this point is the last one in the data. The label comes from graspStatus, but when the
 * item has no testitems name it is replaced: by days since mastery when source is "reviewex",
 * otherwise by an error count.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点掌握列表
 */
public class TestitemAdapter extends CommonListAdapter<PageCollectTestitem> {

    /**
     * Only the five-argument constructor changes this. Any other value switches the fallback label
     * to the error count.
     */
    private String source = "reviewex";
    /**
     * Both constructors replace this with the ids passed in, which may be null.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public TestitemAdapter(Context context, List<PageCollectTestitem> dataList, int layoutId, List<Integer> ids) {
        super(context, dataList, layoutId);
        selectedIds = ids;
    }

    public TestitemAdapter(Context context, List<PageCollectTestitem> dataList, int layoutId, List<Integer> ids, String source) {
        super(context, dataList, layoutId);
        selectedIds = ids;
        this.source = source;
    }

    @Override
    public void convert(ViewHolder holder, final PageCollectTestitem testitem) {
        int grasp = testitem.getGraspStatus();
        final TextView gradeText = (TextView) holder.getView(R.id.tv_menu2);
        final TextView examText = (TextView) holder.getView(R.id.tv_menu1);
        final RatingBar rgb = (RatingBar) holder.getView(R.id.rgb_menu);
        final RelativeLayout cardLayoutTop = (RelativeLayout) holder.getView(R.id.view_tab_userinfo);
        cardLayoutTop.setOnClickListener(v -> {
            // A tap that comes too soon after the previous one is dropped.
            if(DoubleClickUtils.isFastDoubleClick()) return;
            if (BaseApplication.getInstance().isLogin()) {
                Intent intent = new Intent(context, ExamPointActivity.class);
                intent.putExtra("id", testitem.getId());
                // The ids list passed to the constructor must be an ArrayList at runtime, or this
                // cast throws.
                intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList) selectedIds);
                intent.putExtra("index", getPosition());

                if (selectedIds != null) {
                    // examCount is left out when no ids list was given.
                    intent.putExtra("examCount", selectedIds.size());
                }

                //判断该题目是不是最后一道题
                int currentId = testitem.getId();
                // A row counts as last when its id equals the id of the last element in the data.
                // The result is stored under "isLast_Ponint" for ExamPointActivity's use.
                int lastId = getData().get(getData().size() - 1).getId();
                if(currentId == lastId){
                    SpUtil.putBoolean(context, "isLast_Ponint", "isLast_Ponint", true);
                }else{
                    SpUtil.putBoolean(context, "isLast_Ponint", "isLast_Ponint", false);
                }

                ActivityUtils.startActivity(intent);

            } else {
                // A logged-out user only gets a toast. No login screen is opened.
                ToastUtil.show(context, R.string.unlogin);
            }
        });

        // A grasp status other than 0, 1 or 2 leaves the text view unchanged.
        switch (grasp) {
            case 0:
                gradeText.setText("未掌握");
                break;
            case 1:
                gradeText.setText("基本掌握");
                break;
            case 2:
                gradeText.setText("已掌握");
                break;
        }

        if (!StringUtils2.isEmpty(testitem.getTestitemsName())) {
            examText.setText(testitem.getTestitemsName());
        } else {

            examText.setText(testitem.getName());

            if(source.equals("reviewex")) {

                if (!StringUtils2.isEmpty(testitem.getDays())) {
                    // For example, days "0" gives "今天掌握", "3" gives "3天前掌握", and an empty value
                    // gives "已掌握".
                    if (testitem.getDays().equals("0")) {
                        gradeText.setText("今天掌握");
                    } else {
                        gradeText.setText(testitem.getDays() + "天前掌握");
                    }
                } else {
                    gradeText.setText("已掌握");
                }

            }else{
                // For example, an error count of 2 gives "2错题".
                gradeText.setText(testitem.getErrorCount() + "错题");
            }
        }
        View menuArrow = holder.getView(R.id.iv_menu_arrow);
        menuArrow.setBackgroundResource(R.drawable.icon_next);
        rgb.setRating(testitem.getRate());
    }

}
