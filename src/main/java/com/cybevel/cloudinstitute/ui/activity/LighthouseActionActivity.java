/*
 * Runs a pull-to-refresh screen with a header and a product list. The header holds a banner of
 * member cards, a share-bonus button, an invite code and tip text. Below it are the recommended
 * products. onCreate builds the header, hides both sections, and when the network is up fires
 * three model requests: basis data (invite code, tip, share URL), list type 0 (banner cards) and
 * list type 1 (products). Each callback fills or hides its section. A refresh runs through the
 * base class's URL, params and parse hooks; onDataLoaded then reloads the header data and rebinds
 * the products. Shared state is lighthouseData and currentPosition for the banner, and inviteCode
 * and shareUrl for the dialogs.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.LighthouseAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.LighthouseBasisData;
import com.cybevel.cloudinstitute.data.LighthouseListData;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.LighthouseModel;
import com.cybevel.cloudinstitute.ui.activity.earnings.MyEarningsActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.LighthouseRulesDialog;
import com.cybevel.cloudinstitute.view.dialog.LighthouseShareDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.text.GradientTextView;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.dorrivex.baselibrary.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base class is typed with the raw response LighthouseListData and the row item ItemsBean; the
 * overrides below configure how it requests and parses a refresh.
 */
public class LighthouseActionActivity extends BaseSmartRefreshActivity<LighthouseListData, LighthouseListData.DataBean.ItemsBean> {

    /**
     * Created in setupAdapter during onCreate; bindData and addFooterOnce write into it later.
     */
    private LighthouseAdapter adapter;

    /**
     * Holds the type-0 list data once loadTopList succeeds and is null before that. The banner
     * page listener and the share-bonus button index its items by banner position.
     */
    LighthouseListData.DataBean lighthouseData;

    /**
     * This field and the other header fields below are assigned only in createHeaderView, so they
     * exist only after that call.
     */
    private BGABanner vipCardBanner;
    private TextView knowMoreView;
    private TextView shareToEarnView;
    private TextView titleTipView;
    private TextView inviteCodeView;
    private TextView recommendProductTitleView;
    private TextView recommendVipTitleView;
    private ConstraintLayout vipCornerLayout;
    private ConstraintLayout recommendProductLayout;
    private View lineView;
    private View headerView;


    // 顶部导航栏
    private ConstraintLayout titleBarLayout;
    private ImageView backImageView;
    private ImageView rulesImageView;
    private TextView titleView;



    // 底部按钮
    private TextView customerServiceView;
    private TextView viewMyEarningsView;

    /**
     * Created in onCreate before any load call, because every load method goes through it.
     */
    private LighthouseModel model;

    /**
     * Index of the banner page last selected, starting at 0 to match the default bonus shown for
     * item 0.
     */
    private int currentPosition;


    /**
     * 列表累计滑动距离
     */
    private int scrollY = 0;
    /**
     * 邀请码
     */
    String inviteCode = "";

    /**
     * Filled from basis data and passed unchanged to the share dialog; it stays empty if basis
     * data never loads.
     */
    String shareUrl="";

    /**
     * 页脚是否已添加,防止重复添加
     */
    private boolean footerAdded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is laid out under the status bar so the transparent title bar sits over the
        // header; the scroll listener fades it in later.
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The model must exist before the load calls below use it.
        model = new LighthouseModel(this);
        // The header is built first because hideRecommendProduct and hideVipCard, and every load
        // callback, touch views found inside it.
        headerView = createHeaderView();
        // Both sections start hidden, and each is shown only when its request returns items.
        hideRecommendProduct();
        hideVipCard();
        // When offline, no request is made, the empty layout is hidden and a toast is shown; only
        // a later pull-to-refresh can load data.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            loadBasisData();
            loadTopList();
            loadBottomList();
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            ToastUtil.showToast(mContext, getResources().getString(R.string.error_network_request));
        }
        initListeners();
        // The adapter is installed with no items so the header shows at once; bindData fills it
        // when the product list arrives.
        setupAdapter(null);
    }

    private void initListeners() {
        initTitleBar();
        initBottomButtons();
    }

    /**
     * When isFirst is true, the dialog appears only while the stored flag (default true) is still
     * true, and the flag is then cleared. Basis data is reloaded on every refresh, but the
     * automatic display still happens once per stored preference. When isFirst is false the dialog
     * always shows; this is the rules icon path.
     */
    private void showRules(boolean isFirst,String inviteCode) {

        if (isFirst) {
            Boolean isFirstOpen = SPUtils.getInstance().getBoolean("is_first_open_lighthouse_action", true);
            if (isFirstOpen) {
                LighthouseRulesDialog.getInstance(inviteCode).show(getFragmentManager(), "lighthouse_rules_dialog");

            }
            // The flag is written false on every automatic call, whether or not the dialog was
            // shown.
            SPUtils.getInstance().put("is_first_open_lighthouse_action", false);
        } else {
            LighthouseRulesDialog.getInstance(inviteCode).show(getFragmentManager(), "lighthouse_rules_dialog");
        }


    }

    private void initTitleBar() {
        titleBarLayout = findViewById(R.id.clTitleBar);
        backImageView = findViewById(R.id.ivBack);
        rulesImageView = findViewById(R.id.ivRules);
        titleView = findViewById(R.id.tvTitle);

        backImageView.setOnClickListener(v -> finish());
        rulesImageView.setOnClickListener(v -> {
            AnalyticsUtils.recordEvent("mine_lighthouse_action_text_click");
            showRules(false,inviteCode);
        });

        // The fade distance is 100dp, converted to pixels for the device.
        final int MAX_SCROLL_DISTANCE = ConvertUtils.dp2px(100);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds every vertical delta, so scrolling back up lowers the running total again.
                scrollY += dy;
                // Past twice the fade distance the listener stops updating, so the bar keeps its
                // last alpha and dark icons.
                if (scrollY > MAX_SCROLL_DISTANCE * 2) {
                    return;
                }
                // Alpha is the share of the fade distance scrolled. Example: 50dp gives 0.5 and
                // keeps the light style; 80dp gives 0.8 and switches to the dark style.
                float ratio = scrollY / (MAX_SCROLL_DISTANCE * 1.0f);
                titleBarLayout.setAlpha(ratio);
                titleView.setAlpha(ratio);
                if (ratio > 0.75) {
                    setTitleBarDark();
                } else if (ratio >= 0.0f && ratio <= 0.75) {
                    setTitleBarLight();
                }
            }
        });
    }

    /**
     * Used while the bar is mostly transparent: light status-bar content and white icons over the
     * header.
     */
    private void setTitleBarLight() {
        StatusBarUtils.setStatusBarDark(false, this);
        backImageView.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_back2));
        rulesImageView.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_lighthouse_rules_white));
    }

    /**
     * Used once the bar is mostly opaque: dark status-bar content and black icons.
     */
    private void setTitleBarDark() {
        StatusBarUtils.setStatusBarDark(true, this);
        backImageView.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_back));
        rulesImageView.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_lighthouse_rules_black));
    }

    private void initBottomButtons() {
        customerServiceView = findViewById(R.id.tvCustomerService);
        viewMyEarningsView = findViewById(R.id.tvViewMyEarnings);

        // Each bottom button records its analytics event before it acts.
        customerServiceView.setOnClickListener(v -> {
            trackHelper();
            ImManager.openKefuChat(this);
        });

        viewMyEarningsView.setOnClickListener(v -> {
            trackLookProfit();
            Intent intent = new Intent(mContext, MyEarningsActivity.class);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lighthouse;
    }

    private void setupAdapter(List<LighthouseListData.DataBean.ItemsBean> dataList) {
        adapter = new LighthouseAdapter(this,R.layout.iitem_share_exam_point_product,dataList );
        // The header must be attached before setAdapter so it shows as the first row.
        adapter.addHeaderView(headerView);
        setAdapter(adapter);
        // A share from a list row uses share type 2. A category tap starts group buying and logs
        // the more-click event with type 2.
        adapter.setListener(new LighthouseAdapter.ItemActionListener() {
            @Override
            public void onShareClick(LighthouseListData.DataBean.ItemsBean item) {
                showShareDialog(2,item);
            }

            @Override
            public void onCategoryClick(int ProductId) {
                joinGroupBuying(ProductId);
                trackMoreClick(2);
            }
        });
    }


    public void joinGroupBuying(int productId) {
        // Requests a group purchase for the product. Only code 1 with a group-buying object stores
        // that object's id under "groupBuyingId" and opens the detail page. Every other result, a
        // null response or an error stores 0 and shows a toast. The bargain callback does nothing.
        new BalanceExModel(1).groupPurchase(productId, new BalanceExModel.GroupPurchaseInter() {
            @Override
            public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
                if (bulkPurchasing != null) {
                    if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
                        int userId = bulkPurchasing.getGroupBuying().getId();
                        SpUtils.put(mContext, "groupBuyingId", userId);
                        openGroupBuying(userId);
                    } else {
                        com.dorrivex.baselibrary.util.ToastUtils.show("", 0);
                        SpUtils.put(mContext, "groupBuyingId", 0);
                    }
                } else {
                    com.dorrivex.baselibrary.util.ToastUtils.show("", 0);
                    SpUtils.put(mContext, "groupBuyingId", 0);
                }
            }

            @Override
            public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
                SpUtils.put(mContext, "groupBuyingId", 0);
                com.dorrivex.baselibrary.util.ToastUtils.show("", 0);
            }

            @Override
            public void RequstBargain(BargainBean bargain) {

            }
        });
    }


    public void addFooterOnce() {
        // bindData runs on every load and refresh; this flag keeps the list at a single footer.
        if (footerAdded) {
            return;
        }
        footerAdded = true;
        TextView view = new TextView(mContext);
        view.setText("");
        adapter.addFooterView(view);
        view.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.dp2px(25);
        view.setBackgroundColor(UiUtils.getColor(R.color.white));
        view.setPadding(0, padding, 0, padding);
        view.setTextColor(UiUtils.parseColor(""));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private View createHeaderView() {
        // Inflated without a parent; the adapter attaches it as the header in setupAdapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_lighthouse_action, null);

        shareToEarnView = headerView.findViewById(R.id.tvShareToEarn);
        titleTipView = headerView.findViewById(R.id.tvTitleTip);
        recommendProductLayout = headerView.findViewById(R.id.clRecommendProduct);
        knowMoreView = headerView.findViewById(R.id.tvKnowMore);
        vipCardBanner = headerView.findViewById(R.id.bannerVipCard);
        inviteCodeView = headerView.findViewById(R.id.tvInviteCode);
        recommendVipTitleView = headerView.findViewById(R.id.tvRecommendVipTitle);
        vipCornerLayout = headerView.findViewById(R.id.clVipCornerBackground);
        recommendProductTitleView = headerView.findViewById(R.id.tvRecommendProductTitle);
        lineView = headerView.findViewById(R.id.line);

        // Chooses the share type from the dataType of the banner card now shown: 0 gives type 0,
        // any other value gives type 1. The button is visible only after showVipCard, which runs
        // after lighthouseData is set.
        shareToEarnView.setOnClickListener(v -> {
            if (lighthouseData.getItems().get(currentPosition).getDataType()==0) {
                showShareDialog(0,lighthouseData.getItems().get(currentPosition));
            }else {
                showShareDialog(1,lighthouseData.getItems().get(currentPosition));
            }
        });

        knowMoreView.setOnClickListener(v -> {
            trackMoreClick(1);
            openVipDetail();
        });

        vipCardBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the bonus text for the newly selected card when data is present; the
                // position is stored even when it is not.
                if (lighthouseData!=null) {
                    int bonus = lighthouseData.getItems().get(position).getBonus();
                    showBonus(bonus);
                }
                currentPosition = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return headerView;
    }

    private List<View> buildCardViews(List<LighthouseListData.DataBean.ItemsBean> data) {
        // Builds one card view per item, in list order, so banner page indexes match
        // lighthouseData item indexes.
        List<View> views = new ArrayList<>();
        if (data.isEmpty()) {
            return views;
        }
        for (LighthouseListData.DataBean.ItemsBean itemsBean : data) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_member_card, null);
            TextView tvStartVip = view.findViewById(R.id.tvStartVip);

            RelativeLayout viewVip = view.findViewById(R.id.view_vip);
            GradientTextView tvGroupName = view.findViewById(R.id.tv_GroupName);
            TextView tvGroupDesc = view.findViewById(R.id.tvGroupDesc);
            ImageView imgLine = view.findViewById(R.id.imgLine);

            // The start button is hidden on every card, but the type-0 branch still styles it.
            tvStartVip.setVisibility(View.GONE);

            /*初始化内容*/
            tvGroupName.setText(itemsBean.getGroupName());
            tvGroupDesc.setText(itemsBean.getContent());
            // Type 0 gets white text and its own line image, and type 1 gets the super background
            // and gradient title. Any other type keeps the layout's default look.
            if (itemsBean.getDataType() == 0) {
                tvGroupName.setGradientColor(R.color.white, R.color.white);
                tvStartVip.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grayyellow_ky_yanxing_30));
                tvGroupDesc.setTextColor(UiUtils.getColor(R.color.white));
                tvStartVip.setTextColor(UiUtils.getColor(R.color.white));
                imgLine.setImageResource(R.drawable.line_yanxing_ky);
            } else if (itemsBean.getDataType() == 1) {
                viewVip.setBackgroundResource(R.drawable.bg_super);
                tvGroupName.setTextColor(UiUtils.getColor(R.color.vip_text_color));
                tvGroupName.setGradientColor(R.color.super_status_start_color, R.color.super_status_end_color);
            }

            if (view != null) {
                views.add(view);
            }

        }
        return views;
    }

    private void loadTopList() {

        // Type 0 is the banner card list. The title is set before the empty check, so it updates
        // even when the cards are then hidden.
        model.getLighthouseList(0, new LighthouseModel.OnListDataListener() {
            @Override
            public void onSuccess(LighthouseListData lighthouseListData) {
                lighthouseData = lighthouseListData.getData();
                recommendVipTitleView.setText(lighthouseData.getTitle());

                List<LighthouseListData.DataBean.ItemsBean> items = lighthouseListData.getData().getItems();
                if (items.isEmpty()) {
                    hideVipCard();
                    return;
                }
                showVipCard();
                List<View> views = buildCardViews(items);
                vipCardBanner.setData(views);

                //默认显示第一个珩星卡的分享金
                int bonus = lighthouseListData.getData().getItems().get(0).getBonus();
                showBonus(bonus);
            }

            @Override
            public void onFailure(String msg) {
                hideVipCard();
            }
        });

    }

    private void loadBottomList() {
        // Type 1 is the recommended product list. The section title changes only when the server
        // sends a non-empty one.
        model.getLighthouseList(1, new LighthouseModel.OnListDataListener() {
            @Override
            public void onSuccess(LighthouseListData lighthouseListData) {
                String title = lighthouseListData.getData().getTitle();
                if (!StringUtils2.isEmpty(title)) {
                    recommendProductTitleView.setText(title);
                }

                if (lighthouseListData.getData().getItems().isEmpty()) {
                    hideRecommendProduct();
                } else {
                    showRecommendProduct();
                    bindData(lighthouseListData);
                }
                // The empty layout is hidden on both success and failure, so the screen never
                // stays on the loading view.
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(String msg) {
                hideRecommendProduct();
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    private void bindData(LighthouseListData lighthouseListData) {
        // The adapter list is cleared before adding, so a reload replaces the products instead of
        // appending to them.
        adapter.getData().clear();
        adapter.addData(lighthouseListData.getData().getItems());
        addFooterOnce();
        adapter.notifyDataSetChanged();
    }

    private void loadBasisData() {
        // The header text, inviteCode and shareUrl are filled only when user info is present, and
        // the first-open rules dialog is tried only then. On failure it only logs, so the dialogs
        // keep the previous invite code and share URL.
        model.getBasisData(new LighthouseModel.OnBasicDataListener() {
            @Override
            public void onSuccess(LighthouseBasisData basisData) {
                LighthouseBasisData.DataBean.UserInfoBean user_info = basisData.getData().getUserInfo();
                if (user_info != null) {
                    inviteCode = user_info.getCode();
                    titleTipView.setText(basisData.getData().getContent());
                    inviteCodeView.setText(inviteCode);
                    shareUrl = basisData.getData().getShareUrl();
                    showRules(true, inviteCode);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.d(TAG,"getBasisData: getProductList ");
            }
        });
    }


    @Override
    protected void showEmptyTips(TextView tvTips) {

    }

    @Override
    public boolean isErrorViewEnabled() {
        return false;
    }

    /**
     * Load-more is off, and with page increment disabled below, every refresh requests the same
     * single page starting at 0.
     */
    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return false;
    }


    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    public boolean isPageIncrementEnabled() {
        return false;
    }

    @Override
    public String getUrl() {
        return ApiUrls.productListUrl;
    }

    @Override
    protected boolean isTranslationContent() {
        return true;
    }

    @Override
    protected boolean isOverScrollEnabled() {
        return true;
    }

    private void showBonus(int bonus) {
        // Writes the bonus amount into the share-bonus button's text.
        String content = ""+bonus+"";
        shareToEarnView.setText(content);
    }




    /**
     * 分享
     *
     * @param shareType 0、1:会员卡分享
     *                  2:推荐商品分享
     */
    private void showShareDialog(int shareType, LighthouseListData.DataBean.ItemsBean itemsBean) {
        // Records the share-click event before opening the dialog. The dialog gets the invite code
        // and share URL as they stand now, which are empty if basis data has not loaded.
        trackAdvClick(shareType);
        LighthouseShareDialog.getInstance(inviteCode,shareType,itemsBean,shareUrl).show(getFragmentManager(), "share_lighthouse_dialog");
    }

    /*跳转到拼团详情页*/
    private void openGroupBuying(int id) {
        Intent intent = new Intent(mContext, GroupBuyingActivity.class);
        // Type 1 and the id are passed as extras for GroupBuyingActivity.
        intent.putExtra("type", 1);
        intent.putExtra("groupBuyingId", id);
        startActivity(intent);
    }

    private void openVipDetail() {
        Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
        startActivity(intent);
    }


    @Override
    public List<LighthouseListData.DataBean.ItemsBean> parseList(LighthouseListData lighthouseListData) {
        // Returns null when the response or its data is missing; otherwise it returns the item
        // list as sent.
        if (lighthouseListData!=null&&lighthouseListData.getData()!=null) {

            return lighthouseListData.getData().getItems();
        }

        return null;
    }


    @Override
    public LighthouseListData parseResponse(String s) {
        // Parses the raw response body with the shared Gson instance.
        return GsonProvider.getGson().fromJson(s, LighthouseListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Requests type 1, the same list type as loadBottomList, so a refresh result can replace
        // the product list.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("type", "1");
        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(LighthouseListData lighthouseListData) {
        // Returns two flags to the base class. The first is true when the response is non-null and
        // its code is 1 or 20002. The second is true when the response is non-null but carries no
        // data.
        return new boolean[]{lighthouseListData != null && (lighthouseListData.getCode() == 1 || lighthouseListData.getCode() == 20002), lighthouseListData != null && lighthouseListData.getData() == null,};
    }


    @Override
    public void onDataLoaded(int previousPage, LighthouseListData lighthouseListData, List<LighthouseListData.DataBean.ItemsBean> loadData) {
        super.onDataLoaded(previousPage, lighthouseListData, loadData);
        // A refresh also reloads basis data and the banner cards, so the whole header updates
        // along with the products.
        loadBasisData();
        loadTopList();
        if (lighthouseListData!=null&&lighthouseListData.getData()!=null) {
            List<LighthouseListData.DataBean.ItemsBean> items = lighthouseListData.getData().getItems();
            // An empty or missing item list leaves the current products and section visibility as
            // they are.
            if (items != null && !items.isEmpty()) {
                showRecommendProduct();
                bindData(lighthouseListData);


            }
        }
    }

    /**
     * Hides every banner-related view together, including the share-bonus button, so it cannot be
     * tapped without card data.
     */
    private void hideVipCard() {
        vipCardBanner.setVisibility(View.GONE);
        knowMoreView.setVisibility(View.GONE);
        shareToEarnView.setVisibility(View.GONE);
        vipCornerLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void showVipCard() {
        vipCardBanner.setVisibility(View.VISIBLE);
        knowMoreView.setVisibility(View.VISIBLE);
        shareToEarnView.setVisibility(View.VISIBLE);
        vipCornerLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * The product section is one layout inside the header, so hiding it leaves the list rows to
     * the adapter.
     */
    private void hideRecommendProduct() {
        recommendProductLayout.setVisibility(View.GONE);
    }

    private void showRecommendProduct() {
        recommendProductLayout.setVisibility(View.VISIBLE);
    }



    /**
     * 广告分享点击
     */
    public void trackAdvClick(int advType) {
        HashMap<String, String> map = new HashMap<>(1);
        // Types 0 and 1, both banner shares, record as "1", and type 2, a product share, records
        // as "2". Any other value records the event with no type.
        switch (advType) {
            case 0:
            case 1:
                map.put("type", "1");
                break;
            case 2:
                map.put("type", "2");
                break;
        }
        AnalyticsUtils.recordEvent("mine_lighthouse_action_adv_click", map);
    }

    /**
     * 查看更多点击
     */
    public void trackMoreClick(int advType) {
        HashMap<String, String> map = new HashMap<>(1);
        // The type is recorded as given: 1 from the know-more link and 2 from a product category
        // tap.
        map.put("type", String.valueOf(advType));
        AnalyticsUtils.recordEvent("mine_lighthouse_action_more_click", map);
    }



    /**
     * 查看我赚的钱
     */
    public void trackLookProfit() {
        // Recorded when the my-earnings button is tapped, before MyEarningsActivity opens.
        AnalyticsUtils.recordEvent("mine_lighthouse_action_look_profit_click");
    }


    /**
     * 助手
     */
    public void trackHelper() {
        // Recorded when the customer service button is tapped, before the chat opens.
        AnalyticsUtils.recordEvent("mine_lighthouse_action_helper_click");
    }

}
