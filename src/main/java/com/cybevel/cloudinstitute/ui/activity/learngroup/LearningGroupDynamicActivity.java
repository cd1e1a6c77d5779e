/*
 * Shows a learning group: a collapsible header with the group's name, intro, up to two avatars, a
 * cover banner and a study-progress ring, placed above a two-page pager that holds the group feed
 * and the ranking. onCreate reads the group id from the intent and creates the model. It then
 * requests the group data, whose success callback fills the header views, and wires up the tabs
 * and click listeners. The activity stays registered on EventBus from onCreate to onDestroy. A
 * RemoveGroupMemberEvent delivered on the main thread shows a dialog that closes the activity.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.BaseLearningGroupBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.learngroup.LearnGroupBaseData;
import com.cybevel.cloudinstitute.event.RemoveGroupMemberEvent;
import com.cybevel.cloudinstitute.interf.appbar.AppBarStateChangeListener;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.ui.fragment.learngroup.LearnRankFragment;
import com.cybevel.cloudinstitute.ui.fragment.learngroup.LearningGroupDynamicFragment;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 学习小组动态Activity
 */

public class LearningGroupDynamicActivity extends DataBindingBaseActivity<BaseLearningGroupBinding> {

    /**
     * Pages in pager order: index 0 is the feed, index 1 the ranking. The adapter reads this list
     * directly, so its order must match tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles looked up by page position in getPageTitle, so this array needs at least as many
     * entries as fragments.
     */
    private String[] tabTitles = {"动态", "排行"};
    /**
     * Read from the intent extra "groupId", falling back to 0 when the extra is absent. It is
     * passed unchanged to both fragments, the model and every activity launched from here.
     */
    private int groupId = 0;

    /**
     * Assigned in initModel, which has to run before loadGroupData dereferences it.
     */
    private LearnGroupModel model;

    float collapseRatio = 0.1f;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();

        // A missing extra yields 0, which is still used for every request and launch below.
        groupId = getIntent().getIntExtra("groupId", 0);
        // Must come before loadGroupData, otherwise model is still null when the request is made.
        initModel();
        loadGroupData();
        initTabsAndListeners();
    }

    private void registerEventBus(){
        // The guard keeps a second call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity so no event reaches it after
        // destruction.
        unregisterEventBus();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTabsAndListeners() {
        // Added in the same order as tabTitles, so the feed appears under the first title and the
        // ranking under the second.
        fragments.add(LearningGroupDynamicFragment.newInstance(groupId));
        fragments.add(LearnRankFragment.newInstance(groupId));

        GroupPagerAdapter pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager());
        binding.imgLearnGroupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolBarImgLearnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page count and titles, so the adapter has to be
        // set on the pager first.
        binding.tabLayoutLearningGroup.setupWithViewPager(binding.viewPager);
        // Page 0 shows the publish button and every other page hides it. Each switch records an
        // analytics event, and the listener itself moves the pager to the selected position.
        binding.tabLayoutLearningGroup.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    binding.fbTimeline.setVisibility(View.VISIBLE);
                    AnalyticsUtils.recordEvent("study_group_info_click");
                } else {
                    binding.fbTimeline.setVisibility(View.GONE);
                    AnalyticsUtils.recordEvent("study_group_ranking");
                }
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Both header areas open a detail screen for the same groupId.
        binding.learningGroupHeader.memberLayout.setOnClickListener(view -> {
            AnalyticsUtils.recordEvent("study_group_menber_list");
            context.startActivity(LearnGroupMemberActivity.newIntent(context, groupId));
        });
        binding.learningGroupHeader.dailyLayout.setOnClickListener(view -> {
            AnalyticsUtils.recordEvent("study_group_daystudy_ratio");
            context.startActivity(LearnGroupDynamicDaliy.newIntent(context, groupId));
        });

        // The state reported by the listener decides which title is visible. COLLAPSED swaps the
        // header for the toolbar title. INVISIBLE keeps the header's space so the layout height
        // does not change. EXPANDED and IDLE both restore the header and hide the toolbar title.
        binding.profileAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                LogUtils.logVerbose(verticalOffset + "-----onStateChanged----->" + appBarLayout.getTotalScrollRange());
                if (state == State.COLLAPSED) {
                    binding.tvTitleLearnGroup.setVisibility(View.VISIBLE);
                    binding.learningGroupHeader.headerLayout.setVisibility(View.INVISIBLE);


                } else if (state == State.EXPANDED) {
                    binding.tvTitleLearnGroup.setVisibility(View.GONE);
                    binding.learningGroupHeader.headerLayout.setVisibility(View.VISIBLE);

                } else if (state == State.IDLE) {
                    binding.tvTitleLearnGroup.setVisibility(View.GONE);
                    binding.learningGroupHeader.headerLayout.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    private void loadGroupData() {

        // On success with a null data object the callback returns at once, leaving the header
        // views as inflated.
        model.getLearnGroupBaseData(groupId, new LearnGroupModel.GetLearnGroupListener() {
            @Override
            public void getLearnGroupSuccess(LearnGroupBaseData baseData) {
                LearnGroupBaseData.DataBean dataBean = baseData.getData();
                if (dataBean == null) {
                    return;
                }
                binding.tvTitleLearnGroup.setText(dataBean.getName());
                binding.learningGroupHeader.groupNameText.setText(dataBean.getName());
                binding.learningGroupHeader.introText.setText(dataBean.getIntro());
                //判断 有老师或者助教设置头像为老师或者助教，没有设置学生头像
                binding.learningGroupHeader.student2Avatar.setWhiteBorderWidth(1);
                binding.learningGroupHeader.student1Avatar.setWhiteBorderWidth(1);
                // Avatar slots favour teachers. With one teacher, slot 1 shows the teacher and
                // slot 2 shows the first student, or is hidden if there are no students. With two
                // or more teachers, the first two teachers fill both slots. With no teachers, one
                // student fills slot 1 and slot 2 is hidden; two or more students fill both slots.
                // With no teachers and no students, both slots keep their defaults.
                if (dataBean.getTeachers() != null && dataBean.getTeachers().size() > 0) {

                    if (dataBean.getTeachers().size() == 1) {
                        ImageLoader.loadWithDfacePlaceholder(context, dataBean.getTeachers().get(0).getAvatar(), binding.learningGroupHeader.student1Avatar);
                        if (dataBean.getStudents() != null && dataBean.getStudents().size() > 0) {
                            ImageLoader.loadWithDfacePlaceholder(context, dataBean.getStudents().get(0).getAvatar(), binding.learningGroupHeader.student2Avatar);
                        } else {
                            binding.learningGroupHeader.student2Avatar.setVisibility(View.GONE);
                        }

                    } else if (dataBean.getTeachers().size() > 1) {

                        ImageLoader.loadWithDfacePlaceholder(context, dataBean.getTeachers().get(0).getAvatar(), binding.learningGroupHeader.student1Avatar);
                        ImageLoader.loadWithDfacePlaceholder(context, dataBean.getTeachers().get(1).getAvatar(), binding.learningGroupHeader.student2Avatar);

                    }
                } else {//老师为0
                    if (dataBean.getStudents() != null && dataBean.getStudents().size() > 0) {

                        if (dataBean.getStudents().size() == 1) {
                            ImageLoader.loadWithDfacePlaceholder(context, dataBean.getStudents().get(0).getAvatar(), binding.learningGroupHeader.student1Avatar);
                            binding.learningGroupHeader.student2Avatar.setVisibility(View.GONE);

                        } else {

                            ImageLoader.loadWithDfacePlaceholder(context, dataBean.getStudents().get(0).getAvatar(), binding.learningGroupHeader.student1Avatar);
                            ImageLoader.loadWithDfacePlaceholder(context, dataBean.getStudents().get(1).getAvatar(), binding.learningGroupHeader.student2Avatar);

                        }

                    }


                }


                // The header's measured height is only known after layout, so the banner is
                // resized in a global-layout callback. The callback removes itself on its first
                // call, so it runs once per load.
                binding.learningGroupHeader.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.learningGroupHeader.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //封面背景高度与头部信息区域一致
                        int l1High = binding.learningGroupHeader.headerLayout.getMeasuredHeight();
                        ViewGroup.LayoutParams params = binding.learningGroupHeader.groupBanner.getLayoutParams();
                        params.height = l1High;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.learningGroupHeader.groupBanner.setLayoutParams(params);

                        // The cover is loaded only after the banner has been resized, with
                        // group_bg passed as the fallback image.
                        ImageLoader.loadImage(context, dataBean.getCover(), binding.learningGroupHeader.groupBanner, R.drawable.group_bg);
                    }
                });

                // The percent is scaled by 100 for display. For example, 0.456 becomes 45.6 on the
                // ring, and the title reads "45" because the int cast truncates.
                float percentValue = dataBean.getStudy().getPercent() * 100;
                binding.learningGroupHeader.circleProgress.setPercent(percentValue);
                binding.learningGroupHeader.circleProgress.setTitleText("" + (int) percentValue);
            }

            // On failure nothing is updated and the header keeps its inflated content.
            @Override
            public void getLearnGroupFailure() {

            }
        });

        // The publish button passes the group id to AddDynamicActivity under the key "id", not
        // "groupId".
        binding.fbTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学习小组发布动态
                AnalyticsUtils.recordEvent("study_group_sendinfo");
                Intent intent = new Intent(context, AddDynamicActivity.class);
                intent.putExtra("id", groupId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_group;
    }

    private void initModel() {
        model = new LearnGroupModel();
    }

    /**
     * Tapping the single button both dismisses the dialog and finishes the activity, so the user
     * cannot stay in a group they have left.
     */
    public void showNotMemberDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("你已不是该学习小组成员!");
        builder.setPositiveButton("我知道了",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        CustomDialog dialog = builder.create();
        builder.setRightTextColor(R.color.tab_main_text_orange1);
        // The dialog was created just above, so this check only guards the call to show.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    /**
     * EventBus delivers this handler on the main thread because of its name. Any non-null event
     * shows the dialog; its contents are not read.
     */
    public void onEventMainThread(RemoveGroupMemberEvent event) {
        if (event != null) {
            showNotMemberDialog();
        }
    }

    /**
     * Serves pages straight from the activity's fragments list and takes titles from tabTitles, so
     * both fields must be filled before the adapter is attached.
     */
    private class GroupPagerAdapter extends FragmentPagerAdapter {

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the instances created in initTabsAndListeners instead of building new
            // ones, so each position always maps to the same fragment object.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // An index beyond tabTitles would throw, which is why the count must not exceed the
            // number of titles.
            return tabTitles[position];
        }

    }


}
