/*
 * Screen for choosing a major of the school passed in "college_name". loadCityList uses the single
 * cached major list only when "lastCollegeName" in SpUtils matches this school; otherwise it asks
 * MajorListModel. The results arrive in getMajorListSuccess or getMajorListFailure. showMajors
 * turns the beans into entities and sorts the beans by pinyin. It marks the rows where a new
 * initial starts and can add a "全部专业" header. With linkage on, a tap posts the school and major,
 * closes ChooseCollegeActivity through an event and finishes. With linkage off, a tap posts only
 * the major.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.collegeMajor.CloseChooseSchoolActivityEvent;
import com.cybevel.cloudinstitute.model.MajorListModel;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.ui.fragment.BaseSearchFragment;
import com.cybevel.cloudinstitute.ui.fragment.MajorChooseFragment;
import com.cybevel.cloudinstitute.util.analysis.EventRecorder;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.PinyinUtil;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * 专业选择
 */
public class ChooseMajorActivity extends ChooseBaseActivity implements MajorListModel.GetMajorListListener {
    private boolean linkage = true; // 是否联动
    private String majorName = ""; // 专业
    /**
     * Read from "schoolHasHeader"; when true, showMajors adds a header row.
     */
    private boolean hasHeader; // 是否显示头部

    private boolean showSkip = false;
    private MajorListModel majorModel;
    private String collegeName;

    /**
     * Filled by markSectionStarts and passed to the adapter as its section positions.
     */
    private HashSet<Integer> selectedPositions = new HashSet<>();

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                majorName = intent.getStringExtra("majorName");
                collegeName = intent.getStringExtra("college_name");
                hasHeader = intent.getBooleanExtra("schoolHasHeader", false);
                showSkip = intent.getBooleanExtra("isShowSkip", false);
                linkage = intent.getBooleanExtra("linkage", true);
            }

            // Stored under "college_name" in SpUtils only when it is non-empty.
            if (!StringUtils2.isEmpty(collegeName)) {
                SpUtils.put(this, "college_name", collegeName);
            }

            if (StringUtils2.isEmpty(majorName)) {
                majorName = "";
            }
        }
    }

    @Override
    protected void onBackButtonPressed() {
        super.onBackButtonPressed();
    }

    @Override
    protected void setupTitleBar() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            if (showSkip) {
                titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                titleBar.setRight("跳过");
                titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(ChooseMajorActivity.this, GSECategoryActivity.class);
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

    /**
     * Each tap posts a CollegeAndMajorChangeEvent and then finishes; only the linkage branch also
     * closes the school screen.
     */
    @Override
    protected void setupItemClick() {
        adapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Analytics run first, before any navigation, keyed by the major id set in showMajors.
            if (entity != null) {
                EventRecorder.record("mine_info_major_search", String.valueOf(entity.getId()));
            }
            if (linkage) {
                // An entity that is null or has no name gives majorName "".
                if (entity != null) {
                    String name = entity.getName();
                    if (!StringUtils2.isEmpty(name)) {
                        majorName = name;
                    } else {
                        majorName = "";
                    }
                } else {
                    majorName = "";
                }

                CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
                // collegeName is whatever the intent carried, so it may be null.
                event.setCollegeName(collegeName);
                event.setMajorName(majorName);
                EventBus.getDefault().post(event);

                // 关闭学校Activity
                CloseChooseSchoolActivityEvent schoolActivityEvent = new CloseChooseSchoolActivityEvent();
                // Posted after the change event; ChooseCollegeActivity finishes when it receives
                // this.
                EventBus.getDefault().post(schoolActivityEvent);
                finish();
            } else {
                // Without linkage only the major name is set on the event.
                CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
                event.setMajorName(entity.getName());
                EventBus.getDefault().post(event);

                finish();
            }
        });
    }

    @Override
    protected void loadCityList() {
        // One cache entry holds the major list of whichever school was requested last;
        // "lastCollegeName" records which school that was.
        MajorListData majorListData = (MajorListData) CacheManager.getInstance(this).get("majorListCache");
        if (majorListData == null) {
            // 没有缓存
            if (!StringUtils2.isEmpty(collegeName)) {
                // 记录最新的学校名称
                SpUtils.put(this, "lastCollegeName", collegeName);
                // With no cache and no college name, nothing is requested and the loading state
                // set in initViews remains.
                majorModel.getMajorList(collegeName, this);
            }
        } else {
            // 判断缓存中是否含有数据
            String lastCollegeName = SpUtils.get(this, "lastCollegeName");
            // A mismatch means the cache belongs to another school. For example, a cache for "A"
            // while opening "B" gives a request for "B", and "lastCollegeName" becomes "B" before
            // the reply arrives.
            if (StringUtils2.isEmpty(lastCollegeName) || StringUtils2.isEmpty(collegeName) || !lastCollegeName.equals(collegeName)) {
                // 不含有上次学校，就请求新数据
                if (!StringUtils2.isEmpty(collegeName)) {
                    // 记录最新的学校名称
                    SpUtils.put(this, "lastCollegeName", collegeName);
                    majorModel.getMajorList(collegeName, this);
                }
            } else {
                // Same school but an empty cached list still triggers a new request.
                ArrayList<MajorListData.MajorBean> major = majorListData.getMajor();
                if (major != null && major.size() > 0) {
                    // 加载专业数据
                    showMajors(majorListData);
                } else {
                    // 获取专业数据
                    if (!StringUtils2.isEmpty(collegeName)) {
                        // 记录最新的学校名称
                        SpUtils.put(this, "lastCollegeName", collegeName);
                        majorModel.getMajorList(collegeName, this);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Runs before initViews, so majorModel exists when loadCityList calls it.
        majorModel = new MajorListModel();
    }

    @Override
    public void getMajorListSuccess(MajorListData majorListData) {
        // 成功获取数据
        CacheManager.getInstance(this).put("majorListCache", majorListData, 86400);
        showMajors(majorListData);
    }

    @Override
    public void getMajorListFailure(int returnCode) {
        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        // Code 20002 shows "暂无专业"; any other code shows the network message. The loading layout is
        // hidden in both cases.
        if (returnCode == 20002) {
            ToastUtil.show(this, "暂无专业");
        } else {
            ToastUtil.show(this, "请求数据失败，请检查网络");
        }
    }

    private void showMajors(MajorListData majorListData) {
        ArrayList<MajorListData.MajorBean> major = majorListData.getMajor();
        if (major != null) {
            ArrayList<SearchBaseEntity> entities = new ArrayList<>();
            for (MajorListData.MajorBean bean : major) {
                SearchBaseEntity entity = new SearchBaseEntity();
                String major_name = bean.getMajor_name();
                if (!StringUtils2.isEmpty(major_name)) {
                    entity.setName(major_name);
                }

                // The id is copied so that item clicks can record which major was chosen.
                entity.setId(bean.getId());
                entities.add(entity);
            }

            // buildInitials sorts major in place and returns one initial per bean.
            ArrayList<String> initials = buildInitials(major);
            if (initials != null) {
                markSectionStarts(initials);
            }

            // 加载数据
            adapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<SearchBaseEntity>> dataItems) {
                    // Passes false, the same value this class's isIndexEnabled returns.
                    fragment.setData(entities, false);
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                }
            });

            // The header uses index "*" and title "全部专业", and holds the single entity from
            // buildHeaderData.
            if (hasHeader) {
                // 显示头部
                SimpleHeaderAdapter header = new SimpleHeaderAdapter<>(adapter, "*", "全部专业", buildHeaderData());
                indexableLayout.addHeaderAdapter(header);
            }
        }
    }

    /**
     * The list is sorted in place by the keys from PinyinUtil.getPingYin. The result has one initial per bean, in
     * sorted order. A null bean, an empty name or an empty key gives "". A null list gives null.
     */
    private ArrayList<String> buildInitials(ArrayList<MajorListData.MajorBean> majors) {
        if (majors == null) {
            return null;
        }

        // Comparing full pinyin keys places names with the same first letter next to each other,
        // which markSectionStarts needs.
        Collections.sort(majors, new Comparator<MajorListData.MajorBean>() {
            @Override
            public int compare(MajorListData.MajorBean o1, MajorListData.MajorBean o2) {
                return compareByPinyin(o1, o2);
            }

            public int compareByPinyin(MajorListData.MajorBean bean, MajorListData.MajorBean anotherBean) {
                return PinyinUtil.getPingYin(bean.getMajor_name()).compareTo(PinyinUtil.getPingYin(anotherBean.getMajor_name()));
            }
        });

        ArrayList<String> initials = new ArrayList<>();
        int count = majors.size();
        for (int index = 0; index < count; index++) {
            MajorListData.MajorBean bean = majors.get(index);
            if (bean == null) {
                initials.add("");
            } else {
                String majorName = bean.getMajor_name();
                if (StringUtils2.isEmpty(majorName)) {
                    initials.add("");
                } else {
                    // For example, a name whose pinyin starts with "shu" gives the initial "S".
                    String pinyin = PinyinUtil.getPingYin(majorName);
                    if (!StringUtils2.isEmpty(pinyin)) {
                        initials.add(String.valueOf(pinyin.charAt(0)).toUpperCase());
                    } else {
                        initials.add("");
                    }
                }
            }
        }

        return initials;
    }

    /**
     * Compares neighbouring initials in the sorted list and records a position wherever the letter
     * changes. extra starts at 1 and grows by one per change, so each recorded position is shifted
     * by the number of changes before it.
     */
    private void markSectionStarts(List<String> initials) {
        if (initials == null) {
            return;
        }

        int size = initials.size();
        int extra = 1;
        for (int i = 1; i <= size - 1; i++) {
            String previous = initials.get(i - 1);
            String current = initials.get(i);

            // An empty initial on either side never marks a change and does not advance extra.
            if (StringUtils2.isEmpty(previous)) {
                continue;
            }

            if (StringUtils2.isEmpty(current)) {
                continue;
            }

            if (!previous.equals(current)) {
                // Example: initials A, A, B, C give 3 at i = 2 (extra then 2) and 5 at i = 3.
                selectedPositions.add(i + extra);
                extra++;
            }
        }

        adapter.setSectionPositions(selectedPositions);
    }

    /**
     * The single header entity has id 0 and the header flag set, so the adapter can tell it apart
     * from majors.
     */
    private ArrayList<SearchBaseEntity> buildHeaderData() {
        ArrayList<SearchBaseEntity> data = new ArrayList<>();
        SearchBaseEntity s = new SearchBaseEntity();
        s.setHeader(true);
        s.setId(0L);
        s.setName("全部专业");
        data.add(s);

        return data;
    }

    @Override
    protected BaseSearchFragment createFragment() {
        // linkage and collegeName already come from the intent, since initIntentData runs before
        // initViews.
        return MajorChooseFragment.newInstance(linkage, collegeName);
    }

    @Override
    protected String getTitleText() {
        return "选择专业";
    }

    @Override
    protected boolean isIndexEnabled() {
        // Turns the adapter's index off in initViews.
        return false;
    }
}
