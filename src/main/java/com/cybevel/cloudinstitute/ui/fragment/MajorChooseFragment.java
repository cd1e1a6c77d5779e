/*
 * Lets the user pick a major from search results and hands the choice back through the default
 * EventBus. Arguments written by newInstance are read only in onViewCreated, so linkage and
 * collegeName hold their defaults until the view exists. A tap records an analytics event, posts a
 * CollegeAndMajorChangeEvent and finishes the host activity. In linkage mode the event also
 * carries the college name from the arguments, and a second event is posted to close the
 * school-choosing screen.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.collegeMajor.CloseChooseSchoolActivityEvent;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsReporter;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

public class MajorChooseFragment extends BaseSearchFragment {

    private String majorName;
    private String collegeName;

    /**
     * Starts as true, which is the value used if the fragment has no arguments bundle.
     */
    private boolean linkage = true;

    public static MajorChooseFragment newInstance(boolean linkage, String collegeName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("linkage", linkage);
        // An empty college name is left out of the bundle, so readArguments then gets null for it.
        if (!StringUtils2.isEmpty(collegeName)) {
            bundle.putString("collegeName", collegeName);
        }
        MajorChooseFragment fragment = new MajorChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // newInstance always writes this key, so the default false from getBoolean applies
            // only to bundles built some other way.
            linkage = bundle.getBoolean("linkage");
            collegeName = bundle.getString("collegeName");
        }
    }

    @Override
    public void onItemClick(int position, SearchBaseEntity data) {
        if (data != null) {
            AnalyticsReporter.recordEvent("mine_info_major_search", String.valueOf(data.getId()));
        }
        if (linkage) {
            if (data != null) {
                String name = data.getName();
                // A null item or an empty name both give an empty major name, so in this branch
                // the event never carries null.
                if (!StringUtils2.isEmpty(name)) {
                    majorName = name;
                } else {
                    majorName = "";
                }
            } else {
                majorName = "";
            }
            CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
            event.setMajorName(majorName);
            // The college name is forwarded only when one arrived through the arguments.
            if (!StringUtils2.isEmpty(collegeName)) {
                event.setCollegeName(collegeName);
            }
            EventBus.getDefault().post(event);
            // The close event is posted after the change event.
            CloseChooseSchoolActivityEvent closeEvent = new CloseChooseSchoolActivityEvent();
            EventBus.getDefault().post(closeEvent);
            getActivity().finish();
        } else {
            CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
            event.setMajorName(data.getName());
            EventBus.getDefault().post(event);
            getActivity().finish();
        }
    }
}
