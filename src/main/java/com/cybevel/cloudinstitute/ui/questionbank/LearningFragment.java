/*
 * Drives a study page: a list of exam-point packages for one book, a header with a mastery
 * progress bar, and a right-side drawer listing the books to switch between. Views, models and the
 * first load are set up only inside the VIP-rule callback, so nothing below can run until that
 * request answers. loadData checks the network and calls loadBookContent, which chains the
 * exam-point content request into a book-page request for categoryId; showBookPage then renders
 * the result into a LearningAdapter. The selected book is shared through the SpUtils key "bookId"
 * and the fields forceRefresh, bookSwitched, currentBookIndex and categoryId, which decide which
 * book is shown and what index text appears. EventBus events for login, logout, category changes
 * and VIP changes trigger reloads, and reloadAll resets the saved book so the first book is chosen
 * again.
 */
package com.cybevel.cloudinstitute.ui.questionbank;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointContentAdapter;
import com.cybevel.cloudinstitute.adapter.home.LearningAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.data.PackagePageBean;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.category.PopWindowItemData;
import com.cybevel.cloudinstitute.data.home.LearningData;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.databinding.DrawerMainBinding;
import com.cybevel.cloudinstitute.databinding.ExamPointContentHeaderBinding;
import com.cybevel.cloudinstitute.databinding.LearningHeaderBinding;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.NetwordErrorEvent;
import com.cybevel.cloudinstitute.event.RefreshVipStatusEvent;
import com.cybevel.cloudinstitute.event.RemoveExamPointContentGuideEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemGraspEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.interf.PopWindowItemsCallback;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.BookModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.model.category.NewGSECategoryModel;
import com.cybevel.cloudinstitute.model.homeModel.MenuModel;
import com.cybevel.cloudinstitute.model.learning.LearningModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.audio.AudioFloatWindowUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.CategoryPopWindow;
import com.cybevel.cloudinstitute.view.DividerItemDecoration;
import com.cybevel.cloudinstitute.view.decoration.ExamPointItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.layoutmanager.FullyLinearLayoutManager;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives child-view clicks from the drawer's book list and pull-to-refresh callbacks; onClick is
 * also overridden below for the header buttons.
 */
public class LearningFragment extends BaseBindingFragment<DrawerMainBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    /**
     * Main list, assigned in setupViews. Its adapter stays null until the first showBookPage, and
     * that null is what tells showBookPage to build a new LearningAdapter.
     */
    private RecyclerView recyclerView;
    /**
     * Inflated once in setupViews and attached as the LearningAdapter header; it holds the
     * progress bar, the mastery text and the book bar.
     */
    private LearningHeaderBinding headerBinding;
    /**
     * Drawer list header, created in setupRecycler; updateBookList writes the book count into it,
     * so setupRecycler has to run first.
     */
    private ExamPointContentHeaderBinding contentHeaderBinding;

    /**
     * Backs the drawer list and holds the same bookList instance, so refilling bookList and
     * calling notifyDataSetChanged redraws the drawer.
     */
    private ExamPointContentAdapter examPointAdapter;

    private Controller guideController;
    private View statusBarView;

    /**
     * typeNormal and typePackage choose the LearningAdapter layout in showBookPage; typeNormal and
     * typeOther also tag the category popup items read by popItemListener.
     */
    private final int typeNone = -1;
    private final int typeNormal = 1;
    private final int typePackage = 2;
    private final int typeOther = 3;
    private BalanceExModel balanceModel;
    private BookModel bookModel;
    private ExamPointContentModel examPointModel;
    private MenuModel menuModel;
    /**
     * Set from the VIP-rule callback and passed to setEditMode each time showBookPage fills the
     * adapter.
     */
    private boolean isVip = false;
    private ArrayList<NewKBMenuData.DataBean> menuItems = new ArrayList<>();
    /**
     * Shared list of drawer books; it is only cleared and refilled, never replaced, because
     * examPointAdapter keeps this reference.
     */
    private List<BookData> bookList = new ArrayList<>();
    /**
     * Book shown in the book bar, picked by updateSelectedBook from the saved "bookId".
     */
    private BookData selectedBook;
    private int userId;
    /**
     * True after a book is picked in the drawer. showBookPage then uses currentBookIndex for the
     * index text and leaves the saved "bookId" alone; reloadAll and a result ExamPointRefreshEvent
     * set it back to false.
     */
    private boolean bookSwitched = false;
    /**
     * Sent with userId to the content request and with categoryId to the book-page request; it
     * stays -1 only when the fragment has no arguments.
     */
    private int bookLevel = -1;// 难度等级
    /**
     * Category whose book page is loaded. updateBookList, the content flatMap and a drawer click
     * all overwrite it, and a later pull refresh reuses the last value.
     */
    private int categoryId;
    /**
     * totalCount and graspCount feed updateProgressHeader: totalCount becomes the progress bar
     * maximum and graspCount the progress.
     */
    private int totalCount = 0;
    private int graspCount = 0;
    /**
     * Mirrors the persisted SpUtils flag "type" that keeps the guide from showing again.
     */
    private boolean guideShown = false;
    private boolean firstLoad = true;
    /**
     * Index into the learning block's detail list, used by loadLearningBlock to pick bookLevel and
     * the counts.
     */
    private int currentTabIndex = -1;
    private View highlightView;
    private PopWindowItemsCallback popItemsCallback;
    float defaultRatio = 3.2735848F;
    private int selectedCategoryId = 0;

    /**
     * @param bookLevel       难度等级
     * @param count           总题量
     * @param graspCount      掌握量
     * @param currentTabIndex 当前选中的tab
     */
    public static LearningFragment newInstance(int bookLevel, int count, int graspCount, int currentTabIndex) {
        // The bundle keys must match the ones readArguments reads; for example "count" ends up in
        // totalCount.
        LearningFragment f = new LearningFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bookLevel", bookLevel);
        bundle.putInt("count", count);
        bundle.putInt("graspCount", graspCount);
        bundle.putInt("current_tab_index", currentTabIndex);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the onEventMainThread handlers below
        // receive events for the whole fragment lifetime, not only while the view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Found before setupViews, which resizes this placeholder to the status bar height.
        statusBarView = view.findViewById(R.id.viewHomeStatusBar);
        // Arguments are read before any request because the loads use bookLevel, totalCount and
        // graspCount.
        readArguments();
        refreshGroupBuying();
        // The VIP lookup is asynchronous. Both callbacks run the same three steps in the same
        // order: views, then models, then the first load with the loading state shown. Only isVip
        // differs between them.
        new VipRuleModel().getVipRule(1, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isVip, boolean isExpire, int endTime) {
                // VIP only when the rule is not expired and isVip is true; for example isVip=true
                // with isExpire=true gives false.
                if (isExpire) {
                    LearningFragment.this.isVip = false;
                } else {
                    if (isVip) {
                        LearningFragment.this.isVip = true;
                    } else {
                        LearningFragment.this.isVip = false;
                    }
                }
                setupViews();
                initModels();
                loadData(true);
            }

            @Override
            public void getVipRuleFailure() {
                // A failed lookup counts as non-VIP, so the page still loads, with edit mode off.
                isVip = false;
                setupViews();
                initModels();
                loadData(true);
            }
        });
    }

    /**
     * 刷新拼团
     */
    private void refreshGroupBuying() {
        // A fresh model is built on every call. The result is kept in SpUtils "groupBuyingId": the
        // group id when code is 1 and a group is present, otherwise 0. This runs from
        // onViewCreated, onResume and every loadData.
        balanceModel = new BalanceExModel(1);
        balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing != null) {

                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        //储存拼团id
                        SpUtils.putInt(context, "groupBuyingId", bulkPurchasing.getGroupBuying().getId());
                    } else {
                        SpUtils.putInt(context, "groupBuyingId", 0);
                    }
                } else {
                    SpUtils.putInt(context, "groupBuyingId", 0);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                // Errors also write 0, so an earlier group id does not stay stored.
                SpUtils.putInt(context, "groupBuyingId", 0);
            }

            @Override
            public void RequstBargain(BargainBean bargainBean) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Group-buying state is refreshed on every resume, not only on the first view creation.
        refreshGroupBuying();
    }

    /**
     * 设置控件
     */
    private void setupViews() {
        //沉浸式
        FrameLayout.LayoutParams holderParams = (FrameLayout.LayoutParams) statusBarView.getLayoutParams();
        // The placeholder takes the system status bar height so page content starts below it.
        holderParams.height = StatusBarUtils.getStatusBarHeight(getActivity());

        // The refresh header and footer are hidden, and load-more is disabled below, so only
        // pull-to-refresh reaches onRefresh.
        binding.baseRefresh.refreshHeader.setVisibility(View.GONE);
        binding.baseRefresh.classicsFooter.setVisibility(View.GONE);

        recyclerView = binding.baseRefresh.rvView;
        AudioFloatWindowUtil.bindScrollListener(recyclerView);

        binding.baseRefresh.refreshLayout.setEnableLoadMore(false);
        binding.baseRefresh.refreshLayout.setOnRefreshListener(this);

        // Inflated with no parent; showBookPage attaches its root as the adapter header.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_exampoint_view_learning, null, false);
        // The change-book icon goes to this fragment's onClick, where R.id.iv_change_book toggles
        // the drawer.
        headerBinding.bookBar.ivChangeBook.setOnClickListener(this);

        // Draws the progress header from the argument values before any response arrives.
        updateProgressHeader();

        // An empty click listener makes the header layout clickable, so taps on it are consumed
        // and do not reach views behind it.
        binding.headerLayout.setOnClickListener(v -> {

        });
        binding.changeBookText.setOnClickListener(v -> toggleDrawer());
        // Starts hidden; the error paths in loadBookContent make it visible.
        binding.headerLayout.setVisibility(View.GONE);


        // Retry from the empty layout reloads without the loading state.
        binding.emptyLayout.setOnResetListener(() -> loadData(false));
        // Creates the drawer adapter and contentHeaderBinding, which updateBookList depends on.
        setupRecycler();
    }

    /**
     * 读取页面参数
     */
    private void readArguments() {
        // With no arguments the fields keep their defaults, for example bookLevel -1 and
        // currentTabIndex -1. When a bundle exists, a missing key gives 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookLevel = bundle.getInt("bookLevel", 0);
            totalCount = bundle.getInt("count", 0);
            graspCount = bundle.getInt("graspCount", 0);
            currentTabIndex = bundle.getInt("current_tab_index", 0);

        }
    }

    /**
     * 初始化model
     */
    private void initModels() {
        // Models are created after the VIP callback, and loadData dereferences examPointModel.
        // That is why the HomeFragmentRefreshEvent handler checks examPointModel for null first.
        bookModel = new BookModel();
        menuModel = new MenuModel();
        examPointModel = new ExamPointContentModel(context);
    }

    /**
     * 加载页面数据
     */
    private void loadData(boolean isShowLoading) {

        // Group buying is refreshed again on every load, including retries and pull refreshes.
        refreshGroupBuying();

        // When offline, the page shows the network error layout and returns before any request, so
        // the current list stays as it was.
        if (!NetworkUtil.isNetworkAvailable()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            return;
        }
        // Only the first load shows the loading state; refreshes keep the current content visible.
        if (isShowLoading) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        }

        // userId is read again on every load, so after a login or logout the next request uses the
        // new user.
        userId = BaseApplication.getInstance().getUserId();
        loadBookContent(isShowLoading);
    }

    /**
     * Set by reloadAll. While true, loadBookContent rebuilds the book list and takes categoryId
     * from the first book, and showBookPage resets the index to 1. It is cleared once a book page
     * response has been rendered.
     */
    private boolean forceRefresh = false;
    /**
     * Read only in updateBookList's search loop. While false, any book that does not match the
     * saved id falls back to the first book in the list.
     */
    private boolean allowFallback = false;

    /**
     * 加载书本内容
     */
    private void loadBookContent(boolean isShowLoading) {
        // The content request runs on io. doOnNext switches to the main thread because it touches
        // views, flatMap moves back to io to start the book-page request, and the final subscriber
        // renders on the main thread.
        examPointModel.loadData(userId, bookLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ExamPointContentBean>() {
                    @Override
                    public void accept(ExamPointContentBean bean) throws Exception {
                        // Code 1 is success. The drawer list is rebuilt only on the first load or
                        // a forced refresh; other refreshes update only the selected book's
                        // header.
                        if (bean.getCode() == 1) {
                            if (forceRefresh || isShowLoading) {
                                updateBookList(bean);
                            }
                            updateSelectedBook(bean);
                        } else if (bean.getCode() == 20002) {
                            binding.emptyLayout.setNoDataContent("暂无书本");
                            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                        } else {
                            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<ExamPointContentBean, ObservableSource<BookPageData>>() {
                    @Override
                    public ObservableSource<BookPageData> apply(@NonNull ExamPointContentBean examPointsBean) {
                        // When isShowLoading or forceRefresh is set, categoryId is taken from the
                        // first book, replacing what updateBookList set in doOnNext. Otherwise the
                        // last categoryId is kept: after the user picks a book in category 12, a
                        // pull refresh loads category 12 again.
                        if (examPointsBean != null) {
                            if (examPointsBean.getBookInfo() != null && examPointsBean.getBookInfo().size() > 0) {
                                if (isShowLoading) {
                                    categoryId = examPointsBean.getBookInfo().get(0).getCategory_id();
                                }
                                if (forceRefresh) {
                                    categoryId = examPointsBean.getBookInfo().get(0).getCategory_id();
                                }
                                return bookModel.loadBookPage(categoryId, bookLevel);
                            } else {
                                // With no books, only the loading state is dismissed and no page
                                // request is made.
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookPageData>() {
                    @Override
                    public void accept(BookPageData bookPageData) throws Exception {
                        // Loading is dismissed for every page response. Both page-code branches
                        // render the page and clear forceRefresh; they differ only in which
                        // empty-layout state is set.
                        dismissLoading();
                        if (bookPageData != null) {
                            if (bookPageData.getCode() == 20002) {

                                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                                showBookPage(bookPageData);
                                forceRefresh = false;
                            } else {
                                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                                showBookPage(bookPageData);
                                forceRefresh = false;
                            }

                        } else {
                            // A null page shows the header layout and the network error layout.
                            binding.headerLayout.setVisibility(View.GONE);
                            binding.headerLayout.setVisibility(View.VISIBLE);
                            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure anywhere in the chain shows the no-data layout rather than the
                        // network error layout.
                        dismissLoading();
                        binding.headerLayout.setVisibility(View.GONE);
                        binding.headerLayout.setVisibility(View.VISIBLE);
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    }
                });
    }

    /**
     * 加载书本页面
     */
    private void loadBookPageByCategory(int categoryId) {
        // Used for a drawer choice. It skips the content request and any code check, and renders
        // the page as soon as it arrives with the empty layout hidden.
        bookModel.loadBookPage(categoryId, bookLevel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookPageData>() {
                    @Override
                    public void accept(BookPageData data) {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        showBookPage(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                });
    }

    /**
     * Fetches block 1, takes the detail entry at currentTabIndex to refresh bookLevel and the two
     * counts, then reloads content without the loading state and redraws the progress header. For
     * example, currentTabIndex 1 uses the second tab's level and counts.
     */
    private void loadLearningBlock() {
        new LearningModel().getBlock(1, new LearningModel.GetBlockListtener() {
            @Override
            public void onGetBlockSuccess(LearningData learningData) {
                dismissLoading();
                // Only the first data entry is read.
                ArrayList<LearningDetailData> detailList = learningData.getData().get(0).getDetail();
                if (detailList != null && detailList.size() > 0) {
                    bookLevel = detailList.get(currentTabIndex).getValueId();
                    graspCount = detailList.get(currentTabIndex).getTestitemInfo().getGraspCount();
                    totalCount = detailList.get(currentTabIndex).getTestitemInfo().getCount();

                    Log.d(TAG, "onGetBlockSuccess: ");
                    // Passes false, so the drawer list is rebuilt here only when forceRefresh is
                    // already set.
                    loadBookContent(false);
                    updateProgressHeader();
                }
            }

            @Override
            public void onGetBlockFaild() {

            }
        });
    }

    /**
     * Builds "已掌握  12/40  个考点" (mastered 12/40 exam points). For graspCount 12 and totalCount 40,
     * source is "12/40": bold covers characters 0 to 2 ("12"), and the colour covers all 5
     * characters.
     */
    private void updateProgressHeader() {
        String target = "" + graspCount;
        String source = graspCount + "/" + totalCount;
        SpannableStringBuilder spb = new SpannableStringBuilder(source);
        ForegroundColorSpan cs = new ForegroundColorSpan(UiUtils.getColor(R.color.kb_inspection_point));
        // The bold span is inclusive at its end, so text inserted right after "12" would also be
        // bold; the colour span is exclusive at both ends.
        spb.setSpan(new StyleSpan(Typeface.BOLD), 0, target.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.setSpan(cs, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerBinding.tvGraspCount.setText("已掌握  ");
        headerBinding.tvGraspCount.append(spb);
        headerBinding.tvGraspCount.append("  个考点");
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current maximum.
        headerBinding.progressBar.setMax(totalCount);
        headerBinding.progressBar.setProgress(graspCount);
    }

    /**
     * 更新列表
     *
     * @param bean
     */
    private void updateBookList(ExamPointContentBean bean) {
        // A null list returns before the drawer is touched; an empty list shows the network error
        // layout.
        List<BookData> list = bean.getBookInfo();
        if (list == null) {
            return;
        }

        if (list != null && list.size() > 0) {
            //保存bookId为默认显示的book id
            BookData firstBook = null;

            // Finds the book to use as the default. In each pass firstBook becomes the current
            // book; a match breaks and keeps it, and otherwise firstBook falls back to the first
            // book. For a saved id of 7 and ids [3, 7, 9] the result is 7; a saved id of 5 gives
            // 3.
            int checkedBookId = SpUtils.getInt(context, "bookId");

            if (checkedBookId > 0) {
                for (BookData b : list) {
                    firstBook = b;
                    if (checkedBookId == b.getId()) {
                        break;
                    }
                    if (!allowFallback) {
                        firstBook = list.get(0);
                    }
                }
            } else {
                // Without a saved id (0 or less), the first book is used.
                firstBook = list.get(0);
            }
            if (firstBook != null) {
                if (forceRefresh) {
                    // The choice is persisted only on a forced refresh; reloadAll has just cleared
                    // "bookId" to 0, so the first book's id gets saved.
                    SpUtils.putInt(context, "bookId", firstBook.getId());
                }

                // The flatMap in loadBookContent may still replace this categoryId with the first
                // book's category.
                categoryId = firstBook.getCategory_id();

                // Refilled in place because examPointAdapter reads this same list.
                bookList.clear();
                bookList.addAll(list);
                // Shows "共N本" (N books in total) in the drawer header.
                contentHeaderBinding.tvBookCount.setText("共" + bookList.size() + "本");
                examPointAdapter.notifyDataSetChanged();

            }
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * 更新右侧选中书本
     *
     * @param bean
     */
    private void updateSelectedBook(ExamPointContentBean bean) {
        bean.getAllsum(); //总考点
        bean.getAllMySum(); //已掌握考点
        bean.getPassRate(); //通过率
        // Selects the book whose id matches the saved id. With no saved id it takes the first book
        // and saves its id. If a positive saved id matches no book, selectedBook keeps its earlier
        // value and position stays 0.
        int checkedBookId = SpUtils.getInt(getContext(), "bookId");
        List<BookData> list = bean.getBookInfo();

        if (list == null) {
            return;
        }
        int position = 0;
        for (BookData bookData : list) {
            if (checkedBookId > 0 && checkedBookId == bookData.getId()) {
                selectedBook = bookData;
                position = list.indexOf(bookData);
                break;
            } else if (checkedBookId <= 0) {
                selectedBook = list.get(0);
                SpUtils.putInt(context, "bookId", selectedBook.getId());
            }
        }

        // With a single book both switch controls are hidden; INVISIBLE keeps their layout space.
        if (list.size() == 1) {
            headerBinding.bookBar.ivChangeBook.setVisibility(View.INVISIBLE);
            binding.changeBookText.setVisibility(View.INVISIBLE);
        } else {
            headerBinding.bookBar.ivChangeBook.setVisibility(View.VISIBLE);
            binding.changeBookText.setVisibility(View.VISIBLE);
        }

        // The index text is one-based: position 2 of 5 books shows "3/5".
        headerBinding.bookBar.tvBookIndex.setText((position + 1) + "/" + list.size());
        binding.bookCountText.setText((position + 1) + "/" + list.size());

        // Without a selected book the name labels keep their previous text.
        if (selectedBook == null) {
            return;
        }

        headerBinding.bookBar.tvBookName.setText(selectedBook.getBook_name());
        binding.bookNameText.setText(selectedBook.getBook_name());
    }

    private void setupRecycler() {
        //侧边栏宽度为屏幕宽度的5/6
        int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // The drawer is 5/6 of the screen width, for example 900 px on a 1080 px screen. Its
        // gravity matches toggleDrawer.
        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(screenWidth * 5 / 6, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        binding.recyclerView.setLayoutParams(lp);
        // The drawer list scrolls vertically; its header is the content header inflated below.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        examPointAdapter = new ExamPointContentAdapter(context, R.layout.item_exam_point_content, bookList);
        examPointAdapter.setOnItemChildClickListener(this);
        int color = UiUtils.getColor(R.color.colorLightGray);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL, 15, color);
        dividerItemDecoration.setNoDividerPosition(0);
        // The drawer header holds the close button and the book count label that updateBookList
        // fills.
        contentHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_exam_point_content_header, null, false);
        contentHeaderBinding.closeView.setOnClickListener(v -> toggleDrawer());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        examPointAdapter.addHeaderView(contentHeaderBinding.getRoot());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(examPointAdapter);
    }

    /**
     * 切换菜单开关
     */
    private void toggleDrawer() {
        // Uses the same right gravity as the drawer's layout params in setupRecycler, so the
        // right-hand drawer is the one that opens and closes.
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Builds list items in one of two shapes. With a package list, each package that has children
     * gets them as sub-items and packages without children are dropped; for example packages A (2
     * children) and B (0) give [A] with 2 sub-items. Otherwise the packagePage entries are added
     * flat. A null book gives an empty list.
     */
    private ArrayList<MultiItemEntity> buildItems(BookPageData bookPageData) {
        BookData book = bookPageData.getBook();
        ArrayList<MultiItemEntity> originalItems = new ArrayList<>();
        if (book != null) {
            if (book.getRlBookPackageList() != null && book.getRlBookPackageList().size() > 0) {
                for (int i = 0; i < bookPageData.getBook().getRlBookPackageList().size(); i++) {
                    BookPackageBean pkg = bookPageData.getBook().getRlBookPackageList().get(i);
                    if (pkg.getPackageList() != null && pkg.getPackageList().size() > 0) {
                        for (int j = 0; j < pkg.getPackageList().size(); j++) {
                            pkg.addSubItem(pkg.getPackageList().get(j));
                        }
                        originalItems.add(pkg);
                    }
                }
            } else {
                if (book.getPackagePage() != null) {
                    PackagePageBean pagePack = book.getPackagePage();
                    if (pagePack.getList() != null && pagePack.getList().size() > 0) {
                        for (int j = 0; j < bookPageData.getBook().getPackagePage().getList().size(); j++) {
                            originalItems.add(bookPageData.getBook().getPackagePage().getList().get(j));
                        }
                    }
                }
            }

        }
        return originalItems;
    }

    private void showBookPage(BookPageData bookPageData) {
        // Only a page that contains a book ends the refresh animation and redraws the list;
        // otherwise nothing on screen changes.
        BookData book = bookPageData.getBook();
        if (book != null) {
            binding.baseRefresh.refreshLayout.finishRefresh();
            binding.baseRefresh.refreshLayout.finishLoadMore();

            // When an adapter already exists it is reused: the footer is re-added only if it is
            // missing, the items are replaced, and edit mode follows isVip.
            if (recyclerView.getAdapter() != null) {
                LearningAdapter adapter = (LearningAdapter) recyclerView.getAdapter();
                if (adapter.getFooterLayoutCount() == 0) {
                    addFooter(adapter);
                }
                // The backing list is cleared first so addData replaces the old items instead of
                // appending to them.
                adapter.getData().clear();
                adapter.addData(buildItems(bookPageData));
                adapter.setEditMode(isVip);
                headerBinding.bookBar.tvBookName.setText(bookPageData.getBook().getBook_name());
                binding.bookNameText.setText(bookPageData.getBook().getBook_name());
                // After a drawer switch the index comes from currentBookIndex; onItemChildClick
                // has already saved that book's id.
                if (bookSwitched) {
                    headerBinding.bookBar.tvBookIndex.setText(currentBookIndex + 1 + "/" + bookList.size());
                    binding.bookCountText.setText(currentBookIndex + 1 + "/" + bookList.size());
                } else {
                    // Otherwise the rendered book becomes the saved selection, and the drawer is
                    // redrawn to match it.
                    SpUtils.putInt(context, "bookId", book.getId());
                    if (examPointAdapter != null) {
                        examPointAdapter.notifyDataSetChanged();
                    }
                    // A forced reload always shows the first book and resets currentBookIndex to
                    // 0.
                    if (forceRefresh) {
                        headerBinding.bookBar.tvBookIndex.setText("1" + "/" + bookList.size());
                        binding.bookCountText.setText("1" + "/" + bookList.size());
                        currentBookIndex = 0;
                    } else {
                        // A currentBookIndex of -1 or 0 both show "1/N"; an index of 2 with 5
                        // books shows "3/5".
                        if (currentBookIndex > 0) {
                            headerBinding.bookBar.tvBookIndex.setText(currentBookIndex + 1 + "/" + bookList.size());
                            binding.bookCountText.setText((currentBookIndex + 1) + "/" + bookList.size());
                        } else {
                            headerBinding.bookBar.tvBookIndex.setText("1" + "/" + bookList.size());
                            binding.bookCountText.setText("1" + "/" + bookList.size());
                        }
                    }
                }
            } else {

                // The first page fixes the adapter type: package layout whenever the package list
                // is non-null, even if empty. Later pages reuse that adapter, so the type never
                // changes afterwards.
                int type = typeNormal;
                if (bookPageData.getBook().getRlBookPackageList() != null) {
                    type = typePackage;
                }

                LearningAdapter adapter = new LearningAdapter(buildItems(bookPageData), type);
                addFooter(adapter);
                // The layout manager and item decoration are added only here, when the adapter is
                // first created, so the decoration is not stacked on later pages.
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
                recyclerView.addItemDecoration(new ExamPointItemDecoration(context));
                adapter.setHeaderView(headerBinding.getRoot());
                adapter.setEditMode(isVip);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void addFooter(LearningAdapter adapter) {
        // A 9 dp spacer in the page background colour that closes off the list.
        TextView footer = new TextView(context);
        adapter.addFooterView(footer);
        footer.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        footer.setHeight(ConvertUtils.dp2px(9));
        footer.setBackgroundColor(UiUtils.getColor(R.color.kb_learning_bg));
    }


    /**
     * Position of the last book picked in the drawer, used for the index text. It stays -1 until a
     * pick, and showBookPage treats -1 the same as 0.
     */
    private int currentBookIndex = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item may be null, so each branch checks it before use.
        BookData bookData = (BookData) adapter.getItem(position);

        switch (view.getId()) {
            // Closes the drawer, records the index and bookSwitched so showBookPage keeps this
            // index, loads that category's page, and saves the book id so later loads select it.
            case R.id.btn_change_book:
                toggleDrawer();
                if (bookData != null) {
                    adapter.getItemCount();

                    currentBookIndex = position;
                    bookSwitched = true;
                    selectedCategoryId = bookData.getCategory_id();
                    loadBookPageByCategory(bookData.getCategory_id());
                    categoryId = bookData.getCategory_id();
                    AnalysisTracker.onEvent("bkt_study_booklist_switch_click", bookData.getId());
                    AnalysisTracker.onEvent("bkt_study_testingcentre_tab_switchbook_click", bookData.getId());
                    SpUtils.putInt(context, "bookId", bookData.getId());
                    examPointAdapter.notifyDataSetChanged();
                }
                break;
            // Opens the book's shop page; the drawer is closed first.
            case R.id.ll_shop:
                toggleDrawer();

                if (bookData != null) {
                    AnalysisTracker.onEvent("bkt_study_booklist_resource_click", bookData.getId());
                    Intent intent = new Intent(context, BookHomeActivity.class);
                    intent.putExtra("shop_id", bookData.getShop_id());
                    startActivity(intent);
                }
                break;
            // Opens the book introduction with its picture and text; this branch leaves the drawer
            // open.
            case R.id.ll_book_introduce:

                if (bookData != null) {
                    AnalysisTracker.onEvent("bkt_study_booklist_intruction_click", bookData.getId());
                    Intent intent = new Intent(context, ExamPointIntrodutionActivity.class);
                    intent.putExtra("introdution", bookData.getPic_intro());
                    intent.putExtra("intro", bookData.getIntro());
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The category button then loads category data,
        // and the change-book icon toggles the drawer.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.supplier_list_project_homefragment: //选择类别
                new NewCategoryModel(context, false).get(new NewCategoryModel.CallBack() {
                    @Override
                    public void onResponse(boolean networkOk, NewCategoryData data) {
                        refreshPopItems();
                    }

                    @Override
                    public void empty() {
                        super.empty();
                        ToastUtil.show("暂无类目");
                    }
                });
                break;
            case R.id.iv_change_book:
                toggleDrawer();
                break;
        }
    }

    /**
     * Rebuilds popItems from the cache and hands them to popItemsCallback when one is set.
     */
    private void refreshPopItems() {
        popItems = buildPopItems();
        if (popItems != null && popItemsCallback != null) {
            popItemsCallback.onPopItemsLoaded(popItems);
        }
    }

    /**
     * 选项卡点击事件
     */
    private CategoryPopWindow.IOnItemSelectListener popItemListener = new CategoryPopWindow.IOnItemSelectListener() {
        @Override
        public void selectionItemClick(int position, PopWindowItemData itemData) {
            //排除占位项的点击
            if (popItems != null) {
                int type = itemData.getType();
                if (type == typeOther) {
                    openCategoryActivity();
                } else if (type == typeNormal) {
                    if (!NewGSECategoryModel.isCurrentCategory(itemData)) {
                        switchCategory(itemData);
                    }
                }
            }
        }
    };

    private void openCategoryActivity() {
        // Both extras are passed as false to the category screen.
        Intent intent = new Intent(getActivity(), GSECategoryActivity.class);
        intent.putExtra("isAgain", false);
        intent.putExtra("continue", false);
        startActivity(intent);
    }

    private void switchCategory(PopWindowItemData itemData) {
        // The selection is saved into BaseApplication before the refresh events are posted, so the
        // subscribers read the new category.
        if (itemData != null) {
            //切换分类
            saveCategorySelection(itemData);
            setPopDimmed(true);
            //更新相关页面数据
            postRefreshEvents();
            refreshEssentialModule();
            refreshNewsContainer();
        }
    }

    private void refreshEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    private void refreshNewsContainer() {
        NoticeListModel.hasNewsContainer();
    }

    private ArrayList<PopWindowItemData> popItems;

    /**
     * Level 3 stores the item's own id as the third category and its parent as the second. Level 2
     * stores its id as the second and clears the third, so id 40 gives secondId 40, thirdId 0 and
     * an empty third name. Any other level is ignored.
     */
    private void saveCategorySelection(PopWindowItemData itemData) {
        if (itemData != null) {
            BaseApplication app = BaseApplication.getInstance();
            int id = itemData.getId();
            String name = itemData.getName();
            int parentId = itemData.getParentId();
            String parentName = itemData.getParentName();
            int categoryLevel = itemData.getCategoryLevel();
            if (categoryLevel == 3) {
                app.setThirdCategoryName(name);
                app.setSecondCategoryId(parentId);
                app.setThirdCategoryId(id);
                if (!StringUtils2.isEmpty(name)) {
                    app.setThirdCategoryName(name);
                } else {
                    app.setThirdCategoryName("");
                }
                onCategoryNameChanged(name);
            } else if (categoryLevel == 2) {
                app.setSecondCategoryName(name);
                app.setSecondCategoryId(id);
                app.setThirdCategoryName("");
                app.setThirdCategoryId(0);
                onCategoryNameChanged(name);
            }
        }
    }

    private void onCategoryNameChanged(String name) {
    }

    private void postRefreshEvents() {
        // Each event tells a different screen to reload. The ExamOverYearsRefreshEvent posted here
        // is also received by this fragment's own handler, so a category switch reloads this page
        // through reloadAll too.
        SelectedCategoryIdEvent kbCategoryFgmtRefreshEvent = new SelectedCategoryIdEvent();
        kbCategoryFgmtRefreshEvent.code = 1;
        EventBus.getDefault().post(kbCategoryFgmtRefreshEvent);

        EssentialListFreshEvent essentialListFreshEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(essentialListFreshEvent);
        //刷新时间线子列表
        TimelineRefreshEvent timelineRefreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(timelineRefreshEvent);
        //刷新历年真题页面数据
        ExamOverYearsRefreshEvent pastYearPaperRefreshEvent = new ExamOverYearsRefreshEvent();
        pastYearPaperRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(pastYearPaperRefreshEvent);
        UpdateCategoryModel.updateCategory();
        UpdateGoldEvent updateGoldEvent = new UpdateGoldEvent(7005);
        EventBus.getDefault().post(updateGoldEvent);
    }

    /**
     * Built from the cached "gsePopDataList". A copy of the current category comes first (item
     * type 1), then every cached item (type 2), then the "参加其他考试" (take another exam) placeholder
     * (type 3). Cache [A (current), B] gives [A copy, A, B, placeholder]; an empty cache gives
     * only the placeholder.
     */
    private ArrayList<PopWindowItemData> buildPopItems() {
        ArrayList<PopWindowItemData> popIems = new ArrayList<>();

        //首先构造类目已切换栏目
        CacheManager cm = CacheManager.get(getActivity());
        ArrayList<PopWindowItemData> localItems = (ArrayList<PopWindowItemData>) cm.getAsObject("gsePopDataList");
        ArrayList<PopWindowItemData> cacheItems = new ArrayList<>();
        if (localItems != null) {
            cacheItems.addAll(localItems);
        }
        int tptalCount = cacheItems.size();
        if (tptalCount > 0) {
            //构造高亮项
            for (int i = 0; i < tptalCount; i++) {
                PopWindowItemData cacheItem = cacheItems.get(i);
                if (cacheItem != null && NewGSECategoryModel.isCurrentCategory(cacheItem)) {
                    // A copy is needed because the next loop rewrites type and item type on the
                    // cached objects themselves; the copy keeps the cached type and selected
                    // state.
                    PopWindowItemData highlightItem = new PopWindowItemData();
                    int cachedId = cacheItem.getId();
                    String cachedName = cacheItem.getName();
                    int cachedParentId = cacheItem.getParentId();
                    String cachedParentName = cacheItem.getParentName();
                    int cachedCategoryLevel = cacheItem.getCategoryLevel();
                    boolean cachedSelected = cacheItem.isSelected();
                    int cachedType = cacheItem.getType();
                    highlightItem.setId(cachedId);
                    highlightItem.setName(cachedName);
                    highlightItem.setParentId(cachedParentId);
                    highlightItem.setParentName(cachedParentName);
                    highlightItem.setCategoryLevel(cachedCategoryLevel);
                    highlightItem.setType(cachedType);
                    highlightItem.setSelected(cachedSelected);
                    highlightItem.setItemType(1);
                    popIems.add(highlightItem);
                    break;
                }
            }
            //继续构造非高亮项
            for (int i = 0; i < tptalCount; i++) {
                PopWindowItemData cacheItem = cacheItems.get(i);
                if (cacheItem != null) {
                    // Changes the cached objects in place, which also affects anything else that
                    // still holds them.
                    cacheItem.setType(typeNormal);
                    cacheItem.setItemType(2);
                    popIems.add(cacheItem);
                }
            }
        }
        //最后构造占位项
        PopWindowItemData placeholderItem = new PopWindowItemData();
        // The placeholder has no id; its only use is to be recognised as typeOther in
        // popItemListener.
        placeholderItem.setName("参加其他考试");
        placeholderItem.setType(typeOther);
        placeholderItem.setItemType(3);
        popIems.add(placeholderItem);
        return popIems;
    }


    /**
     * Restores the window to full alpha when the popup closes and sets the dim-behind flag on it.
     */
    private CategoryPopWindow.PopWindowListener popDismissListener = () -> {
        setPopDimmed(true);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    };

    private void setPopDimmed(boolean off) {
    }

    private String getCategoryName() {
        return "考研";
    }

    private void refreshPopAndBook() {
        // Rebuilds the popup items so they reflect the category that is now current.
        popItems = buildPopItems();
        onCategoryNameChanged(getCategoryName());
    }

    private void reloadAll() {
        // bookSwitched, forceRefresh and the cleared "bookId" are set before loadData so
        // updateBookList and updateSelectedBook fall back to the first book and save its id.
        // loadData and loadLearningBlock each start a content request.
        showLoading();
        bookSwitched = false;
        forceRefresh = true;
        SpUtils.putInt(context, "bookId", 0);
        refreshPopAndBook();
        refreshEssentialModule();
        refreshNewsContainer();
        loadData(false);
        loadLearningBlock();
    }


    /**
     * 类目切换时操作
     *
     * @param event
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        // Any non-null event reloads the whole page, including the event this fragment posts
        // itself from postRefreshEvents.
        if (event == null) {
            return;
        }
        if (event != null) {
            reloadAll();
        }
    }

    /**
     * A login changes the user, so the page reloads from the first book; loadData reads the new
     * userId.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event == null) {
            return;
        }
        reloadAll();
    }

    /**
     * A logout is handled the same way as a login.
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        if (event == null) {
            return;
        }
        reloadAll();
    }

    public void onEventMainThread(HomeFragmentRefreshEvent event) {
        // Ignored until the VIP callback has run initModels, because loadData needs
        // examPointModel.
        if (event != null && examPointModel != null) {
            loadData(false);
            loadLearningBlock();
        }
    }

    public void onEventMainThread(ExamPointRefreshEvent event) {
        // A result event also clears bookSwitched so the next page rewrites the saved book and the
        // index; a login event only reloads. Both cases then refresh the counts.
        if (event.isResult()) {
            bookSwitched = false;
            loadData(false);
        } else if (event.isLogin()) {
            loadData(false);
        }
        loadLearningBlock();
    }

    public void onEventMainThread(NetwordErrorEvent event) {
        // A network error hides the header layout.
        if (event != null) {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(RefreshVipStatusEvent event) {
        if (event != null) {
            loadData(false);
        }
    }

    /**
     * A change in mastered items refreshes the counts and the progress header through
     * loadLearningBlock.
     */
    public void onEventMainThread(QuestionBankItemGraspEvent event) {
        if (event == null)
            return;
        loadLearningBlock();
    }

    public void onEventMainThread(ShowGuidePageEvent event) {
        // Runs only while the fragment is visible and after the first showBookPage has given the
        // list a layout manager.
        if (event != null && getUserVisibleHint() && recyclerView != null
                && (FullyLinearLayoutManager) recyclerView.getLayoutManager() != null) {
            guideShown = SpUtils.getBoolean(context, "type");

            // The flag is persisted before the guide is built, so the guide is not tried again
            // even when no child view is found.
            if (!guideShown) {
                guideShown = true;
                SpUtils.putBoolean(context, "type", guideShown);
                // Posted to the list so it runs after the next layout pass, once the child views
                // exist.
                recyclerView.post(() -> {
                    HighlightOptions options = new HighlightOptions.Builder()
                            .setOnClickListener(view -> EventBus.getDefault().post(new RemoveExamPointContentGuideEvent()))
                            .setRelativeGuide(new RelativeGuide(R.layout.view_guide_learning, Gravity.TOP, 0))
                            .build();
                    // Child 1 is the first row after the header when the list is at the top.
                    highlightView = recyclerView.getChildAt(1);
                    if (highlightView != null) {
                        GuidePage page = GuidePage.newInstance()
                                .setBackgroundColor(UiUtils.getColor(R.color.touming))
                                .addHighLightWithOptions(highlightView, HighLight.Shape.ROUND_RECTANGLE, 10, 0, options);

                        // Uses the class name as the guide's label and limits it to one display
                        // through setShowCounts(1).
                        guideController = NewbieGuide.with(this)
                                .setLabel(LearningFragment.class.getName())
                                .setShowCounts(1)
                                .addGuidePage(page)
                                .build();
                        guideController.show();
                    }
                });
            }
        }
    }

    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            // Reloads one second after the payment event, using DelayTask.
            new DelayTask().start(1000L, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    loadData(false);
                }
            });
        }
    }


    /**
     * The list and the refresh animation end in showBookPage, which runs only when the page
     * contains a book.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新获取数据
        loadData(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
