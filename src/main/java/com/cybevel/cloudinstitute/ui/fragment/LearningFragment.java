/*
 * Shows the learning home screen: a RecyclerView whose header holds a category label, a banner
 * carousel and a paged menu grid, with learning blocks listed below it. refreshData fires five
 * separate requests: banner, menu, learning blocks, group buying and smart learning. Each callback
 * updates only its own part of the header, the list or shared preferences. refreshData runs when
 * the view is created, on every resume, on pull-to-refresh and on two EventBus events. Tapping a
 * category label fetches categories, then buildPopItems assembles popup entries from the cache and
 * hands them to selectListener. A selection writes the new category into BaseApplication and posts
 * refresh events, and this fragment, registered on EventBus from onCreate to onDestroy, also
 * receives its own SelectedCategoryIdEvent and reloads.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.home.LearningNewAdapter;
import com.cybevel.cloudinstitute.adapter.home.MenuGridAdapter;
import com.cybevel.cloudinstitute.adapter.home.ViewListPagerAdapter;
import com.cybevel.cloudinstitute.databinding.BannerGuideBaseBinding;
import com.cybevel.cloudinstitute.databinding.CustomerServiceBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.data.home.HomeBannerData;
import com.cybevel.cloudinstitute.data.home.LearningData;
import com.cybevel.cloudinstitute.data.home.LearningListData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.interf.PopWindowItemsCallback;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.SmartLearningModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.model.category.NewGSECategoryModel;
import com.cybevel.cloudinstitute.model.homeModel.BannerModel;
import com.cybevel.cloudinstitute.model.learning.LearningModel;
import com.cybevel.cloudinstitute.model.menu.MenuModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.CategoryPopWindow;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.layoutmanager.FullyLinearLayoutManager;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.config.YidianApiConfig;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is both adapter and delegate of the banner set up in showBanner, so the banner
 * calls fillBannerItem to draw each page and onBannerItemClick on taps.
 */
public class LearningFragment extends BaseBindingFragment<CustomerServiceBinding> implements BGABanner.Adapter<ImageView, HomeBannerData.HomeBanner>, BGABanner.Delegate<ImageView, HomeBannerData.HomeBanner> {
    /**
     * Inflated once in initViews with no parent; its root becomes the header of learningAdapter,
     * so the category label, banner and menu scroll together with the learning blocks.
     */
    private BannerGuideBaseBinding headerBinding;
    /**
     * Replaced by a new instance on every loadGroupBuying call.
     */
    private BalanceExModel groupPurchaseModel;
    private HomeBannerData bannerData;
    private BannerModel bannerModel;
    private LearningNewAdapter learningAdapter;
    //常量
    private final int typeNone = -1;
    /**
     * Values compared with PopWindowItemData.getType(): typeFirst marks a category entry and
     * typeThird the extra "other exam" entry; typeFirst is also sent as the code of
     * SelectedCategoryIdEvent.
     */
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;
    private NewKBMenuData menuData;
    /**
     * Gates the banner exposure analytics in fillBannerItem; changed from outside through
     * setExposureEnabled.
     */
    private boolean exposureEnabled = true;
    /**
     * Cleared and refilled on every menu response, and the same list is handed to every
     * MenuGridAdapter page.
     */
    private ArrayList<NewKBMenuData.DataBean> menuItems = new ArrayList<>();
    /**
     * Kept so showMenuPages can remove the previous listener before adding a new one; without
     * that, each menu refresh would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener menuPageListener;
    /**
     * Banner width divided by height; a 1080 px wide screen gives Math.round(1080 / 2.0833333) =
     * 518 px of height.
     */
    float aspectRatio = 2.0833333f;
    private MenuModel menuModel;
    private LearningModel learningModel;
    /**
     * hasMore and lastItemId are set from the last learning block: typeId 3 makes hasMore true and
     * stores that block's id.
     */
    private boolean hasMore = false;
    private int lastItemId = 0;
    private SmartLearningModel smartLearningModel;
    /**
     * Set to true in the SelectedCategoryIdEvent handler.
     */
    private boolean categoryChanged = false;

    //类目选择
    private ArrayList<PopWindowItemData> popItems;
    /**
     * Receives the entries from buildPopItems once categories are fetched; while null, the built
     * entries are not passed anywhere.
     */
    private PopWindowItemsCallback selectListener;

    /**
     * A null argument is ignored, so an earlier listener stays in place.
     */
    public void setSelectListener(PopWindowItemsCallback selectListener) {
        if (selectListener != null) {
            this.selectListener = selectListener;
        }
    }

    public void setExposureEnabled(boolean enable) {
        this.exposureEnabled = enable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what routes events to the onEventMainThread methods; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * initViews must come first because the load callbacks write into headerBinding and binding,
     * and initModels must precede refreshData because every load method calls one of the models.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews();
        initModels();
        refreshData();
    }

    private void initModels() {
        bannerModel = new BannerModel();
        menuModel = new MenuModel(context);
        learningModel = new LearningModel();
        smartLearningModel = new SmartLearningModel(context);
    }

    /**
     * Recomputed from the display size on every fillBannerItem call.
     */
    int screenWidth;

    private void initViews() {
        // Inflated without a parent; it is attached only when learningAdapter is created and given
        // this root as its header.
        headerBinding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_home_layout, null, false);

        //类目显示
        String otherName = BaseApplication.getInstance().getThirdCategoryName();
        String categoryName = BaseApplication.getInstance().getSecondCategoryName();
        // A non-empty third-level name wins over the second-level one, the same rule
        // getDisplayCategoryName applies.
        if (StringUtils2.isEmpty(otherName)) {
            headerBinding.categoryName.setText(categoryName);
            binding.categoryNameText.setText(categoryName);
        } else {
            headerBinding.categoryName.setText(otherName);
            binding.categoryNameText.setText(otherName);
        }
        // Fetches categories and, on any response, rebuilds the popup entries; the response itself
        // is not read, because updateCategoryList builds from the cached list under
        // "gsePopDataList". An empty result only shows a toast.
        headerBinding.categoryName.setOnClickListener(view -> {
            NewCategoryModel categoryModel = new NewCategoryModel(context, false);
            categoryModel.get(new NewCategoryModel.CallBack() {
                @Override
                public void onResponse(boolean hasData, NewCategoryData data) {
                    updateCategoryList();
                }

                @Override
                public void empty() {
                    super.empty();
                    ToastUtil.show("暂无类目");
                }
            });
        });
        // Same flow as the header label, for the pinned category bar that sits above the list.
        binding.categoryNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCategoryModel categoryModel = new NewCategoryModel(context, false);
                categoryModel.get(new NewCategoryModel.CallBack() {
                    @Override
                    public void onResponse(boolean hasData, NewCategoryData data) {
                        updateCategoryList();
                    }

                    @Override
                    public void empty() {
                        super.empty();
                        ToastUtil.show("暂无类目");
                    }
                });
            }
        });

        //提示条显示
        binding.baseRefresh.rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // The pinned category bar appears once the header (adapter position 0) has scrolled
            // off: a first visible position of 0 hides it, and any position from 1 up shows it.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Position of the first child currently laid out, not necessarily a fully visible
                // one.
                int firstVisiblePosition = layoutManager.getPosition(layoutManager.getChildAt(0));
                if (firstVisiblePosition >= 1) {
                    binding.categoryLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.categoryLayout.setVisibility(View.GONE);
                }
            }
        });

        // Load-more starts disabled, and loadLearningBlocks turns it off again after every
        // successful response.
        binding.baseRefresh.refreshLayout.setEnableLoadMore(false);
        // 下拉刷新
        binding.baseRefresh.refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Reloads all five sources; the refresh spinner is stopped only in the
                // learning-block callbacks, so it ends when that request returns.
                refreshData();
            }
        });
        // 上拉加载
        binding.baseRefresh.refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        //开启客服服务
        binding.customerServiceButton.setEntranceType(0);
        // Shows the loading dialog while the customer-service button is loading and dismisses it
        // when it finishes.
        binding.customerServiceButton.setOnLoadListener(new CustomerServiceBtnView.OnLoadListener() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                dismissLoading();
            }
        });

    }

    /**
     * The five requests are started one after another without waiting; each callback touches its
     * own views or storage, so none depends on another having finished.
     */
    private void refreshData() {
        loadBanner();
        loadMenuInfo();
        loadLearningBlocks();
        loadGroupBuying();
        loadSmartLearning();
    }

    /**
     * Stores the group-buying id under "groupBuyingId"; a null response, a code other than 1, a
     * missing group-buying object or a request error all store 0.
     */
    private void loadGroupBuying() {
        groupPurchaseModel = new BalanceExModel(1);
        groupPurchaseModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing != null) {
                    // For example, code 1 with a group buying of id 42 stores 42; code 1 with no
                    // group buying stores 0.
                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        SpUtils.put(context, "groupBuyingId", bulkPurchasing.getGroupBuying().getId());
                    } else {
                        SpUtils.put(context, "groupBuyingId", 0);
                    }
                } else {
                    SpUtils.put(LearningFragment.this.context, "groupBuyingId", 0);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                SpUtils.put(LearningFragment.this.context, "groupBuyingId", 0);
            }

            // Bargain results are ignored here.
            @Override
            public void RequstBargain(BargainBean timeBargainBean) {

            }
        });
    }

    /**
     * On success, the list either replaces the adapter data or, if it is empty, leaves an empty
     * list under the header; failure goes the same empty path.
     */
    private void loadLearningBlocks() {
        learningModel.getBlock(new LearningModel.GetBlockListtener() {
            @Override
            public void onGetBlockSuccess(LearningData learningData) {
                // Closes any loading dialog opened elsewhere, such as by the customer-service
                // button.
                dismissLoading();
                ArrayList<LearningListData> learningList = learningData.getData();
                if (learningList != null && learningList.size() > 0) {
                    // Only the last block is checked; for instance, blocks whose last entry has
                    // typeId 3 and id 57 give hasMore = true and lastItemId = 57.
                    if (learningList.get(learningList.size() - 1).getTypeId() == 3) {
                        lastItemId = learningList.get(learningList.size() - 1).getId();
                        hasMore = true;
                        binding.baseRefresh.refreshLayout.setEnableLoadMore(false);
                    } else {
                        hasMore = false;
                        binding.baseRefresh.refreshLayout.setEnableLoadMore(false);
                    }
                    // Hides the error layout before the data is shown.
                    binding.baseRefresh.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    binding.baseRefresh.refreshLayout.finishLoadMore();
                    binding.baseRefresh.refreshLayout.finishRefresh();
                    showLearningData(learningData);
                } else {
                    binding.baseRefresh.refreshLayout.finishLoadMore();
                    binding.baseRefresh.refreshLayout.finishRefresh();
                    if (learningAdapter != null) {
                        learningAdapter.getData().clear();
                        learningAdapter.clearAdapterData();
                        learningAdapter.notifyDataSetChanged();
                    } else {
                        // The RecyclerView takes over from the nested scroll view the first time
                        // an adapter is created, whichever branch creates it.
                        binding.baseRefresh.nestedScrollView.setVisibility(View.GONE);
                        binding.baseRefresh.rvView.setLayoutManager(new FullyLinearLayoutManager(context));
                        learningAdapter = new LearningNewAdapter(new ArrayList<>());
                        learningAdapter.addHeaderView(headerBinding.getRoot());
                        binding.baseRefresh.rvView.setAdapter(learningAdapter);
                    }
                }
            }

            @Override
            public void onGetBlockFaild() {
                // A failed request does not show an error page; it falls back to the same
                // header-only list as an empty response.
                binding.baseRefresh.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                binding.baseRefresh.refreshLayout.finishLoadMore();
                binding.baseRefresh.refreshLayout.finishRefresh();
                if (learningAdapter != null) {
                    learningAdapter.getData().clear();
                    learningAdapter.clearAdapterData();
                    learningAdapter.notifyDataSetChanged();
                } else {
                    binding.baseRefresh.nestedScrollView.setVisibility(View.GONE);
                    binding.baseRefresh.rvView.setLayoutManager(new FullyLinearLayoutManager(context));
                    learningAdapter = new LearningNewAdapter(new ArrayList<>());
                    learningAdapter.addHeaderView(headerBinding.getRoot());
                    binding.baseRefresh.rvView.setAdapter(learningAdapter);
                }
            }
        });
    }

    /**
     * The header is added only where the adapter is created, behind a null check, so repeated
     * refreshes never add it twice; later responses only swap the data.
     */
    private void showLearningData(LearningData learningData) {
        if (learningAdapter != null) {
            learningAdapter.getData().clear();
            learningAdapter.notifyDataSetChanged();
            learningAdapter.addData(learningData.getData());
            learningAdapter.clearAdapterData();
            learningAdapter.notifyDataSetChanged();
        } else {
            binding.baseRefresh.nestedScrollView.setVisibility(View.GONE);
            binding.baseRefresh.rvView.setLayoutManager(new FullyLinearLayoutManager(context));
            learningAdapter = new LearningNewAdapter(learningData.getData());
            learningAdapter.addHeaderView(headerBinding.getRoot());
            binding.baseRefresh.rvView.setAdapter(learningAdapter);
        }
    }

    /**
     * Success keeps the data in bannerData and shows it; failure hides the whole banner container.
     */
    private void loadBanner() {
        bannerModel.loadBanner(new BannerModel.LoadBannerListener() {
            @Override
            public void loadBannerSuccess(HomeBannerData homeBannerData) {
                bannerData = homeBannerData;
                showBanner();
            }

            @Override
            public void loadBannerFailure() {
                headerBinding.llBannerGuideContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null or empty banner list hides the container; auto-play is turned on only for more than
     * one image, so a single banner stays still.
     */
    private void showBanner() {
        if (bannerData != null) {
            if (bannerData.getData() != null && bannerData.getData().size() > 0) {
                //轮播条
                headerBinding.bannerGuideContent.setData(bannerData.getData(), null);
                headerBinding.llBannerGuideContent.setVisibility(View.VISIBLE);
                // Assigning this fragment as adapter is what makes the banner call fillBannerItem
                // for each page.
                headerBinding.bannerGuideContent.setAdapter(this);
                headerBinding.bannerGuideContent.setAutoPlayAble(bannerData.getData().size() > 1 ? true : false);
                headerBinding.bannerGuideContent.setDelegate(this);
            } else {
                headerBinding.llBannerGuideContent.setVisibility(View.GONE);
            }
        } else {
            headerBinding.llBannerGuideContent.setVisibility(View.GONE);
        }
    }

    /**
     * Success keeps the data in menuData and builds the pager; failure hides the menu area.
     */
    private void loadMenuInfo() {
        menuModel.getMenuInfo(0, new MenuModel.GetKBMenuInfoListener() {
            @Override
            public void getMenuInfoSuccess(NewKBMenuData kbMenuData) {
                menuData = kbMenuData;
                showMenu();
            }

            @Override
            public void getMenuInfoFailure() {
                headerBinding.rlViewPage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the menu entries into menuItems, caches every entry whose menu type is 30 under the
     * single key "learninggroup", then shows the menu pages.
     */
    private void showMenu() {
        if (menuData != null) {
            if (menuData.getData() != null && menuData.getData().size() > 0) {
                //学习组
                List<NewKBMenuData.DataBean> menuData = this.menuData.getData();
                menuItems.clear();
                if (menuData != null && menuData.size() > 0) {
                    menuItems.addAll(menuData);
                }
                //学习组数据存储
                for (NewKBMenuData.DataBean dataBean : menuData) {
                    if (dataBean.getMenuType() == 30) {
                        CacheManager.getInstance(context).save("learninggroup", dataBean, new CacheManager.CacheCallback() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
                    }
                }
                headerBinding.rlViewPage.setVisibility(View.VISIBLE);
                showMenuPages();
            } else {
                headerBinding.rlViewPage.setVisibility(View.GONE);
            }
        } else {
            headerBinding.rlViewPage.setVisibility(View.GONE);
        }

    }

    /**
     * Page count is ceil(items / 4): 10 items give ceil(2.5) = 3 pages. Each page gets a
     * MenuGridAdapter holding the full list, its page index and the column count. showMenu calls
     * this only for a non-empty list, so there is at least one page.
     */
    private void showMenuPages() {
        int numColumns = 4;
        int pageSize = (int) Math.ceil(menuItems.size() * 1.0 / numColumns);
        List<View> gridViews = new ArrayList<>();
        for (int i = 0; i < pageSize; i++) {
            View contentView = View.inflate(context, R.layout.item_gridview, null);
            MyGridView gridView = (MyGridView) contentView;
            MenuGridAdapter adapter = new MenuGridAdapter(context, menuItems, i, numColumns);
            gridView.setAdapter(adapter);
            gridViews.add(gridView);
        }
        // A new pager adapter replaces the old one on every menu refresh.
        ViewListPagerAdapter myPageAdapter = new ViewListPagerAdapter(gridViews);
        headerBinding.viewPager.setAdapter(myPageAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(headerBinding.viewPager);
        //只有一页时不显示底部导航
        if (pageSize > 1) {
            // With more than one page, the page indicator is shown and the divider swaps from line
            // to line2; a single page hides the indicator and shows line instead.
            headerBinding.fragmentTabmainIndicator.setVisibility(View.VISIBLE);
            headerBinding.line.setVisibility(View.GONE);
            headerBinding.line2.setVisibility(View.VISIBLE);
            // The adapter count equals pageSize, so the indicator has one dot per page.
            headerBinding.fragmentTabmainIndicator.setIndicatorCount(headerBinding.viewPager.getAdapter().getCount());
            headerBinding.fragmentTabmainIndicator.setCurrentIndicator(headerBinding.viewPager.getCurrentItem());
            // Removes the listener left by the previous refresh so the indicator is driven by
            // exactly one listener.
            if (menuPageListener != null) {
                headerBinding.viewPager.removeOnPageChangeListener(menuPageListener);
            }
            menuPageListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    headerBinding.fragmentTabmainIndicator.setCurrentIndicator(position);
                }
            };
            headerBinding.viewPager.addOnPageChangeListener(menuPageListener);

        } else {
            headerBinding.line2.setVisibility(View.GONE);
            headerBinding.line.setVisibility(View.VISIBLE);
            headerBinding.fragmentTabmainIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the banner to the full screen width with the height from aspectRatio, loads the image
     * into the page, and records an exposure only while the fragment is resumed, exposure is
     * enabled and the fragment is visible to the user.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBannerData.HomeBanner model, int position) {
        // A null model leaves the photo path empty, so the image loader gets "" and the
        // placeholder img_bg applies.
        String photo = "";
        if (model != null) {
            photo = model.getImg();
        }
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        screenWidth = size.x;
        DensityUtil.dpToPx(30.0f);
        int height = Math.round(screenWidth / aspectRatio);
        // The banner view itself, not the page, is resized, so every page call sets the same width
        // and height again.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.width = screenWidth;
        lp.height = height;
        banner.setLayoutParams(lp);
        // Loads with rounded bottom corners at the banner's computed size, showing img_bg as the
        // placeholder.
        ImageLoader.loadRoundedCornersBottom(getContext(), photo, itemView, R.drawable.img_bg, lp.width, lp.height);
        if (isResumed()) {
            if (exposureEnabled) {
                int id = model.getId();
                if (getUserVisibleHint()) {
                    AnalyticsTracker.recordEvent("xiaoxi_study_banner_exposure", String.valueOf(id));
                }
            }
        }
    }

    /**
     * Logs the click to both analytics services, then routes by link. A link containing the VIP
     * introduce path with a vid above 0 opens VipBuyActivity, and with no such vid it opens the
     * web view. A match URL opens YidianMatchActivity, and any other link opens the web view. An
     * empty link is only logged.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeBannerData.HomeBanner model, int position) {
        if (model != null) {

            String title = model.getTitle();
            String articleUrl = model.getHref();
            int bannerId = model.getId();

            if (StringUtils2.isEmpty(title)) {
                title = "";
            }

            if (StringUtils2.isEmpty(articleUrl)) {
                articleUrl = "";
            }

            HashMap<String, String> map = new HashMap<String, String>();
            // The banner position is sent as a string, for example "0" for the first banner.
            map.put("图片位置", position + "");
            if (!StringUtils2.isEmpty(articleUrl)) {
                map.put("图片链接", articleUrl);
            }
            MobclickAgent.onEvent(getContext(), "action_home_banner", map);
            AnalyticsTracker.recordEvent("xiaoxi_study_banner_click", bannerId);

            if (!StringUtils2.isEmpty(articleUrl)) {
                if (articleUrl.contains("/api/groupbuying/vip_introduce")) {
                    int vid = parseVid(articleUrl);
                    if (vid > 0) {
                        VipBuyActivity.start(getContext(), vid, articleUrl);
                    } else {
                        CommonWebViewActivity.launch(getContext(), "首页轮播广告页", title, articleUrl);
                    }

                } else if (articleUrl.contains(YidianApiConfig.MATCH_URL)) {
                    YidianMatchActivity.startWithUrl(getContext(), "", "", articleUrl);
                } else {
                    CommonWebViewActivity.launch(getContext(), "首页轮播广告页", title, articleUrl);
                }
            }
        }
    }

    /**
     * Splits the URL on "&" and takes the first piece containing "vid", returning the text after
     * its first "=". For example, "…vip_introduce?a=1&vid=12" yields 12, and
     * "…vip_introduce?vid=12" also yields 12 because the first piece splits into "…?vid" and "12".
     * An empty or non-numeric value returns 0, and so does a missing vid. Any piece whose name
     * merely contains "vid" also matches.
     */
    private int parseVid(String articleUrl) {
        if (StringUtils2.isEmpty(articleUrl)) {
            return 0;
        }

        String[] paramStrs = articleUrl.split("&");
        for (String param : paramStrs) {
            if (param.contains("vid")) {
                String[] vidStrs = param.split("=");
                if (vidStrs.length > 1) {
                    String vidValue = vidStrs[1];
                    if (!StringUtils2.isEmpty(vidValue)) {
                        try {
                            return Integer.valueOf(vidValue);
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }

                }

            } else {
                continue;
            }
        }

        return 0;
    }

    /**
     * Rebuilds the popup entries from the cache and passes them to selectListener when one is set.
     */
    private void updateCategoryList() {
        popItems = buildPopItems();
        if (popItems != null && selectListener != null) {
            selectListener.onPopItemsLoaded(popItems);
        }
    }

    //类目选择弹窗监听器
    private CategoryPopWindow.IOnItemSelectListener itemSelectListener = new CategoryPopWindow.IOnItemSelectListener() {
        // Taps are ignored until popItems is built. The "other exam" entry opens the category
        // activity, and a category entry switches category unless it is already the current one.
        // Any other type does nothing.
        @Override
        public void selectionItemClick(int position, PopWindowItemData data) {
            if (popItems != null) {
                int target = data.getType();
                if (target == typeThird) {
                    openGseCategory();
                } else if (target == typeFirst) {
                    if (!NewGSECategoryModel.isCurrentCategory(data)) {
                        //类目点击
                        onCategorySelected(data);
                    }
                }
            }
        }
    };
    /**
     * Restores full window opacity after the category popup closes and re-adds FLAG_DIM_BEHIND.
     */
    private CategoryPopWindow.PopWindowListener popWindowListener = new CategoryPopWindow.PopWindowListener() {
        @Override
        public void onPopWindowListener() {
            //弹窗消失后恢复背景
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    };

    /**
     * Both extras are sent as false.
     */
    private void openGseCategory() {
        //跳转页面
        Intent intent = new Intent(getActivity(), GSECategoryActivity.class);
        intent.putExtra("isAgain", false);
        intent.putExtra("continue", false);
        startActivity(intent);
    }

    //点击类目
    private void onCategorySelected(PopWindowItemData data) {
        // The category is saved into BaseApplication before the events are posted, so receivers,
        // including this fragment's own SelectedCategoryIdEvent handler, read the new category
        // when they refresh.
        if (data != null) {
            //修改首页当前类目
            saveCategory(data);
            postCategoryEvents();
            checkEssentialModule();
            checkNewsContainer();
        }
    }

    private void checkEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    private void checkNewsContainer() {
        NoticeListModel.hasNewsContainer();
    }

    /**
     * A level-3 pick sets the third-level id and name and takes the second-level id from its
     * parent, leaving the second-level name as it was. A level-2 pick sets the second-level id and
     * name and clears the third level to "" and 0, so the display name falls back to the second
     * level. Other levels change nothing.
     */
    private void saveCategory(PopWindowItemData itemData) {
        if (itemData != null) {
            BaseApplication application = BaseApplication.getInstance();
            int id = itemData.getId();
            String name = itemData.getName();
            int parentId = itemData.getParentId();
            String parentName = itemData.getParentName();
            int categoryLevel = itemData.getCategoryLevel();
            if (categoryLevel == 3) {
                application.setThirdCategoryName(name);
                application.setSecondCategoryId(parentId);
                application.setThirdCategoryId(id);
                // Stores "" when the name is null or empty.
                if (!StringUtils2.isEmpty(name)) {
                    application.setThirdCategoryName(name);
                } else {
                    application.setThirdCategoryName("");
                }
                showCategoryName(name);
            } else if (categoryLevel == 2) {
                application.setSecondCategoryName(name);
                application.setSecondCategoryId(id);
                application.setThirdCategoryName("");
                application.setThirdCategoryId(0);
                showCategoryName(name);
            }
        }
    }

    /**
     * The header label gets a shortened name from StringUtils2.ellipsizeLong, while the pinned bar
     * shows the full name.
     */
    private void showCategoryName(String name) {
        headerBinding.categoryName.setText(StringUtils2.ellipsizeLong(name));
        binding.categoryNameText.setText(name);
    }

    /**
     * Notifies the other screens of the switch. SelectedCategoryIdEvent carries code typeFirst
     * (1), the exam-years event carries change code 10 and the gold event 7005.
     */
    private void postCategoryEvents() {
        SelectedCategoryIdEvent event = new SelectedCategoryIdEvent();
        event.code = typeFirst;
        EventBus.getDefault().post(event);
        EssentialListFreshEvent essentialEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(essentialEvent);
        //资讯刷新事件
        TimelineRefreshEvent timelineEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(timelineEvent);
        //年份刷新事件
        ExamOverYearsRefreshEvent phaseEvent = new ExamOverYearsRefreshEvent();
        phaseEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(phaseEvent);
        //通用类目刷新
        UpdateCategoryModel.updateCategory();
        UpdateGoldEvent rechargePageRefresh = new UpdateGoldEvent(7005);
        EventBus.getDefault().post(rechargePageRefresh);
    }

    /**
     * Builds, in order, a copy of the first cached entry that is the current category (itemType
     * 1), then every non-null cached entry retyped as typeFirst (itemType 2), then a fixed "other
     * exam" entry (type typeThird, itemType 3). A missing or empty cache yields only the last
     * entry. For example, cached [A, B(current), C] gives [B copy, A, B, C, other exam].
     */
    private ArrayList<PopWindowItemData> buildPopItems() {
        ArrayList<PopWindowItemData> list = new ArrayList<>();
        ArrayList<PopWindowItemData> popList = (ArrayList<PopWindowItemData>) CacheManager.getInstance(getActivity()).get("gsePopDataList");
        // The current entry is copied into a new object before the second loop changes type and
        // itemType on the cached entries themselves, so the copy keeps its original type and
        // selection flag.
        ArrayList<PopWindowItemData> oldList = new ArrayList<>();
        if (popList != null) {
            oldList.addAll(popList);
            int size = popList.size();
            if (size > 0) {
                //新数据转换
                for (int i = 0; i < size; i++) {
                    PopWindowItemData itemData = oldList.get(i);
                    if (itemData != null) {
                        if (NewGSECategoryModel.isCurrentCategory(itemData)) {
                            int id = itemData.getId();
                            String name = itemData.getName();
                            int parentId = itemData.getParentId();
                            String parentName = itemData.getParentName();
                            int categoryLevel = itemData.getCategoryLevel();
                            boolean isSelected = itemData.isSelected();
                            int type = itemData.getType();
                            PopWindowItemData newData = new PopWindowItemData();
                            newData.setId(id);
                            newData.setName(name);
                            newData.setParentId(parentId);
                            newData.setParentName(parentName);
                            newData.setCategoryLevel(categoryLevel);
                            newData.setType(type);
                            newData.setSelected(isSelected);
                            newData.setItemType(1);
                            list.add(newData);
                            // Stops at the first match, so at most one current entry leads the
                            // list.
                            break;
                        }
                    }
                }
                for (int i = 0; i < size; i++) {
                    PopWindowItemData itemData = oldList.get(i);
                    if (itemData != null) {
                        itemData.setType(typeFirst);
                        itemData.setItemType(2);
                        list.add(itemData);
                    }
                }
            }
        }
        PopWindowItemData data = new PopWindowItemData();
        data.setName("参加其他考试");
        data.setType(typeThird);
        data.setItemType(3);
        list.add(data);
        return list;
    }

    /**
     * Rebuilds the popup entries and relabels both category views from BaseApplication.
     */
    private void refreshCategoryData() {
        popItems = buildPopItems();
        showCategoryName(getDisplayCategoryName());
    }

    /**
     * Returns the third-level name when it is non-empty, otherwise the second-level name.
     */
    private String getDisplayCategoryName() {
        String otherName = BaseApplication.getInstance().getThirdCategoryName();
        String categoryName = BaseApplication.getInstance().getSecondCategoryName();
        if (StringUtils2.isEmpty(otherName)) {
            return categoryName;
        } else {
            return otherName;
        }
    }

    /********Event Fresh********/

    public void onEventMainThread(SelectedCategoryIdEvent event) {
        // A category switch resets "bookId" to 0, refreshes the category labels and entries, and
        // reloads every section of the screen.
        if (event != null) {
            categoryChanged = true;
            SpUtils.put(context, "bookId", 0);
            refreshCategoryData();
            checkEssentialModule();
            checkNewsContainer();
            refreshData();
        }
    }

    public void onEventMainThread(HomeFragmentRefreshEvent event) {
        // Any non-null refresh event reloads all five sections.
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        // Updates the unread count on the customer-service button, then reloads every section, so
        // the screen refreshes each time it resumes.
        super.onResume();
        if (binding.customerServiceButton != null) {
            binding.customerServiceButton.updateUnReadNum(CustomerServiceModel.sLastConnectServerId);
        }
        refreshData();
    }

    /********Event Fresh********/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_new;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Starts the request without a callback, so nothing in this fragment reacts to its result.
     */
    public void loadSmartLearning() {
        smartLearningModel.getSmartLearningData();
    }
}
