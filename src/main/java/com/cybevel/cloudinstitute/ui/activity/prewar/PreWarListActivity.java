/*
 * Shows a collapsing header screen whose tabs each hold a LessonFragments page for one category
 * returned by PreWarModel. onCreate lets the window draw under the status bar. initViews then
 * sizes the header image, wires the back controls and the scroll listener, and starts the first
 * request, or shows the error layout when offline. A successful response loads the cover image and
 * fills classifyList and preWarId. Only after that does it call setupViewPager, so the adapter and
 * tabs are built from loaded data. The empty layout's reset callback repeats the same request and
 * handling.
 */
package com.cybevel.cloudinstitute.ui.activity.prewar;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.prewar.PreWarHomeData;
import com.cybevel.cloudinstitute.model.prewar.PreWarModel;
import com.cybevel.cloudinstitute.ui.video.LessonFragments;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.statusbar.MiuiChecker;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PreWarListActivity extends DataBindingBaseActivity<ActivityBinding> {
    //标题
    private Toolbar toolbar;
    //背景图片
    private AppBarLayout appBarLayout;
    private ImageView backdropImage;
    //背景图片
    private String coverImage;
    //标题布局
    private RelativeLayout titleLayout;
    //空布局
    private JeaLightEmptyLayout emptyLayout;

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private PreWarPagerAdapter adapter;
    /**
     * Created in onCreate before initViews, which may use it at once for the first request.
     */
    private PreWarModel model;
    /**
     * Categories shown as tabs. The adapter reads its count, titles and category ids from this
     * list, so it must be filled before setupViewPager runs.
     */
    private ArrayList<PreWarHomeData.DataBean.PrepareExamClassifyListBean> classifyList = new ArrayList<>();
    private ImageView whiteBackImage;
    /**
     * Id from the last successful response, passed to every page fragment together with the
     * category id. It stays 0 until data arrives.
     */
    private int preWarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(PreWarListActivity.this, false, true);
        // From API 23 the decor view is laid out fullscreen so the header image can sit under the
        // status bar. Older versions skip the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // The model must exist before initViews, which may start a request right away.
        model = new PreWarModel();
        //小析统计分析
        XiaoxiAnalytics.recordXiaoxiEvent("testexperience");
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prewar_list;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    /**
     * 设置监听器
     */
    private void setupViewPager() {
        adapter = new PreWarPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // categories does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // Builds one tab per adapter page, titled by getPageTitle. The listener set next records
        // an analytics event and moves the pager to the tapped tab's position.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //切换试题大类事件
                XiaoxiAnalytics.recordXiaoxiEvent("testexperience_videolist_click");

                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps each entry of classifyList to a LessonFragments page keyed by its category id and the
     * current preWarId.
     */
    public class PreWarPagerAdapter extends FragmentPagerAdapter {

        public PreWarPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is empty or the entry at position is null; otherwise it
            // creates a new fragment for that category.
            Fragment fragment = null;
            if (classifyList != null && classifyList.size() > 0) {
                if (classifyList.get(position) != null) {
                    fragment = LessonFragments.newInstance(classifyList.get(position).getId(), preWarId);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return classifyList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when position is past the end of the list or the entry
            // is null.
            String pageTitle = "";
            if (classifyList != null && classifyList.size() > position) {
                PreWarHomeData.DataBean.PrepareExamClassifyListBean classifyListBean = classifyList.get(position);
                if (classifyListBean != null) {
                    pageTitle = classifyListBean.getName();
                }
            }
            return pageTitle;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.preWarToolbar);
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptySimulationPreWar);
        // Retry path: shows the loading state and repeats the home-data request, handling the
        // result the same way as the first load at the end of this method.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                model.getPreWarHomeData(new PreWarModel.GetPreWarHomeListener() {
                    @Override
                    public void getPreWarHomeSuccess(PreWarHomeData data) {
                        // Hides the overlay first; the code check below may show it again as
                        // no-data or error.
                        emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        int code = data.getCode();
                        // Code 1 fills the screen, 20002 shows the no-data layout, and any other
                        // code shows the network error layout.
                        if (code == 1) {
                            PreWarHomeData.DataBean dataBean = data.getData();
                            if (dataBean!=null){
                                //背景图
                                coverImage = dataBean.getCoverImg();
                                if (!StringUtils2.isEmpty(coverImage)) {
                                    ImageLoader.loadWithDefaultPlaceholder(PreWarListActivity.this, coverImage, backdropImage);
                                }
                                preWarId = dataBean.getId();
                                List<PreWarHomeData.DataBean.PrepareExamClassifyListBean> prepareExamClassifyList = dataBean.getPrepareExamClassifyList();
                                // A null or empty category list leaves classifyList as it was, so
                                // a response without categories does not wipe tabs already loaded.
                                if (prepareExamClassifyList != null && prepareExamClassifyList.size() > 0) {
                                    classifyList.clear();
                                    classifyList.addAll(prepareExamClassifyList);
                                }
                                // Called only after classifyList and preWarId are set, because the
                                // new adapter reads both when it creates pages.
                                setupViewPager();
                            }
                        } else if (code == 20002) {
                            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                        } else {
                            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                        }

                    }

                    @Override
                    public void getPreWarHomeFailure() {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                });
            }
        });
        tabLayout = (XTabLayout) findViewById(R.id.tabLayoutPreWar);
        viewPager = (ViewPager) findViewById(R.id.vpPreWar);
        appBarLayout = (AppBarLayout) findViewById(R.id.preWarAppBar);
        backdropImage = (ImageView) findViewById(R.id.preWarBackdrop);
        //背景图片大小设置
        int screenWidth = DensityUtil.getScreenWidth();
        FrameLayout.LayoutParams backdropImageLayoutParams = (FrameLayout.LayoutParams) backdropImage.getLayoutParams();
        backdropImageLayoutParams.width = screenWidth;
        // The header image spans the full screen width with a 375:160 aspect ratio. For a 1080 px
        // width, 1080 * 160 = 172800, divided by 375 gives 460.8, truncated to 460 px.
        int backImageHeight = (int) (screenWidth * 160 / 375f);
        backdropImageLayoutParams.height = backImageHeight;
        // The app bar gets the same width and height so it matches the image exactly.
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = backImageHeight;
        appBarLayout.setVisibility(View.VISIBLE);
        //toolbar
        final TextView toolbarTitleView = (TextView) toolbar.findViewById(R.id.preWarToolbarTitle);
        toolbarTitleView.setText("备考经验");
        final ImageView toolBarImage = (ImageView) toolbar.findViewById(R.id.preWarToolBarImg);
        toolBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This and the other back controls all close the screen; the offset listener below decides
        // which of them is visible.
        ImageView image = (ImageView) findViewById(R.id.imgSimulationBackPreWar);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout = (RelativeLayout) findViewById(R.id.relTitleSelfPreWar);
        final RelativeLayout relImgBack = (RelativeLayout) findViewById(R.id.relImgBackPreWar);
        relImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        whiteBackImage = (ImageView) findViewById(R.id.imgBackWhitePreWar);
        whiteBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //根据滚动偏移切换标题栏显示
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    toolbarTitleView.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleLayout.setVisibility(View.INVISIBLE);
                    relImgBack.setVisibility(View.VISIBLE);
                    // Status bar icons are switched to dark in every branch, except on MIUI, where
                    // the call is skipped.
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(true, PreWarListActivity.this);
                    }
                } else if (Math.abs(verticalOffset) >= Math.abs(60)) {
                    toolbarTitleView.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    relImgBack.setVisibility(View.INVISIBLE);
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(true, PreWarListActivity.this);
                    }
                } else {
                    toolbarTitleView.setVisibility(View.INVISIBLE);
                    toolBarImage.setVisibility(View.INVISIBLE);
                    titleLayout.setVisibility(View.INVISIBLE);
                    relImgBack.setVisibility(View.VISIBLE);
                    if (!MiuiChecker.isMiui()) {
                        StatusBarUtils.setStatusBarDark(true, PreWarListActivity.this);
                    }
                }
            }
        });

        // Without a network no request is made and the error layout is shown. Its reset listener,
        // set above, lets the user try again.
        if (!NetworkUtil.isNetworkAvailable()) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            // First load. The success and failure handling matches the retry callback above.
            model.getPreWarHomeData(new PreWarModel.GetPreWarHomeListener() {
                @Override
                public void getPreWarHomeSuccess(PreWarHomeData data) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    int code = data.getCode();
                    if (code == 1) {
                        PreWarHomeData.DataBean dataBean = data.getData();
                        if (dataBean!=null){
                            //背景图
                            coverImage = dataBean.getCoverImg();
                            if (!StringUtils2.isEmpty(coverImage)) {
                                ImageLoader.loadWithDefaultPlaceholder(PreWarListActivity.this, coverImage, backdropImage);
                            }
                            preWarId = dataBean.getId();
                            List<PreWarHomeData.DataBean.PrepareExamClassifyListBean> prepareExamClassifyList = dataBean.getPrepareExamClassifyList();
                            if (prepareExamClassifyList != null && prepareExamClassifyList.size() > 0) {
                                classifyList.clear();
                                classifyList.addAll(prepareExamClassifyList);
                            }
                            setupViewPager();
                        }

                    } else if (code == 20002) {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    } else {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }

                }

                @Override
                public void getPreWarHomeFailure() {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }


            });
        }

    }
}
