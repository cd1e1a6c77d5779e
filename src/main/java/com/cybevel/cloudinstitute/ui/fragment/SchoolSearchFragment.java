/*
 * A college search screen on BaseSearchFragment, where a linkage flag taken from the fragment
 * arguments decides what a tapped result does. With linkage it opens ChooseMajorActivity with the
 * college name; without it, it posts a CollegeAndMajorChangeEvent carrying the name and closes the
 * hosting activity.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

/**
 * 院校搜索界面
 */
public class SchoolSearchFragment extends BaseSearchFragment {

    /**
     * Defaults to true when the fragment has no arguments.
     */
    private boolean linkage = true;

    /**
     * The flag is stored in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static SchoolSearchFragment newInstance(boolean linkage) {
        Bundle args = new Bundle();
        args.putBoolean("linkage", linkage);
        SchoolSearchFragment fragment = new SchoolSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is read after the base setup, before any result can be tapped.
        initArguments();

    }

    public void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            linkage = args.getBoolean("linkage");
        }
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity sbe) {
        if (sbe != null) {
            // The analytics event records the tapped item's id, and only when the item is
            // non-null.
            EventAnalytics.recordEvent("mine_info_school_search",
                    String.valueOf(sbe.getId()));
        }
        if (linkage) {//跳转的匹配专业
            Intent intent = new Intent(getActivity(), ChooseMajorActivity.class);
            intent.putExtra("isFromSchool", true);
            String college_name = sbe.getName();
            // The college name is added only when it is non-empty.
            if (!StringUtils2.isEmpty(college_name)) {
                intent.putExtra("college_name", college_name);
            }
            startActivity(intent);
        } else {
            // Without linkage, the name goes out on the EventBus and the host activity is
            // finished.
            CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
            event.setCollegeName(sbe.getName());
            EventBus.getDefault().post(event);
            getActivity().finish();
        }
    }
}
