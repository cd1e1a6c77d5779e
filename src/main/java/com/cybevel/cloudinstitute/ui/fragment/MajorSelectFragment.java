/*
 * Shows the user's current college and major and sends them, with label_type 0, as request
 * parameters. initViews fills the major and college fields from the current User and sets the
 * labels, and the change button opens ChooseCollegeActivity. When a CollegeAndMajorChangeEvent
 * arrives on the main thread, the fields are re-read from SpUtils, the labels are updated and
 * reload(false) runs. The two fields are the state shared between the view code and getParams.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.ChooseCollegeActivity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;

public class MajorSelectFragment extends BaseParamsFragment {
    private String major;
    private String college;
    private int labelType = 0;
    private TextView collegeNameView;
    private TextView majorNameView;
    private TextView changeMajorView;
    private TextView tipsView;

    @Override
    protected int getLayoutRes() {
        return R.layout.professional_frgment_refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        initViews(view);
        // super.onViewCreated runs after initViews, so major and college are already filled when
        // the base class's setup runs.
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        User user = BaseApplication.getInstance().getCurrentUser();
        major = user.getMajor_name();// 专业
        college = user.getCollege_name();// 学院
        collegeNameView = (TextView) view.findViewById(R.id.tv_college_name);
        majorNameView = (TextView) view.findViewById(R.id.tv_major_name);
        tipsView = (TextView) view.findViewById(R.id.tv_tips);
        changeMajorView = (TextView) view.findViewById(R.id.tv_change_major);
        changeMajorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击修改专业
                Intent intent = new Intent(context, ChooseCollegeActivity.class);
                // Both extras are false, and nothing is read back from this launch; the new choice
                // reaches this fragment only through onEventMainThread.
                intent.putExtra("schoolHasHeader", false);
                intent.putExtra("isFinish", false);
                context.startActivity(intent);
            }
        });
        if (!StringUtils2.isEmpty(college)) {
            collegeNameView.setVisibility(View.VISIBLE);
            collegeNameView.setText(college);
            tipsView.setText("当前选择");
        } else {
            collegeNameView.setVisibility(View.GONE);
            // An empty college becomes "-1", so getParams still sends college_name, with "-1" as
            // its value, until an event replaces it.
            college = "-1";
            tipsView.setText("未选择");
        }
        // The tip ends as "current selection" if either college or major is set, and stays "not
        // selected" only when both are empty.
        if (!StringUtils2.isEmpty(major)) {
            majorNameView.setVisibility(View.VISIBLE);
            majorNameView.setText(major);
            tipsView.setText("当前选择");
        } else {
            majorNameView.setVisibility(View.GONE);
        }
    }

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("label_type", String.valueOf(labelType));
        // String.valueOf turns a null major into the text "null".
        params.put("professional", String.valueOf(major));
        // college is empty here only after onEventMainThread has read an empty stored value,
        // because initViews replaces an empty college with "-1".
        if (!StringUtils2.isEmpty(college)) {
            params.put("college_name", college);
        }
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        return params;
    }

    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event == null) {
            return;
        }
        // If the stored college is empty, the college label and tip keep their previous state,
        // while an empty major hides the major label.
        college = SpUtils.getString(context, "college_name");
        major = SpUtils.getString(context, "majorName");
        if (!StringUtils2.isEmpty(college)) {
            tipsView.setText("当前选择");
            collegeNameView.setVisibility(View.VISIBLE);
            collegeNameView.setText(college);
        }
        if (!StringUtils2.isEmpty(major)) {
            majorNameView.setVisibility(View.VISIBLE);
            majorNameView.setText(major);
        } else {
            majorNameView.setVisibility(View.GONE);
        }
        // This runs only after both fields are updated, so a reload that reads getParams sees the
        // new selection.
        reload(false);
    }
}
