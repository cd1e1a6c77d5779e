/*
 * Shows one college and major in a header and in four swipeable tabs: school, major, materials and
 * tutors. onCreate registers for EventBus, binds the views and then calls loadCollegeMajorData.
 * That method asks CollegeMajorModel for header data, then builds the tab fragments from
 * collegeName and majorName. If those are empty, it falls back to the current user's profile; if
 * that fails too, it shows a "no college chosen" layout. When a CollegeAndMajorChangeEvent
 * arrives, the new names are saved to the user profile, and a successful save reloads the screen
 * and posts RefreshCollegeMajorDataEvent. collegeName, majorName and the fragments list are shared
 * by all of these paths and read by the inner pager adapter.
 */
package com.cybevel.cloudinstitute.ui.activity.college;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.college.CollegeMessageData;
import com.cybevel.cloudinstitute.databinding.CollegeMajorBinding;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.collegeMajor.RefreshCollegeMajorDataEvent;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.college.CollegeMajorModel;
import com.cybevel.cloudinstitute.ui.activity.ChooseCollegeActivity;
import com.cybevel.cloudinstitute.ui.college.major.CollegeOverYearFragment;
import com.cybevel.cloudinstitute.ui.college.major.CollegeSchoolIntroFragment;
import com.cybevel.cloudinstitute.ui.college.major.CollegeTutorFragment;
import com.cybevel.cloudinstitute.ui.college.major.MajorDetailFragment;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Description: 院校专业简介详情
 */
public class CollegeMajorContainerActivity extends DataBindingBaseActivity<CollegeMajorBinding> {
    /**
     * Written by the server callback, by the user-profile fallback and by the change event. No
     * intent extra sets it, so the first load from onCreate starts with null here.
     */
    private String majorName;
    private String collegeName;
    private TextView majorNameView;
    private TextView schoolNameView;
    private ImageView schoolLogo;
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private Toolbar toolbar;
    private RelativeLayout noCollegeLayout;
    private CollegeMajorPagerAdapter pagerAdapter;
    /**
     * Fixed tab labels, filled once in initViews. Their order must match the order of fragments,
     * because getPageTitle and getItem share positions.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Rebuilt on each load that has both names. The pager adapter reads this list, not a copy.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_major_data;
    }

    @Override
    protected boolean isRawRootView() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needFullScreen();
        BarUtils.setStatusBarLightMode(this, true);
        AnalyticsUtil.recordEvent("collegeinfo");
        // Registered before the first load and released in onDestroy, so change events reach
        // onEventMainThread only while the screen exists.
        registerEventBus();
        initViews();
        loadCollegeMajorData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice; the check in unregisterEventBus likewise avoids unregistering an object
        // that was never registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取院校专业信息数据
     */
    private void loadCollegeMajorData() {
        CollegeMajorModel collegeMajorModel = new CollegeMajorModel();
        collegeMajorModel.getCollegeMessage(collegeName, majorName, new CollegeMajorModel.GetCollegeMajorListener() {
            @Override
            public void getCollegeMessageSuccess(CollegeMessageData data) {
                // Each header field is set only when the server value is non-empty, so a blank
                // value keeps whatever the view showed before. The names the server returns also
                // replace collegeName and majorName for later loads.
                if (data != null) {
                    CollegeMessageData.DataBean dataBean = data.getData();
                    if (dataBean != null) {
                        collegeName = dataBean.getName();
                        majorName = dataBean.getMajorName();
                        String logoUrl = dataBean.getLogoPath();
                        if (!StringUtils2.isEmpty(collegeName)) {
                            schoolNameView.setText(collegeName);
                        }

                        if (!StringUtils2.isEmpty(majorName)) {
                            majorNameView.setText(majorName);
                        }

                        if (!StringUtils2.isEmpty(logoUrl)) {
                            ImageLoader.loadWithDefaultPlaceholder(CollegeMajorContainerActivity.this, logoUrl, schoolLogo);
                        }
                    }
                }
            }

            // A failure is ignored: the header keeps its earlier text, and the tab setup below
            // still runs.
            @Override
            public void getCollegeMesageFailure() {

            }
        });
        // This check reads collegeName and majorName as they stand when getCollegeMessage returns.
        // Those are not necessarily the values the success callback writes. On the first call from
        // onCreate both fields start null, so unless the callback has already set them, the
        // user-profile branch decides.
        if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)) {
            noCollegeLayout.setVisibility(View.GONE);
            // Clearing first keeps repeated loads, such as after a successful profile update, from
            // appending a second set of four fragments.
            fragments.clear();
            fragments.add(CollegeSchoolIntroFragment.newInstance(collegeName, majorName));
            fragments.add(MajorDetailFragment.newInstance(collegeName, majorName));
            fragments.add(CollegeOverYearFragment.newInstance(collegeName, majorName));
            fragments.add(CollegeTutorFragment.newInstance(collegeName, majorName));
            // A new adapter is attached on each load. getItemId hashes the new fragment instances,
            // so pages from an earlier load are not reused.
            pagerAdapter = new CollegeMajorPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Positions follow the titles order. Positions 2 and 3 each record two analytics
            // events; any other position records none.
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener(){
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    int position = tab.getPosition();
                    if (position == 0) {
                        AnalyticsUtil.recordEvent("school_page_school_tab_click");
                    } else if (position == 1) {
                        AnalyticsUtil.recordEvent("school_page_major_tab_click");
                    } else if (position == 2) {
                        AnalyticsUtil.recordEvent("collegeinfo_datalist_click");
                        AnalyticsUtil.recordEvent("school_page_data_tab_click");
                    } else if (position == 3) {
                        AnalyticsUtil.recordEvent("collegeinfo_tutorlist_click");
                        AnalyticsUtil.recordEvent("school_page_teacher_tab_click");
                    }
                    if (fragments.size() > 0)
                        viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        } else {
            // Fallback when the request left no usable names: the logged-in user's saved college
            // and major are used instead.
            User user = BaseApplication.getInstance().getCurrentUser();
            if (user != null) {
                collegeName = user.getCollege_name();
                majorName = user.getMajor_name();
                if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)) {
                    noCollegeLayout.setVisibility(View.GONE);
                    fragments.clear();
                    fragments.add(CollegeSchoolIntroFragment.newInstance(collegeName, majorName));
                    fragments.add(MajorDetailFragment.newInstance(collegeName, majorName));
                    fragments.add(CollegeOverYearFragment.newInstance(collegeName, majorName));
                    fragments.add(CollegeTutorFragment.newInstance(collegeName, majorName));
                    pagerAdapter = new CollegeMajorPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // This fallback listener records only the materials and tutor events, not the
                    // per-tab school_page events of the branch above.
                    tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(XTabLayout.Tab tab) {
                            int position = tab.getPosition();
                            if (position == 2)
                                AnalyticsUtil.recordEvent("collegeinfo_datalist_click");
                            else if (position == 3) {
                                AnalyticsUtil.recordEvent("collegeinfo_tutorlist_click");
                            }
                            if (fragments.size() > 0)
                                viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(XTabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(XTabLayout.Tab tab) {

                        }
                    });
                } else {
                    // The user exists but has not picked both a college and a major, so the prompt
                    // to choose one is shown.
                    noCollegeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noCollegeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        // There are four labels, so getCount is always 4. The adapter is only attached after four
        // fragments are added, which keeps getItem within range.
        titles.add("院校");
        titles.add("专业");
        titles.add("资料");
        titles.add("导师");
        majorNameView = (TextView) findViewById(R.id.tvMajorName);
        schoolNameView = (TextView) findViewById(R.id.tvSchoolName);
        schoolLogo = (ImageView) findViewById(R.id.imgIconSchool);
        //滑动切换院校、专业、资料、导师页
        viewPager = binding.viewPager;
        //院校、专业、资料、导师
        tabLayout = binding.tabLayout;
        toolbar = binding.toolbar;
        noCollegeLayout = (RelativeLayout) findViewById(R.id.relNoCollegeMajor);
        TextView chooseNow = (TextView) findViewById(R.id.tvChooseCollegeNow);
        chooseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollegeMajorContainerActivity.this, ChooseCollegeActivity.class);
                intent.putExtra("schoolHasHeader", false);
                intent.putExtra("isFinish", false);
                startActivity(intent);
            }
        });
        //更换院校或专业
        binding.changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser with no extras, unlike the "choose now" button above. The
                // result comes back as a CollegeAndMajorChangeEvent, not as an activity result.
                ActivityUtils.startActivity(ChooseCollegeActivity.class);
                AnalyticsUtil.recordEvent("school_page_change");
            }
        });
        //返回
        ImageView collegeMajorToolBarImg = (ImageView) toolbar.findViewById(R.id.collegeMajorToolBarImg);
        collegeMajorToolBarImg.setOnClickListener(view ->
                finish()
        );
        ImageView imgCollegeMajorWhiteBack = (ImageView) findViewById(R.id.imgCollegeMajorWhiteBack);
        imgCollegeMajorWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the toolbar back icon is used; the white back icon is kept hidden.
        imgCollegeMajorWhiteBack.setVisibility(View.GONE);
    }

    /**
     * Called by EventBus on the main thread. The fields are overwritten even when one name is
     * empty, but the profile update is sent only when both are present.
     */
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            collegeName = event.getCollegeName();
            majorName = event.getMajorName();
            DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(-1);
            if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)) {
                deliverUpdateUser.setMajorName(majorName);
                deliverUpdateUser.setCollegeName(collegeName);
                MemberInfoModel model = new MemberInfoModel();
                model.updateUser(deliverUpdateUser, TAG, updateListener);
            }
        }
    }

    /**
     * Runs after the server accepts the new names. It refreshes the cached user info, reloads this
     * screen using the names the event set, and broadcasts the college name to other listeners. It
     * also hides the no-college prompt, since a college is now chosen.
     */
    private MemberInfoModel.UpdateUserListener updateListener = new MemberInfoModel.UpdateUserListener() {
        @Override
        public void updateUserSuccess(Base base) {
            hideWaitDialog();
            BaseApplication baseApplication = BaseApplication.getInstance();
            UserInfoModel userInfoModel = new UserInfoModel(baseApplication);
            userInfoModel.getUserInfo(0, null);
            loadCollegeMajorData();
            ToastUtil.showToast(context, "院校专业修改成功！");
            RefreshCollegeMajorDataEvent event = new RefreshCollegeMajorDataEvent();
            event.setCollegeName(collegeName);
            EventBus.getDefault().post(event);
            noCollegeLayout.setVisibility(View.GONE);
        }

        @Override
        public void updateUserFailure() {
            hideWaitDialog();
            ToastUtil.showToast(context, "院校专业修改失败，请稍后重试！");
        }
    };

    /**
     * Serves fragments and titles straight from the activity's lists by position.
     */
    public class CollegeMajorPagerAdapter extends FragmentPagerAdapter {

        public CollegeMajorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments.size() > position) {
                fragments.get(position).getArguments().getString("collegeName");
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags cached fragments by this id. Using the instance hash means
            // a rebuilt fragment list gets new ids instead of matching fragments from the previous
            // adapter.
            return fragments.get(position).hashCode();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Gives an empty title for any position beyond the four labels.
            return titles != null && titles.size() > position ? titles.get(position) : "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager to treat every current page as removed when the
            // data set changes, so pages are re-created rather than kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
