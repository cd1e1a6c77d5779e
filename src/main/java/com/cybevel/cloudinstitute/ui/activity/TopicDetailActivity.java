/*
 * Shows one discussion topic. The topic id, an origin flag and an optional serialized topic item
 * come from the Intent, and a detail request goes through TopicModel with this activity as its
 * LoadTopicDetailListener. On code 1 the header is filled and two TopicFragment pages ("热门",
 * seeded with the reply's message list, and "最新") are placed in a ViewPager inside a
 * HeaderViewPager, whose scrolling fades the title bar. Any other code, or a failure, hides the
 * header and shows the empty layout. EventBus is registered in onCreate and unregistered in
 * onDestroy; its events refresh the header or show a send-success notice.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.TopicDetailBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.model.TopicModel;
import com.cybevel.cloudinstitute.ui.fragment.TopicFragment;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.lzy.widget.HeaderViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TopicDetailActivity extends DataBindingBaseActivity<TopicDetailBinding> implements TopicModel.LoadTopicDetailListener {
    private int topicId;
    /**
     * Read from the boolean extra "type"; when true, onDestroy posts a MainIndexEvent before
     * unregistering.
     */
    private boolean isFromEssential;
    /**
     * Starts empty and is replaced by updateHeader; openNewDynamic forwards it only when it is
     * non-empty.
     */
    private String topicName = "";
    /**
     * Null until setupFragments sees code 1; the pager adapter, the scroll container and the
     * page-change listener all index into it.
     */
    private ArrayList<TopicFragment> fragments;
    /**
     * Passed through unchanged to NewDynamicActivity when present.
     */
    private TopicListBean.TopicListBeanInner topicListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉窗口背景
        getWindow().setBackgroundDrawable(null);
        // Paired with the unregister in onDestroy; the two onEventMainThread methods at the end
        // are the receivers.
        registerEventBus();
        readIntent();
        initHeader();
        loadTopic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The event's index is 3 in both cases; a stored hasEssential of true selects childIndex
        // 4, otherwise 3.
        if (isFromEssential) {
            boolean hasEssential = SpUtils.getBoolean(mContext, "hasEssential", false);
            MainIndexEvent indexEvent = new MainIndexEvent();
            indexEvent.index = 3;
            if (hasEssential) {
                indexEvent.childIndex = 4;
            } else {
                indexEvent.childIndex = 3;
            }
            EventBus.getDefault().post(indexEvent);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below are matched.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.more:
                openNewDynamic();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tvExpand:
                toggleExpand();
                break;
        }
    }

    private void toggleExpand() {
        // The toggle's own label holds the state: "全文" means collapsed, so a click expands the
        // text and relabels it "收起"; any other label collapses the text and restores "全文".
        String expandContent = binding.expandToggleText.getText().toString().trim();
        if ("全文".equals(expandContent)) {
            binding.expandToggleText.setText("收起");
            UiUtils.setRightDrawable(binding.expandToggleText, R.drawable.icon_jian_up1);
            binding.expandText.expand();
        } else {
            binding.expandToggleText.setText("全文");
            UiUtils.setRightDrawable(binding.expandToggleText, R.drawable.icon_jian_down1);
            binding.expandText.shrink();
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 解析意图对象
     */
    private void readIntent() {
        Intent intent = getIntent();

        // With a null Intent, topicId stays 0, isFromEssential stays false and topicListBean stays
        // null.
        if (intent != null) {
            topicId = intent.getIntExtra("topicId", 0);
            isFromEssential = intent.getBooleanExtra("type", false);
            topicListBean = (TopicListBean.TopicListBeanInner) intent.getSerializableExtra("topicListBeanItem");
        }
    }

    /**
     * 发布新动态
     */
    private void openNewDynamic() {
        int userId = BaseApplication.getInstance().getUserId();

        // A user id above 0 counts as signed in; otherwise the sign-in screen opens instead of the
        // composer.
        if (userId > 0) {
            Intent intent = new Intent(this, NewDynamicActivity.class);
            intent.putExtra("titleName", "参与话题");

            if (!StringUtils2.isEmpty(topicName)) {
                intent.putExtra("topicName", topicName);
            }
            if (topicId > 0) {
                // Passing a boxed Integer selects putExtra's Serializable overload instead of the
                // int one.
                intent.putExtra("topicId", Integer.valueOf(topicId));
            }
            if (topicListBean != null) {
                intent.putExtra("topicListBeanItem", topicListBean);
            }

            startActivity(intent);
        } else {
            SignInNavigator.startSignIn(this);
        }
    }

    /**
     * 设置点击事件监听器
     */
    private void setClickListeners() {
        binding.includedHeader.backButton.setOnClickListener(this);
        binding.includedHeader.titleText.setOnClickListener(this);
        binding.expandToggleText.setOnClickListener(this);
    }

    /**
     * 隐藏头部视图
     */
    private void hideHeaderViews() {
        // Used for the no-data and error states. It hides the header pager and makes every
        // title-bar element fully opaque, so the bar no longer depends on the scroll fade, but
        // hides the title text.
        binding.headerPager.setVisibility(View.GONE);
        binding.includedHeader.titleBackground.setAlpha(1f);
        binding.includedHeader.moreButton.setAlpha(1.0f);
        binding.includedHeader.actionIcon.setAlpha(1.0f);
        binding.includedHeader.iconView.setAlpha(1.0f);
        binding.includedHeader.backButton.setAlpha(1.0f);
        binding.includedHeader.titleText.setAlpha(1.0f);
        binding.includedHeader.titleText.setVisibility(View.GONE);
    }

    /**
     * 显示头部视图
     */
    private void showHeaderViews() {
        binding.headerPager.setVisibility(View.VISIBLE);

    }

    /**
     * 初始化头部布局
     */
    private void initHeader() {
        // The image and shadow share one LayoutParams sized to the screen width at an 8:3 ratio.
        // Integer division runs first, so a width of 1080 gives 135*3 = 405, and a width of 1000
        // gives 125*3 = 375.
        int screenWidth = DensityUtil.getScreenWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.backgroundImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth / 8 * 3;
        binding.shadowView.setLayoutParams(layoutParams);
        binding.backgroundImage.setLayoutParams(layoutParams);

        // These starting alphas match the start of the scroll fade in setupViewPager: title and
        // back at 0.5, and the more button, action icon and icon hidden.
        binding.includedHeader.titleText.setAlpha(0.5f);
        binding.includedHeader.backButton.setAlpha(0.5f);
        binding.includedHeader.moreButton.setAlpha(0);
        binding.includedHeader.actionIcon.setAlpha(0);
        binding.includedHeader.iconView.setAlpha(0);
        binding.includedHeader.titleText.setTextColor(Color.parseColor("#ffffff"));
        binding.includedHeader.backButton.setOnClickListener(this);
        binding.headerPager.setVisibility(View.GONE);
        setClickListeners();

        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnClickListener(this);
        // A retry puts the layout back into loading before repeating the same request.
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadTopic();
            }
        });
    }

    /**
     * 加载话题
     */
    private void loadTopic() {
        // The topic id is sent as a string; the reply arrives in loadTopicDetailSuccess or
        // loadTopicDetailFailure because this activity is the listener.
        TopicModel.loadTopicDetail(TopicDetailDeliver.createDeliver(1, topicId + "", 1, 1), this);
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // Requires fragments from setupFragments. The first fragment becomes the header pager's
        // scroll container, and each page change swaps in the selected one, so the header scroll
        // follows the visible list.
        binding.viewPager.setAdapter(new TopicPagerAdapter(getSupportFragmentManager()));
        binding.tabStrip.setViewPager(binding.viewPager);
        binding.headerPager.setCurrentScrollableContainer(fragments.get(0));

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.headerPager.setCurrentScrollableContainer(fragments.get(position));
            }
        });

        binding.headerPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // scale reaches 1 at a 200 px offset. While scale is at most 0.5, title and back
                // fade from 0.5 toward 0 and the more button stays hidden; past that, all three
                // follow scale. For example, currentY 60 gives a scale of 0.3 and title/back at
                // 0.2, while currentY 150 gives 0.75 for all three.
                float scale = currentY * 1f / 200;
                binding.includedHeader.iconView.setAlpha(scale);
                binding.includedHeader.actionIcon.setAlpha(scale);
                float subtractAlpha = 0.5f - scale;
                if (subtractAlpha >= 0) {
                    binding.includedHeader.titleText.setAlpha(subtractAlpha);
                    binding.includedHeader.backButton.setAlpha(subtractAlpha);
                    binding.includedHeader.moreButton.setAlpha(0f);
                } else {
                    binding.includedHeader.titleText.setAlpha(scale);
                    binding.includedHeader.backButton.setAlpha(scale);
                    binding.includedHeader.moreButton.setAlpha(scale);
                }
            }
        });

        binding.viewPager.setCurrentItem(0);
    }

    /**
     * 更新头部视图
     */
    private void updateHeader(TopicDetailData.TopicBean topicBean) {
        // A null topic leaves the header and topicName as they are.
        if (topicBean == null) {
            return;
        }

        String describe = topicBean.getDescribe();
        topicName = topicBean.getName();
        int msgCount = topicBean.getMsg_count();

        String imgUrl = topicBean.getImg();

        if (!StringUtils2.isEmpty(topicName)) {
            binding.nameText.setText(topicName);
        }

        binding.talksText.setText(msgCount + "条评论");

        if (!StringUtils2.isEmpty(describe)) {
            binding.expandText.setText(describe);
        }

        // Runs after the description is set so the line count reflects the new text.
        updateExpandButton();

        if (!StringUtils2.isEmpty(imgUrl)) {
            // Paths judged local by isLocalApiUrl are prefixed with ApiEndpoints.baseUrl; other
            // URLs are used as they are, and R.drawable.topic_detail_background is passed along
            // with the image.
            ImageLoader.loadImage(this, StringUtils2.isLocalApiUrl(imgUrl) ? ApiEndpoints.baseUrl + imgUrl : imgUrl, binding.backgroundImage, R.drawable.topic_detail_background);
        }
    }

    /**
     * 更新展开按钮
     */
    private void updateExpandButton() {
        int maxLine = binding.expandText.getExpandShowTextLines();
        // The toggle appears only when expandText reports more than two lines; otherwise solidView
        // is shown in its place.
        boolean isShow = maxLine > 2;

        if (isShow) {
            binding.expandToggleText.setVisibility(View.VISIBLE);
            binding.solidView.setVisibility(View.GONE);
        } else {
            binding.expandToggleText.setVisibility(View.GONE);
            binding.solidView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Fragments
     */
    private void setupFragments(TopicDetailData data) {
        int code = data.getCode();

        // On any code other than 1, fragments is left as it was.
        if (1 == code) {
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> hotDataset = new ArrayList<>();
            TopicDetailData.MsgBean msgBean = data.getMsg();
            if (msgBean != null) {
                ArrayList<TimeLineNewDataBean.DataBean.ListBean> list = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) msgBean.getList();
                if (list != null && list.size() > 0) {
                    hotDataset.addAll(list);
                }
            }

            fragments = new ArrayList<>();
            // The hot page gets a copy of the reply's message list, which may be empty; the latest
            // page gets null.
            fragments.add(TopicFragment.newInstance("1", topicId + "", hotDataset));
            fragments.add(TopicFragment.newInstance("2", topicId + "", null));
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    public void loadTopicDetailSuccess(TopicDetailData data) {
        int code = data.getCode();

        // Both 20004 and any unrecognized code show the same "该话题不存在！" no-data state. Only code 1
        // builds the page, in the order header, fragments, then pager, because setupViewPager
        // reads fragments.
        if (20004 == code) {
            binding.emptyLayout.setNoDataContent("该话题不存在！");
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            hideHeaderViews();
        } else if (1 == code) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            showHeaderViews();
            updateHeader(data.getTopic());
            setupFragments(data);
            setupViewPager();
        } else {
            hideHeaderViews();
            binding.emptyLayout.setNoDataContent("该话题不存在！");
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    @Override
    public void loadTopicDetailFailure() {
        hideHeaderViews();
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    private class TopicPagerAdapter extends FragmentPagerAdapter {
        /**
         * The two fixed titles line up with the two fragments built in setupFragments; getCount
         * reads fragments, so a different fragment count would go past this array.
         */
        private String[] titles = new String[]{
                "热门",
                "最新"
        };

        private TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 更新话题详情头部事件
     * @param event 事件
     */
    public void onEventMainThread(UpdateTopicDetailHeaderEvent event) {
        // The onEventMainThread name makes EventBus deliver this on the main thread; updating the
        // header also refreshes topicName, which openNewDynamic forwards.
        if (event != null) {
            updateHeader(event.getTopicBean());
        }
    }

    public void onEventMainThread(DynamicSendSuccessEvent event) {
        if (event != null) {
            String video = event.getVideoPath();
            // Only a sent post with a non-empty video path reveals the tab strip and the success
            // text, and then starts a DelayTask on that text with the value 6.
            if (!StringUtils2.isEmpty(video)) {
                binding.tabStrip.setVisibility(View.VISIBLE);
                binding.sendSuccessText.setVisibility(View.VISIBLE);
                DelayTask delayTask = new DelayTask();
                delayTask.start(binding.sendSuccessText, 6);
            }
        }
    }
}
