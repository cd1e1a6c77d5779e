/*
 * Screen for choosing a school from the inherited indexed list. With linkage on, a tap opens
 * ChooseMajorActivity with the school name and skip flag. This screen then stays open until
 * ChooseMajorActivity posts CloseChooseSchoolActivityEvent, which onEventMainThread handles by
 * finishing. With linkage off, a tap posts a CollegeAndMajorChangeEvent that carries only the
 * school name, then finishes. The activity is registered with the default EventBus from onCreate
 * until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.collegeMajor.CloseChooseSchoolActivityEvent;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.fragment.BaseSearchFragment;
import com.cybevel.cloudinstitute.ui.fragment.SchoolSearchFragment;
import com.cybevel.cloudinstitute.util.analysis.EventRecorder;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 学校选择Activity
 */
public class ChooseCollegeActivity extends ChooseSchoolActivity {
    /**
     * Stays true when the intent has no extras or no "linkage" key.
     */
    private boolean linkage = true; // 专业联动
    private boolean showSkip = false; // 是否展示跳过按钮
    private String collegeName; // 学校名称
    private String majorName; // 专业名称

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps the activity from registering twice on the same bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        // Without extras every field keeps its default, and collegeName and majorName stay null.
        if (intent != null && intent.getExtras() != null) {
            showSkip = intent.getBooleanExtra("isShowSkip", false);
            collegeName = intent.getStringExtra("college_name");
            majorName = intent.getStringExtra("majorName");
            linkage = intent.getBooleanExtra("linkage", true);

            // Empty values become "" so later code gets a non-null string.
            if (StringUtils2.isEmpty(collegeName)) {
                collegeName = "";
            }

            if (StringUtils2.isEmpty(majorName)) {
                majorName = "";
            }
        }
    }

    @Override
    protected void setupTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // With skip on, the title bar also shows a right button "跳过" that opens
            // GSECategoryActivity and finishes this screen.
            if (showSkip) {
                titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                titleBar.setRight("跳过");
                titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(ChooseCollegeActivity.this, GSECategoryActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
            titleBar.setTitle(getTitleText());
        }
    }

    @Override
    protected void setupItemClick() {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                if (linkage) {
                    Intent intent = new Intent(ChooseCollegeActivity.this, ChooseMajorActivity.class);
                    intent.putExtra("isShowSkip", showSkip);
                    String name = entity.getName();
                    // An empty name is not passed on, and ChooseMajorActivity then has no college
                    // name to request majors for.
                    if (!StringUtils2.isEmpty(name)) {
                        intent.putExtra("college_name", name);
                    }
                    startActivity(intent);
                } else {
                    String name = entity.getName();
                    CollegeAndMajorChangeEvent collegeAndMajorChangeEvent = new CollegeAndMajorChangeEvent();
                    if (!StringUtils2.isEmpty(name)) {
                        collegeAndMajorChangeEvent.setCollegeName(name);
                    }
                    EventBus.getDefault().post(collegeAndMajorChangeEvent);
                    finish();
                }

                // Analytics run after either branch and are keyed by the entity id.
                if (entity != null) {
                    EventRecorder.record("mine_info_school_search", String.valueOf(entity.getId()));
                }
            }
        });
    }

    @Override
    protected BaseSearchFragment createFragment() {
        // linkage is already read here, because initIntentData runs before initViews creates the
        // fragment.
        return SchoolSearchFragment.newInstance(linkage);
    }

    /**
     * EventBus delivers this on the main thread; ChooseMajorActivity posts it after a linked pick
     * so that both screens close.
     */
    public void onEventMainThread(CloseChooseSchoolActivityEvent schoolActivityEvent) {
        finish();
    }

    @Override
    protected boolean isIndexEnabled() {
        return true;
    }
}
