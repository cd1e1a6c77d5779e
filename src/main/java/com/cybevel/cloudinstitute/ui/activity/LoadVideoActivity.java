/*
 * Shows the video download screen: two tabs, one with every download and one grouped by category,
 * over a bottom bar holding a select-all toggle and a download/delete button. On create it
 * refreshes the OSS token and loads saved download records from the database. It then asks the
 * server which of those videos still exist and reconciles the local list against the answer. Only
 * after that does it build the fragments and the view pager, so currentTab stays null until then
 * and every click handler checks it first. The title bar's right button toggles edit mode, which
 * turns the action button into delete and locks switching between tabs. The button handlers,
 * updateButtonsState and the tab callbacks all read and write the shared fields downloadList,
 * currentTab and isEditMode.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.utils.download.DownLoadVideoManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.indicator.view.indicator.Indicator;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.databinding.TabIndicatorBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AffirmVideoExistData;
import com.cybevel.cloudinstitute.model.loadvideo.VideoExistModel;
import com.cybevel.cloudinstitute.model.oss.OssTokenInfoModel;
import com.cybevel.cloudinstitute.ui.download.tab.AllLoadVideoFragment;
import com.cybevel.cloudinstitute.ui.download.tab.BaseLoadVideoFragment;
import com.cybevel.cloudinstitute.ui.download.tab.LoadVideoClassifyFragment;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.dialog.downloadvideo.LoadVideoTipDialog;
import com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.dorrivex.baselibrary.util.NetworkUtils2;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the pager and indicator listeners so that a tab change updates currentTab and
 * restyles the bottom bar.
 */
public class LoadVideoActivity extends DataBindingBaseActivity<TabIndicatorBinding>
        implements ViewPager.OnPageChangeListener, Indicator.OnItemSelectedListener {

    // 标签相关
    private AllLoadVideoFragment allTab;
    private LoadVideoClassifyFragment classTab;
    /**
     * The tab the bottom bar acts on; it is first set in initFragments and replaced in
     * onPageSelected.
     */
    private BaseLoadVideoFragment currentTab;
    private NoScrollViewPager viewPager;
    /**
     * The order here must match tabTitles and the pager positions, because onPageSelected looks up
     * the fragment by position.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private String[] tabTitles = {"全部下载", "下载分类"};

    // 状态相关
    private boolean allSelected = false;
    /**
     * True while the bottom button deletes instead of downloads; updateButtonsState forces it back
     * to false whenever the current list is empty.
     */
    boolean isEditMode = false;

    // 下载列表
    private List<AliyunDownloadMediaInfo> downloadList = new ArrayList<>();
    AliyunDownloadManager downloadManager;

    public List<AliyunDownloadMediaInfo> getDownloadList() {
        return downloadList;
    }

    // 首次进入标记
    boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarMode(this, true, true);
        // 布局延伸到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, lets the layout extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        //设置是否修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses dark status bar icons on API 23 and above.
            StatusBarUtils.setStatusBarDark(true, this);
        }
        // The token fetch and the list load both finish asynchronously, and the pager is built
        // only at the end of the list load, so the listeners installed next must tolerate a null
        // currentTab.
        initOssToken();
        initIndicator();
        initListeners();
        getTitleBar().setTitleBold();
        setTitle("视频下载");
        getTitleBar().setRight("编辑");
        getTitleBar().setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);

    }

    /**
     * Runs from initViewPager after reconciliation; the All tab is added first so that position 0,
     * which is selected initially, matches currentTab.
     */
    protected void initFragments() {
        tabFragments.add(allTab = new AllLoadVideoFragment());
        tabFragments.add(classTab = new LoadVideoClassifyFragment());

        currentTab = allTab;
    }

    /**
     * 视频点播刷新oss token
     */
    private void initOssToken() {
        OssTokenInfoModel ossModel = new OssTokenInfoModel();
        // Saves the new token under "oss_token" in SharedPreferences before the download manager's
        // OSS setup runs.
        ossModel.getAccessKey(accessToken -> {
            // 保存到sp中
            SPUtils.getInstance().put("oss_token", accessToken);
            DownLoadVideoManager.getInstance(getApplicationContext()).initOssData();
        });
    }


    private void initIndicator() {
        int primaryColor = UiUtils.getColor(R.color.indicator_color_main);
        
        // The slide bar under the selected tab is 3dp high and 20dp wide, drawn in the main
        // indicator color.
        com.indicator.view.indicator.slidebar.ColorBar slideBar = new com.indicator.view.indicator.slidebar.ColorBar(activity,
                primaryColor, DensityUtil.dpToPx(3.0F));
        slideBar.setWidth(DensityUtil.dpToPx(20.0F));
        binding.indicator.setScrollBar(slideBar);
        
        int selectedColor = UiUtils.getColor(R.color.black_no_alpha);
        int defaultColor = UiUtils.getColor(R.color.subTitle_grey);
        // The selected tab title is black, the others grey, and both are 15sp so the title size
        // does not change on selection.
        binding.indicator.setOnTransitionListener(new com.indicator.view.indicator.transition.OnTransitionTextListener().setColor(selectedColor, defaultColor)
                .setSize(15.0F, 15.0F));
        
        // Empties the fragment list so initFragments appends to a clean list; loadDownloadList
        // ends asynchronously in initViewPager.
        tabFragments.clear();
        loadDownloadList();
    }
    
    /**
     * Reached only after the server existence check, whether it succeeded or failed, so the
     * fragments start from the reconciled downloadList.
     */
    private void initViewPager() {
        initFragments();
        viewPager = binding.contentViewPager;
        viewPager.setScroll(true);
        viewPager.addOnPageChangeListener(this);
        com.indicator.view.indicator.IndicatorViewPager indicatorViewPager =
                new com.indicator.view.indicator.IndicatorViewPager(binding.indicator, viewPager);
        com.cybevel.yidian.adapter.IndicatorFragmentAdapter adapter = 
                new com.cybevel.yidian.adapter.IndicatorFragmentAdapter(activity, getSupportFragmentManager(), tabFragments, tabTitles);
        adapter.setTextSize(15f);
        binding.indicator.setOnItemSelectListener(this);
        indicatorViewPager.setAdapter(adapter);
        // Starts on the All tab, matching the currentTab chosen in initFragments.
        indicatorViewPager.setCurrentItem(0, true);
        indicatorViewPager.setPageOffscreenLimit(2);// 设置缓存数量
    }

    /**
     * Shows the wait dialog, which is hidden only once the pager is built. It appends to
     * downloadList without clearing it, so it relies on being called once at startup.
     */
    public void loadDownloadList() {
        showWaitDialog();
        // 从数据库加载下载列表
        downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
        downloadManager.findAllDatasByDb(mediaInfos -> {
            downloadList.addAll(mediaInfos);
            buildVideoIdList();
        });
    }
    
    /**
     * Joins every local id with a trailing comma, so ids 12 and 34 give "12,34," and an empty list
     * gives an empty string.
     */
    protected void buildVideoIdList() {
        StringBuffer videoIds = new StringBuffer();
        for (AliyunDownloadMediaInfo mediaInfo : downloadList) {
            videoIds.append(String.valueOf(mediaInfo.getId()))
                    .append(",");
        }
        checkVideoExistence(videoIds.toString());
    }

    /**
     * On failure the local list is kept as loaded and the screen is still built, so offline users
     * still see their downloads.
     */
    private void checkVideoExistence(String videoIds) {
        new VideoExistModel().affirmVideoExistence(videoIds, new VideoExistModel.OnVideoExistenceListener() {
            @Override
            public void loadVideoListSuccess(AffirmVideoExistData videoExistData) {
                syncWithServer(videoExistData.getData());
            }

            @Override
            public void loadVideoListFailure() {
                initViewPager();
                hideWaitDialog();
            }
        });
    }

    /**
     * Builds a map from server id to server vid, skipping ids of 0 or less; for a duplicate id the
     * later entry wins. Each local item missing from the map, or mapped to an empty vid, is
     * deleted from the database and disk and marked for removal. An item whose vid differs has its
     * file deleted and is reset to Idle at progress 0 with the server vid. Example: local ids 5
     * (vid a), 7 (vid b) and 9 against a server answer of 5→a and 7→c: 5 is kept, 7 is reset to
     * vid c, and 9 is removed.
     */
    private void syncWithServer(List<AffirmVideoExistData.DataBean> serverList) {
        // Sizes the map to the server list with load factor 1, so filling it never triggers a
        // resize.
        HashMap<Integer, String> serverMap = new HashMap<>(serverList.size(), 1);
        for (AffirmVideoExistData.DataBean serverItem : serverList) {
            int videoId = serverItem.getId();
            String serverVid = serverItem.getVideo();
            if (videoId > 0) {
                serverMap.put(videoId, serverVid);
            }
        }
        int localCount = downloadList.size();
        ArrayList<Integer> removeIndexes = new ArrayList<>();
        for (int i = 0; i < localCount; i++) {
            AliyunDownloadMediaInfo localItem = downloadList.get(i);
            int localId = localItem.getId();
            if (!serverMap.containsKey(localId)) {
                removeIndexes.add(i);
                downloadManager.deleteDBAndFileInfo(downloadList.get(i));
            } else {
                String localVid = localItem.getVid();
                String serverVid = serverMap.get(localId);
                if (StringUtils.isEmpty(serverVid)) {
                    removeIndexes.add(i);
                    downloadManager.deleteDBAndFileInfo(downloadList.get(i));
                } else if (!localVid.equals(serverVid)) {
                    AliyunDownloadMediaInfo mediaInfo = downloadList.get(i);
                    downloadManager.justDeleteFile(mediaInfo);
                    mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Idle);
                    mediaInfo.setVid(serverVid);
                    mediaInfo.setProgress(0);
                    downloadList.set(i, mediaInfo);
                    // Passes the old vid so the stored record keyed by it can be updated to the
                    // new one.
                    downloadManager.updateVidChange(mediaInfo, localVid);
                }
            }
        }
        // 从后往前删除，避免下标错位
        for (int index = removeIndexes.size() - 1; index >= 0; index--) {
            // The int cast selects remove(int index) rather than remove(Object), which would look
            // for an Integer element.
            downloadList.remove((int) removeIndexes.get(index));
        }
        initViewPager();
        hideWaitDialog();
    }

    // ViewPager滚动状态
    private void setScrollEnabled(boolean enabled) {
        // Both swiping and tapping the indicator are blocked together, so edit mode stays on a
        // single tab.
        viewPager.setScroll(enabled);
        binding.indicator.setIsCanSwitchFragment(enabled);
    }

    // 设置操作按钮文本
    private void setActionButtonText(boolean editMode) {
        if (editMode) {
            binding.textFirst.setText("删除");
        } else {
            binding.textFirst.setText("下载");
        }
    }

    // 初始化监听器
    private void initListeners() {
        initEditButton();
        initSelectAllButton();
        initDownloadButton();
    }

    // 初始化下载按钮
    private void initDownloadButton() {
        binding.textFirst.setOnClickListener(v -> {
            // 根据当前标签处理下载逻辑
            if (currentTab == null) {
                return;
            }
            StringBuffer videoIds = new StringBuffer();
            if (currentTab instanceof AllLoadVideoFragment) {
                List<AliyunDownloadMediaInfo> selectedVideos = allTab.getSelectedItems();
                if (isEditMode) {
                    // 删除
                    deleteFromAllTab(selectedVideos, videoIds);
                    setActionButtonText(true);
                } else {
                    // 下载
                    startDownloadChecked(selectedVideos);
                }
            } else {
                List<AliyunDownloadMediaInfo> selectedVideos = classTab.getSelectedVideos();
                if (isEditMode) {
                    // 编辑模式，批量删除本地缓存列表以及数据库信息
                    deleteSelected();
                    setActionButtonText(true);
                } else {
                    // 下载
                    if (selectedVideos == null || selectedVideos.isEmpty()) {
                        ToastUtils.show("请选择要下载的视频", android.widget.Toast.LENGTH_SHORT);
                        return;
                    }
                    startDownload((ArrayList<AliyunDownloadMediaInfo>) selectedVideos);
                }
            }
        });
    }

    // 初始化全选按钮
    private void initSelectAllButton() {
        // In edit mode the fragment toggles select-all over its deletable items, otherwise over
        // its downloadable ones. The returned state drives the icon, then the label count and the
        // colors are refreshed.
        binding.container.setOnClickListener(v -> {
            if (currentTab == null) {
                return;
            }
            
            boolean shouldSelectAll;
            if (isEditMode) {
                shouldSelectAll = currentTab.toggleSelectAllState();
            } else {
                shouldSelectAll = currentTab.toggleSelectAll();
            }
            
            setSelectIcon(shouldSelectAll);
            updateActionButton();
            updateButtonsState();
            
            if (currentTab instanceof AllLoadVideoFragment) {
                EventAnalytics.record("mine_video_download_all_tab_edit_all_choose_click");
            } else if (currentTab instanceof LoadVideoClassifyFragment) {
                EventAnalytics.record("mine_video_download_class_tab_edit_all_choose_click");
            }
        });
    }

    // 初始化编辑按钮
    private void initEditButton() {
        // Clears selections before flipping the mode so checks made for downloading do not carry
        // over into deleting, or the reverse. updateButtonsState reads isEditMode, so it must run
        // after the flip. refreshTabState then toggles the fragment's own manage mode to match.
        getTitleBar().setOnRightButtonListener(() -> {
            if (currentTab == null) {
                return;
            }
            
            // 先取消所有选中状态
            currentTab.clearItems();
            
            // 切换编辑模式
            isEditMode = !isEditMode;
            
            // 更新UI状态
            setActionButtonText(isEditMode);
            setScrollEnabled(!isEditMode);
            allSelected = currentTab.hasPendingItems();
            
            updateButtonsState();
            refreshTabState(currentTab);
            
            // 检查列表是否为空
            if (!isEditMode && currentTab.isListEmpty()) {
                updateButtonsState();
                setRightButtonEnabled(false);
            }
            
            // 检查选中数量
            if (currentTab.getPendingCount() <= 0) {
                updateButtonsState();
            }
            
            // 记录埋点数据
            if (currentTab instanceof AllLoadVideoFragment) {
                EventAnalytics.record("mine_video_download_all_tab_edit_click");
            } else if (currentTab instanceof LoadVideoClassifyFragment) {
                EventAnalytics.record("mine_video_download_class_tab_edit_click");
            }
        });
    }

    // 删除选中项
    private void deleteSelected() {
        List<AliyunDownloadMediaInfo> selectedVideos = classTab.getSelectedVideos();
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            ToastUtils.show("请选择要删除的视频", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        deleteVideos(selectedVideos);
        reloadDownloadList();
        setScrollEnabled(true);
    }

    // 从全部下载tab删除
    private void deleteFromAllTab(List<AliyunDownloadMediaInfo> selectedVideos, StringBuffer videoIds) {
        allTab.refreshList();
        if (allTab.isListEmpty()) {
            updateButtonsState();
            setEditMode(false, false);
        }
        
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            ToastUtils.show("请选择要删除的视频", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        
        deleteVideos(selectedVideos);
        setSelectIcon(false);
        reloadDownloadList();
        currentTab.setPendingCount(0);
    }
    
    // 通用视频删除方法
    private void deleteVideos(List<AliyunDownloadMediaInfo> videos) {
        DownLoadVideoManager videoManager = DownLoadVideoManager.getInstance(this.getApplicationContext());
        for (AliyunDownloadMediaInfo video : videos) {
            String videoId = String.valueOf(video.getId());
            String videoVid = video.getVid();
            downloadManager.deleteDBAndFileInfo(video);
            
            if (currentTab instanceof AllLoadVideoFragment) {
                EventAnalytics.record("mine_video_download_all_tab_edit_delete_click", videoId);
            } else {
                EventAnalytics.record("mine_video_download_class_tab_edit_delete_click", videoId);
            }
            videoManager.removeMap(videoVid);
        }
    }

    // 检查后下载
    private void startDownloadChecked(List<AliyunDownloadMediaInfo> selectedVideos) {
        if (selectedVideos == null || selectedVideos.isEmpty()) {
            ToastUtils.show("请选择要下载的视频", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        if (NetworkUtils2.isWifiConnected(getApplicationContext())) {
            startDownload((ArrayList<AliyunDownloadMediaInfo>) selectedVideos);
        } else {
            boolean networkAvailable = NetworkUtil.isAvailable();
            if (!networkAvailable) {
                ToastUtils.show("数据加载失败", android.widget.Toast.LENGTH_SHORT);
                return;
            }
            showDownloadTipDialog((ArrayList<AliyunDownloadMediaInfo>) selectedVideos);
        }
    }

    // 显示下载提示
    private void showDownloadTipDialog(ArrayList<AliyunDownloadMediaInfo> selectedVideos) {
        int downloadCount = selectedVideos.size();
        if (downloadCount < 0) {
            ToastUtils.show("请选择要删除的视频", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        long totalSize = 0L;
        for (AliyunDownloadMediaInfo video : selectedVideos) {
            long videoSize = video.getSize();
            totalSize += videoSize;
        }
        LoadVideoTipDialog dialog = LoadVideoTipDialog.getInstance(downloadCount, totalSize);
        dialog.setOnDownLoadOkListener(() -> {
            startDownload(selectedVideos);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "LoadTipDialog");
    }

    // 更新操作按钮
    public void updateActionButton() {
        int selectedCount;
        if (isEditMode) {
            selectedCount = currentTab.getVisibleCount();
        } else {
            selectedCount = currentTab.getCheckedCount();
        }
        
        String buttonText;
        if (isEditMode) {
            if (selectedCount == 0) {
                buttonText = "删除";
            } else {
                updateButtonsState();
                buttonText = "删除 " + selectedCount;
            }
        } else if (selectedCount == 0) {
            updateButtonsState();
            buttonText = "下载";
        } else {
            updateButtonsState();
            buttonText = "下载 " + selectedCount;
        }
        
        updateButtonsState();
        binding.textFirst.setText(buttonText);
    }

    // 重新加载下载列表
    private void reloadDownloadList() {
        downloadManager = AliyunDownloadManager.getInstance(this.getApplicationContext());
        downloadManager.findAllDatasByDb(downloadedList -> {
            downloadList.clear();
            classTab.clearData();
            
            downloadList.addAll(downloadedList);
            if (downloadedList == null || downloadedList.isEmpty()) {
                updateButtonsState();
                setEditMode(false, false);
            }
            
            classTab.reloadData(isEditMode);
            allTab.replaceData(downloadedList);
        });
    }

    // 开始下载
    private void startDownload(ArrayList<AliyunDownloadMediaInfo> selectedVideos) {
        DownLoadVideoManager manager = DownLoadVideoManager.getInstance(this.getApplicationContext());
        currentTab.removeDownloads(selectedVideos);
        manager.startDownLoad(selectedVideos);
        binding.textFirst.setText("下载");
        setSelectIcon(false);
        setActionButtonText(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 不处理
    }

    /**
     * The All tab recomputes the bottom bar from its data, while the category tab starts with the
     * bar and title button disabled. Either way the title text and icon then mirror the new tab's
     * own manage and select-all state.
     */
    @Override
    public void onPageSelected(int position) {
        currentTab = (BaseLoadVideoFragment) tabFragments.get(position);
        binding.contentViewPager.setCurrentItem(position);
        
        // 点击其他tab时，切回正常状态
        if (currentTab instanceof AllLoadVideoFragment) {
            updateButtonsState();
            EventAnalytics.record("mine_video_download_all_tab_click");
        } else if (currentTab instanceof LoadVideoClassifyFragment) {
            setBottomEnabled(false);
            EventAnalytics.record("mine_video_download_class_tab_click");
        }
        
        setEditMode(currentTab.isManageMode(), currentTab.isSelectAll());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 不处理
    }

    /**
     * While editing, an indicator tap does not change the page, which matches
     * setScrollEnabled(false).
     */
    @Override
    public void onItemSelected(View tabView, int position, int prePosition) {
        if (!isEditMode) {
            binding.contentViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // 不处理
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected boolean isRawRootView() {
        return false;
    }

    @Override
    protected boolean needFullScreen() {
        return false;
    }

    /**
     * Only the back view's id is handled here, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    // 右上角按钮状态更新
    public void setRightButtonEnabled(boolean enabled) {
        if (enabled) {
            getTitleBar().getRightTitleTextView().setEnabled(true);
            getTitleBar().setRightColor(R.color.black);
        } else {
            getTitleBar().getRightTitleTextView().setEnabled(false);
            getTitleBar().setRightColor(R.color.c_gray_bg_01);
        }
    }
    

    // 更新选择图标
    public void setSelectIcon(boolean isAllSelected) {
        if (isAllSelected) {
            UiUtils.setLeftDrawable(binding.textSecond,
                    R.drawable.icon_video_list_select);
        } else {
            UiUtils.setLeftDrawable(binding.textSecond,
                    R.drawable.icon_video_list_unselect);
        }


    }

    // 编辑模式
    public void setEditMode(boolean isEditMode, boolean isAllSelected) {
        if (isEditMode) {
            getTitleBar().setRight("取消");
            setSelectIcon(isAllSelected);
        } else {
            getTitleBar().setRight("编辑");
            setSelectIcon(false);
        }
    }

    /**
     * While the tab is in manage mode, back leaves edit mode instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (currentTab != null) {
            handleBackPressed(currentTab);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 除首次外，每次回到页面时刷新全部下载页
        if (currentTab != null) {
            // Only the All tab is refreshed on return, removing entries whose files were deleted
            // while the user was away.
            if (currentTab instanceof AllLoadVideoFragment) {
                if (!isFirstResume) {
                    AllLoadVideoFragment allFragment = (AllLoadVideoFragment) currentTab;
                    allFragment.removeDeletedFiles();
                }
                isFirstResume = false;
            }
        }
    }

    /**
     * Resets every part of edit mode together: the flag, tab switching, the fragment's manage
     * mode, the title, the label and the colors.
     */
    private void handleBackPressed(BaseLoadVideoFragment currentTab) {
        if (currentTab == null) {
            return;
        }
        if (currentTab.isManageMode()) {
            isEditMode = false;
            setScrollEnabled(true);
            currentTab.toggleManageMode();
            setEditMode(false, false);
            setActionButtonText(false);
            updateButtonsState();
        } else {
            super.onBackPressed();
        }
    }

    // 刷新标签页状态
    private void refreshTabState(BaseLoadVideoFragment pendingTab) {
        // toggleManageMode returns the fragment's new mode, which the title then shows.
        boolean isManageMode = pendingTab.toggleManageMode();
        boolean isAllSelected = pendingTab.isSelectAll();
        setEditMode(isManageMode, isAllSelected);
    }

    public void setAllSelected(boolean b) {
        allSelected = b;
    }

    public TextView getActionButton() {
        return binding.textFirst;
    }

    /**
     * 更新底部按钮状态
     */
    public void updateButtonsState() {
        int firstBtnTextColor, secondBtnTextColor;
        
        if (currentTab.isListEmpty()) {
            setActionButtonText(false);
            isEditMode = false;
            currentTab.setManageMode(false);
            binding.container.setEnabled(false);
            binding.textFirst.setEnabled(false);
            setSelectIcon(false);
            setRightButtonEnabled(false);
            
            firstBtnTextColor = UiUtils.getColor(R.color.video_no_select_select_text_color);
            secondBtnTextColor = UiUtils.getColor(R.color.video_no_select_load_text_color);
        } else {
            setRightButtonEnabled(true);
            binding.container.setEnabled(true);
            binding.textFirst.setEnabled(true);
            
            // 编辑模式下
            if (isEditMode) {
                if (currentTab.getVisibleCount() <= 0) {
                    firstBtnTextColor = UiUtils.parseColor("#000000");
                    secondBtnTextColor = UiUtils.parseColor("#80F2203A");
                } else {
                    firstBtnTextColor = UiUtils.parseColor("#000000");
                    secondBtnTextColor = UiUtils.parseColor("#F2203A");
                }
            } 
            // 非编辑模式下
            else {
                if (currentTab.hasPendingItems()) {
                    if (currentTab.getCheckedCount() <= 0) {
                        firstBtnTextColor = UiUtils.getColor(
                                R.color.video_can_select_select_text_color);
                        secondBtnTextColor = UiUtils.getColor(
                                R.color.video_can_select_load_text_color);
                    } else {
                        firstBtnTextColor = UiUtils.getColor(
                                R.color.video_select_select_text_color);
                        secondBtnTextColor = UiUtils.getColor(
                                R.color.video_select_load_text_color);
                    }
                } else {
                    binding.container.setEnabled(false);
                    binding.textFirst.setEnabled(false);
                    firstBtnTextColor = UiUtils.getColor(
                            R.color.video_no_select_select_text_color);
                    secondBtnTextColor = UiUtils.getColor(
                            R.color.video_no_select_load_text_color);
                    setSelectIcon(false);
                }
            }
        }
        
        // The first color goes to textSecond, the select-all toggle, and the second to textFirst,
        // the action button.
        binding.textSecond.setTextColor(firstBtnTextColor);
        binding.textFirst.setTextColor(secondBtnTextColor);
    }
    
    /**
     * 更新底部按钮可用状态及颜色
     */
    public void setBottomEnabled(boolean isActive) {
        binding.container.setEnabled(isActive);
        binding.textFirst.setEnabled(isActive);
        setRightButtonEnabled(isActive);
        int primaryColor, secondaryColor;
        
        if (isActive) {
            if (currentTab.getCheckedCount() <= 0) {
                primaryColor = UiUtils.getColor(
                        R.color.video_can_select_select_text_color);
                secondaryColor = UiUtils.getColor(
                        R.color.video_can_select_load_text_color);
            } else {
                primaryColor = UiUtils.getColor(
                        R.color.video_select_select_text_color);
                secondaryColor = UiUtils.getColor(
                        R.color.video_select_load_text_color);
            }
        } else {
            primaryColor = UiUtils.getColor(
                    R.color.video_no_select_select_text_color);
            secondaryColor = UiUtils.getColor(
                    R.color.video_no_select_load_text_color);
        }
        
        binding.textSecond.setTextColor(primaryColor);
        binding.textFirst.setTextColor(secondaryColor);
    }
}
