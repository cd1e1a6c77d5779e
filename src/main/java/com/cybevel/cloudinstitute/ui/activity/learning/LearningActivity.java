/*
 * Shows the study page for one book level: the current book's package list in a pull-to-refresh
 * list, plus a right-hand drawer that lists the books of that level for switching. onCreate first
 * asks VipRuleModel for the VIP state, and only its callback builds the views and starts the first
 * loadBookData, so the bindings, adapters and recyclerView exist before any result is drawn.
 * loadBookData chains two requests: the book list for the user and level fills the headers and the
 * drawer, then the page of the chosen category is drawn by showBookPage. The chosen book persists
 * as the "bookId" int in SpUtils and the chosen category as categoryId; a drawer switch loads a
 * page directly through loadBookPage. EventBus events for category choice, refresh, login and VIP
 * payment reload the data.
 */
package com.cybevel.cloudinstitute.ui.activity.learning;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointContentAdapter;
import com.cybevel.cloudinstitute.adapter.home.LearningAdapter;
import com.cybevel.cloudinstitute.databinding.ExamPointContentHeaderBinding;
import com.cybevel.cloudinstitute.databinding.DrawerMainBinding;
import com.cybevel.cloudinstitute.databinding.BookItemBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.data.PackagePageBean;
import com.cybevel.cloudinstitute.data.category.NewCategoryData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.BookModel;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.model.category.NewCategoryModel;
import com.cybevel.cloudinstitute.model.homeModel.BannerModel;
import com.cybevel.cloudinstitute.model.homeModel.MenuModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.view.DividerItemDecoration;
import com.cybevel.cloudinstitute.view.decoration.ExamPointItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.layoutmanager.FullyLinearLayoutManager;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the drawer adapter's child-click listener and as the refresh layout's listener;
 * onClick overrides the base activity's handler and is given to the header's change-book view.
 */
public class LearningActivity extends DataBindingBaseActivity<DrawerMainBinding> implements BaseQuickAdapter.OnItemChildClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Header of the main list, inflated in initViewAfterVip and attached to LearningAdapter on the
     * first showBookPage; it holds the current book's name and position.
     */
    private BookItemBaseBinding headerBinding;
    /**
     * Header of the drawer list; applyBookList writes the book total into it.
     */
    private ExamPointContentHeaderBinding contentHeaderBinding;

    /**
     * Set only from the VIP rule result in onCreate, and passed to LearningAdapter.setEditMode
     * each time a page is shown.
     */
    private boolean isVip = false;

    private boolean autoLoad = true;
    private ArrayList<NewKBMenuData.DataBean> menuItems = new ArrayList<>();
    /**
     * This same list object is handed to examPointAdapter, so it is refilled in place with clear
     * and addAll rather than reassigned.
     */
    private List<BookData> bookList = new ArrayList<>();
    private BookModel bookModel;
    private BannerModel bannerModel;
    private MenuModel menuModel;
    private ExamPointContentModel examPointModel;
    /**
     * Chosen by bindBookHeader: the stored book if the response contains it, else the first book.
     */
    private BookData currentBook;
    private int userId;
    private ExamPointContentAdapter examPointAdapter;
    /**
     * Category whose page loadBookData fetches. The flatMap sets it from the first book only when
     * isShowDialog or isInitialLoad holds, and a drawer switch sets it to the picked book's
     * category, so a plain refresh reloads the last chosen category.
     */
    private int categoryId;
    /**
     * Set by a drawer switch and cleared by category and result events; while set, showBookPage
     * shows currentPosition as the book position.
     */
    private boolean isSwitchingBook = false;
    private boolean isLoadingBook = false;

    float ratio = 3.2735848f;

    /**
     * Starts false and is assigned only false in this class; while false, the flatMap and
     * applyBookList skip their initial-load branches.
     */
    private boolean isInitialLoad = false;

    private String bookTitle;
    /**
     * Read only by applyBookList: when true, a stored id with no match leaves the last book chosen
     * instead of the first.
     */
    private boolean keepSelection = false;
    /**
     * Drawer adapter position of the last switched book, shown one-based by showBookPage.
     */
    private int currentPosition = 0;

    /**
     * Main content list inside the refresh layout, distinct from binding.recyclerView, which is
     * the drawer list.
     */
    private RecyclerView recyclerView;
    /**
     * Level from the intent extra, sent with both the book list request and the book page request.
     */
    private int bookLevel = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDark(true, this);
        // Registered here and unregistered in onDestroy; by greenrobot EventBus convention the
        // onEventMainThread methods below are called on the main thread.
        EventBus.getDefault().register(this);
        bookLevel = getIntent().getIntExtra("bookLevel", 0);
        bookTitle = getIntent().getStringExtra("title");
        setTitle(bookTitle);

        initModels();
        VipRuleModel vipRuleModel = new VipRuleModel();
        // Both the success and the failure callback build the views before loading, so
        // loadBookData always runs after initViewAfterVip has created what its callbacks use.
        vipRuleModel.getVipRule(1, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isVip, boolean isExpired, int days) {
                // Expiry wins over the VIP flag: isVip true with isExpired true still gives false;
                // only a flag that is VIP and not expired gives true.
                if (isExpired) {
                    LearningActivity.this.isVip = false;
                } else if (isVip) {
                    LearningActivity.this.isVip = true;
                } else {
                    LearningActivity.this.isVip = false;
                }

                initViewAfterVip();
                loadBookData(true);
            }

            @Override
            public void getVipRuleFailure() {
                // A failed rule lookup counts as non-VIP, and the page still loads.
                LearningActivity.this.isVip = false;
                initViewAfterVip();
                loadBookData(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViewAfterVip() {
        // The refresh layout is used for pull-to-refresh only: header and footer views are hidden,
        // load-more is off, and onRefresh reloads.
        binding.baseRefresh.refreshHeader.setVisibility(View.GONE);
        binding.baseRefresh.classicsFooter.setVisibility(View.GONE);
        binding.baseRefresh.refreshLayout.setEnableLoadMore(false);
        recyclerView = binding.baseRefresh.rvView;

        binding.baseRefresh.refreshLayout.setOnRefreshListener(this);

        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.header_exampoint_view_new, null, false);
        // Clicks go to this activity's onClick, which toggles the drawer for the iv_change_book
        // id.
        headerBinding.bookItemBinding.changeBookView.setOnClickListener(this);

        binding.headerLayout.setOnClickListener(view -> {

        });
        binding.changeBookText.setOnClickListener(view -> {
            toggleDrawer();
        });
        // The empty layout's reset action fetches categories and, whatever isSuccess is, opens
        // GSECategoryActivity with isAgain false; an empty result shows a toast instead.
        binding.emptyLayout.setOnResetListener(() -> {
            NewCategoryModel learningModel = new NewCategoryModel(activity, false);
            learningModel.get(new NewCategoryModel.CallBack() {
                @Override
                public void onResponse(boolean isSuccess, NewCategoryData data) {

                    Intent it = new Intent(activity, GSECategoryActivity.class);
                    it.putExtra("isAgain", false);
                    startActivity(it);
                }

                @Override
                public void empty() {
                    super.empty();

                    ToastUtil.show("暂无类目");
                }
            });
        });

        // Creates examPointAdapter and contentHeaderBinding, which applyBookList needs, so it must
        // run before any load result arrives.
        initRecyclerView();
    }

    /**
     * Creates the request models once; onCreate calls it before the VIP request, so examPointModel
     * exists for every loadBookData.
     */
    private void initModels() {
        bookModel = new BookModel();
        bannerModel = new BannerModel();
        menuModel = new MenuModel();
        examPointModel = new ExamPointContentModel(activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the book list for userId and bookLevel and updates the header, and on a first load
     * the drawer, on the main thread. It then picks categoryId on the io scheduler, switches to
     * bookModel.loadBookPage and draws that page back on the main thread. isShowDialog is true
     * only for the first load from onCreate; every reload passes false, which leaves the drawer
     * list and categoryId as they are.
     */
    private void loadBookData(boolean isShowDialog) {

        // With no network the load stops here and shows the error state. The wait dialog and the
        // refresh are closed on this path.
        if (!NetworkUtil.isNetworkAvailable()) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            hideWaitDialog();
            binding.baseRefresh.refreshLayout.finishRefresh();
            return;
        } else {
            // The loading state stays while both requests run; the subscriber replaces it.
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        }

        // Read on every call, so a reload after a login event uses the current user.
        userId = BaseApplication.getInstance().getUserId();
        examPointModel.loadData(userId, bookLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> {

                    if (bean == null) {
                        return;
                    }
                    // Code 1 is success; 20002 shows the no-books state, and any other code shows
                    // the error state. In every case the bean still goes on to flatMap.
                    if (bean.getCode() == 1) {
                        bindBookHeader(bean);
                        if (isInitialLoad || isShowDialog) {

                            applyBookList(bean);
                        }
                    } else if (bean.getCode() == 20002) {
                        binding.emptyLayout.setNoDataContent("暂无书本");
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    } else {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(exampointcontentBean -> {
                    if (exampointcontentBean == null) {
                        hideWaitDialog();
                        return null;
                    }

                    List<BookData> bookInfo = exampointcontentBean.getBookInfo();
                    if (bookInfo == null) {
                        hideWaitDialog();
                        return null;
                    }
                    // Example: on the first load, with books A (category 7) and B (category 9),
                    // category 7 is loaded; a later refresh passes false and reloads whatever
                    // categoryId holds, such as 9 after switching to B.
                    if (bookInfo != null && bookInfo.size() > 0) {

                        if (isShowDialog) {
                            BookData bookData = bookInfo.get(0);
                            categoryId = bookData.getCategory_id();
                        }
                        if (isInitialLoad) {
                            BookData bookData = bookInfo.get(0); //直接默认第一本书
                            categoryId = bookData.getCategory_id();
                        }
                    } else {
                        hideWaitDialog();
                        return null;
                    }

                    return bookModel.loadBookPage(categoryId, bookLevel);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookPageData -> {
                    // Both outcomes close the wait dialog and end the refresh animation.
                    hideWaitDialog();
                    binding.baseRefresh.refreshLayout.finishRefresh();
                    if (bookPageData != null) {
                        // With code 20002 the no-data state is set and showBookPage still runs; it
                        // draws only if the response carries a book.
                        if (bookPageData.getCode() == 20002) {
                            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                            binding.emptyLayout.setNoDataContent("暂无数据");
                            showBookPage(bookPageData);
                            isInitialLoad = false;
                        } else {
                            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                            showBookPage(bookPageData);
                            isInitialLoad = false;
                        }
                    } else {
                        binding.headerLayout.setVisibility(View.GONE);
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    }
                }, e -> {
                    hideWaitDialog();
                    binding.baseRefresh.refreshLayout.finishRefresh();
                    binding.headerLayout.setVisibility(View.GONE);
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                });
    }

    /**
     * The id passed here is a category id, as with loadBookPage in the main chain. A failure
     * shows the error state.
     */
    private void loadBookPage(int id) {
        bookModel.loadBookPage(id, bookLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookPageData -> {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    showBookPage(bookPageData);
                }, e -> {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                });
    }

    /**
     * Refills the drawer list from the response and updates its total text. The stored "bookId"
     * only decides which id is written back, and only when isInitialLoad holds; the drawer always
     * receives the whole response list.
     */
    private void applyBookList(ExamPointContentBean exampointcontentBean) {

        List<BookData> bookInfo = exampointcontentBean.getBookInfo();
        if (bookInfo == null) {
            return;
        }

        if (bookInfo != null && bookInfo.size() > 0) {
            BookData bookData = null;
            int bookId = SpUtils.getInt(activity, "bookId");
            if (bookId > 0) {
                // Example: a stored id of 42 with books 10, 42 and 55 stops on 42. With no match
                // and keepSelection false, each pass resets to the first book, so the loop ends on
                // it; with keepSelection true, it ends on the last book.
                for (BookData book : bookInfo) {
                    bookData = book;
                    if (bookId == bookData.getId()) {
                        break;
                    }
                    if (keepSelection) {
                        continue;
                    }
                    bookData = bookInfo.get(0);
                }

            } else {
                bookData = bookInfo.get(0);
            }
            if (bookData != null) {
                if (isInitialLoad) {
                    SpUtils.putInt(activity, "bookId", bookData.getId());
                }
                bookList.clear();
                bookList.addAll(bookInfo);
                contentHeaderBinding.bookCountText.setText("共" + bookList.size() + "本");
                // Needed because bookList was changed in place and the adapter has not been told.
                examPointAdapter.notifyDataSetChanged();
            }
        } else {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Picks currentBook from the stored "bookId", writes its id back, and shows its name and
     * one-based position in both headerBinding and the activity layout. A null or empty list
     * returns early and leaves the previous header.
     */
    private void bindBookHeader(ExamPointContentBean exampointcontentBean) {
        exampointcontentBean.getAllsum();
        exampointcontentBean.getAllMySum();
        exampointcontentBean.getPassRate();

        // Read once before the loop; a stored 0, as set by a category change, means the first
        // book.
        int bookId = SpUtils.getInt(activity, "bookId");
        List<BookData> bookInfo = exampointcontentBean.getBookInfo();
        if (bookInfo == null || bookInfo.isEmpty()) {
            return;
        }

        int index = 0;
        for (BookData book : bookInfo) {
            // Each non-matching book before a match resets currentBook to the first book. The
            // comparison uses the id read before the loop, so a later match still wins. With no
            // match, the first book is kept. The chosen book's id is stored after the loop.
            if (bookId > 0 && bookId == book.getId()) {
                currentBook = book;
                index = bookInfo.indexOf(book);
                break;
            } else {
                currentBook = bookInfo.get(0);
            }
        }
        // Always rewritten, so a stored id with no match is replaced by the first book's id.
        SpUtils.putInt(activity, "bookId", currentBook.getId());

        // With one book there is nothing to switch to, so both change-book controls are hidden;
        // INVISIBLE keeps their space in the layout.
        if (bookInfo.size() == 1) {
            headerBinding.bookItemBinding.changeBookView.setVisibility(View.INVISIBLE);
            binding.changeBookText.setVisibility(View.INVISIBLE);
        } else {
            headerBinding.bookItemBinding.changeBookView.setVisibility(View.VISIBLE);
            binding.changeBookText.setVisibility(View.VISIBLE);
        }

        headerBinding.bookItemBinding.bookNameText.setText(currentBook.getBook_name());
        // Example: a stored id that matches the third of five books gives index 2 and the text
        // 3/5.
        headerBinding.bookItemBinding.bookCountText.setText((index + 1) + "/" + bookInfo.size());
        binding.bookNameText.setText(currentBook.getBook_name());
        binding.bookCountText.setText((index + 1) + "/" + bookInfo.size());

    }

    /**
     * Sets up the drawer list (binding.recyclerView), not the main content list, which
     * showBookPage builds later.
     */
    private void initRecyclerView() {

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1080-pixel-wide display gives a 900-pixel drawer; the integer product is
        // taken before the division.
        int width = wm.getDefaultDisplay().getWidth() * 5 / 6; //宽度为5/6

        // Gravity.RIGHT matches the edge that toggleDrawer opens and closes.
        final DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(width, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        binding.recyclerView.setLayoutParams(params);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        examPointAdapter = new ExamPointContentAdapter(activity, R.layout.item_exam_point_content, bookList);
        examPointAdapter.setOnItemChildClickListener(this);
        int color = UiUtils.getColor(R.color.colorLightGray);
        DividerItemDecoration dividerItem = new DividerItemDecoration(activity, 0, 15, color);
        // Position 0 is where the header added below with addHeaderView sits.
        dividerItem.setNoDividerPosition(0);
        contentHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_exam_point_content_header, null, false);
        contentHeaderBinding.toggleView.setOnClickListener(view -> {
            toggleDrawer();
        });
        binding.recyclerView.addItemDecoration(dividerItem);
        examPointAdapter.addHeaderView(contentHeaderBinding.getRoot());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(examPointAdapter);
    }

    /**
     * Called by the header buttons and by the drawer's shop and switch actions, so those actions
     * close the open drawer.
     */
    private void toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Turns a book page into list rows. If the book has a non-empty package list, each package
     * becomes a row with its packageList entries as sub-items; otherwise the rows are the
     * packagePage entries, flat. A missing book or empty lists give an empty list, never null.
     */
    private ArrayList<MultiItemEntity> buildListItems(BookPageData bookPageData) {

        BookData data = bookPageData.getBook();
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        if (data != null) {
            List<BookPackageBean> bookPackageList = data.getRlBookPackageList();
            if (bookPackageList != null && data.getRlBookPackageList().size() > 0) {
                for (int i = 0; i < bookPageData.getBook().getRlBookPackageList().size(); i++) {
                    BookPackageBean bookPackageBean = bookPageData.getBook().getRlBookPackageList().get(i);
                    for (int k = 0; k < bookPackageBean.getPackageList().size(); k++) {
                        bookPackageBean.addSubItem(bookPackageBean.getPackageList().get(k));
                    }
                    list.add(bookPackageBean);
                }
            } else if (data.getPackagePage() != null) {
                PackagePageBean packagePage = data.getPackagePage();
                if (packagePage.getList() != null && packagePage.getList().size() > 0) {
                    for (int k = 0; k < bookPageData.getBook().getPackagePage().getList().size(); k++) {
                        list.add(bookPageData.getBook().getPackagePage().getList().get(k));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Does nothing without a book. The first call creates the LearningAdapter with the header and
     * the decoration; later calls reuse it, swap its data and update the position text, so the
     * decoration is added once and the item type chosen on the first page stays.
     */
    private void showBookPage(BookPageData bookPageData) {
        if (bookPageData.getBook() != null) {

            binding.baseRefresh.refreshLayout.finishRefresh();
            binding.baseRefresh.refreshLayout.finishLoadMore();
            if (recyclerView.getAdapter() != null) {
                LearningAdapter adapter = (LearningAdapter) recyclerView.getAdapter();
                adapter.getData().clear();
                adapter.addData(buildListItems(bookPageData));
                adapter.setEditMode(isVip);
                headerBinding.bookItemBinding.bookNameText.setText(bookPageData.getBook().getBook_name());
                binding.bookNameText.setText(bookPageData.getBook().getBook_name());
                // A switch shows currentPosition + 1, the initial branch resets to the first book,
                // and otherwise currentPosition + 1 is shown again, which is 1 at position 0.
                // Example: switching to drawer position 2 with 5 books gives 3/5.
                if (isSwitchingBook) {

                    headerBinding.bookItemBinding.bookCountText.setText((currentPosition + 1) + "/" + bookList.size());
                    binding.bookCountText.setText((currentPosition + 1) + "/" + bookList.size());
                } else if (isInitialLoad) {
                    headerBinding.bookItemBinding.bookCountText.setText("1/" + bookList.size());
                    binding.bookCountText.setText("1/" + bookList.size());
                    currentPosition = 0;
                } else {
                    if (currentPosition > 0) {
                        headerBinding.bookItemBinding.bookCountText.setText((currentPosition + 1) + "/" + bookList.size());
                        binding.bookCountText.setText((currentPosition + 1) + "/" + bookList.size());
                    } else {
                        headerBinding.bookItemBinding.bookCountText.setText("1/" + bookList.size());
                        binding.bookCountText.setText("1/" + bookList.size());
                    }
                }
            } else {
                // Type 2 when the package list is non-null, even if empty, else 1; buildListItems
                // uses packages only when that list is non-empty.
                int itemType = 1;
                List<BookPackageBean> bookPackageList = bookPageData.getBook().getRlBookPackageList();
                if (bookPackageList != null) {
                    itemType = 2;
                }

                LearningAdapter adapter = new LearningAdapter(buildListItems(bookPageData), itemType);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
                recyclerView.addItemDecoration(new ExamPointItemDecoration(activity));
                // The same headerBinding root is attached here once and kept for later pages.
                adapter.setHeaderView(headerBinding.getRoot());
                adapter.setEditMode(isVip);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final BookData book = (BookData) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_shop:
                toggleDrawer();
                AnalysisTracker.track("bkt_study_booklist_resource_click");
                if (book != null) {
                    Intent intent = new Intent(activity, BookHomeActivity.class);
                    intent.putExtra("shop_id", book.getShop_id());
                    startActivity(intent);
                }
                break;
            case R.id.ll_book_introduce:
                AnalysisTracker.track("bkt_study_booklist_intruction_click");
                if (book != null) {
                    Intent intent = new Intent(activity, ExamPointIntrodutionActivity.class);
                    intent.putExtra("introdution", book.getPic_intro());
                    intent.putExtra("intro", book.getIntro());
                    startActivity(intent);
                }
                break;
            // Switching loads the picked category at once through loadBookPage. It also keeps
            // categoryId and the stored "bookId", so later refreshes and bindBookHeader stay on
            // this book.
            case R.id.btn_change_book:
                toggleDrawer();
                if (book != null) {
                    int count = adapter.getItemCount();

                    // Recorded before the load, so showBookPage, with isSwitchingBook set, shows
                    // this position.
                    currentPosition = position;

                    isSwitchingBook = true;
                    loadBookPage(book.getCategory_id());
                    categoryId = book.getCategory_id();
                    AnalysisTracker.track("bkt_study_booklist_switch_click", categoryId);
                    AnalysisTracker.track("bkt_study_testingcentre_tab_switchbook_click", categoryId);
                    SpUtils.putInt(activity, "bookId", book.getId());

                    examPointAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resetting the stored id to 0 makes bindBookHeader fall back to the first book of the new
     * response.
     */
    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event != null) {
            showWaitDialog();
            isSwitchingBook = false;
            SpUtils.putInt(activity, "bookId", 0);
            loadBookData(false);
        }
    }

    /**
     * A result event clears the switching flag before reloading, a login event reloads with the
     * flag kept, and an event with neither does nothing.
     */
    public void onEventMainThread(ExamPointRefreshEvent event) {
        if (event.isResult()) {
            isSwitchingBook = false;
            loadBookData(false);
        } else if (event.isLogin()) {
            loadBookData(false);
        }
    }

    public void onEventMainThread(HomeFragmentRefreshEvent event) {
        if (event != null) {
            loadBookData(false);
        }
    }

    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            // Waits 1000 ms before reloading.
            new DelayTask().postDelayed(1000L, new DelayTask.Callback() {
                @Override
                public void onTimeUp() {
                    loadBookData(false);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only iv_change_book is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_change_book:
                toggleDrawer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Pull-to-refresh passes false, so the current categoryId is kept and the drawer list is
        // not rebuilt.
        loadBookData(false);
    }
}
