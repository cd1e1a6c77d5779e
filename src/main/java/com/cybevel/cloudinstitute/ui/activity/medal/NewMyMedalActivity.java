/*
 * Shows the user's medals in a RecyclerView with a count header, under a title bar that fades from
 * transparent to opaque as the list scrolls. setContentView wraps the layout with TitleBarUtils'
 * bar, so the bar views that initViews looks up depend on that wrapper. onCreate sets a
 * layout-fullscreen status bar, then creates the MedalModel, builds the views and only then
 * requests data, since the data callback writes into the header and adapter built in initViews.
 * Scroll handling is installed after the bar's first layout, once its height is known, and the
 * running scrollOffset decides which of three bar looks applies.
 */
package com.cybevel.cloudinstitute.ui.activity.medal;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.medal.MedalAdapter;
import com.cybevel.cloudinstitute.databinding.RecyclerViewBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.medal.MedalListData;
import com.cybevel.cloudinstitute.model.madel.MedalModel;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMyMedalActivity extends DataBindingBaseActivity<RecyclerViewBaseBinding> {
    private TextView medalCountView;
    private View headerView;
    protected ImageView shareView;

    private LinearLayout titleBarLayout;
    private RelativeLayout rootBarLayout;
    private View backView;
    private ImageView backButton;
    private TextView titleView;
    private View divider;
    /**
     * Running sum of every vertical dy reported since the scroll listener was added, used as the
     * list's distance from the top.
     */
    private int scrollOffset;
    private MedalAdapter adapter;
    /**
     * Handed to the adapter at creation; loadMedalData appends to it through adapter.addData.
     */
    private List<MedalListData.DataBean> items = new ArrayList<>();

    private MedalModel medalModel;

    @Override
    public void setContentView(View view) {
        // Every layout set on this activity is wrapped in the bar whose ids initViews looks up.
        super.setContentView(TitleBarUtils.wrapWithTestResultsTitleBar(view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_medal_layout;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        initModel();
        initViews();
        loadMedalData();
    }

    private void initViews() {
        // Inflated without a parent and added to the adapter as a header before any data arrives,
        // so it sits above the medal rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_medal_layout, null);
        medalCountView = (TextView) headerView.findViewById(R.id.tvMedalCount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MedalAdapter(this, R.layout.item_out_medal_adapter,items);
        // Added once here, unlike MyMedalActivity, which attaches the header each time a response
        // is bound.
        adapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(adapter);

        titleBarLayout = (LinearLayout) findViewById(R.id.linearTestResultBar);
        rootBarLayout = (RelativeLayout) findViewById(R.id.linearRootTestResultBar);
        backView = findViewById(R.id.viewTitleBarBack);
        backButton = (ImageView) findViewById(R.id.imgTestResultBarBack);
        shareView = (ImageView) findViewById(R.id.ivTestResultShare);
        shareView.setVisibility(View.GONE);
        divider = findViewById(R.id.viewLineTestResult);//标题底部下划线
        divider.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tvTestResultTitle);

        // Starts in the same state as the scrollOffset <= 0 branch: transparent backdrop, white
        // title and the light back icon.
        backView.setAlpha(0f);
        titleView.setTextColor(UiUtils.getColor(R.color.white));
        backButton.setImageResource(R.drawable.icon_back2);
        titleView.setText("");
        backButton.setOnClickListener(v -> finish());

        titleBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the measurement and scroll-listener setup run only
                // once, even though global layout fires many times.
                titleBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = titleBarLayout.getMeasuredHeight();
                // The measured height is written into the bar's own params object, and that same
                // object is then given to backView. The fading backdrop thus takes exactly the
                // bar's height.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
                layoutParams.height = height;
                backView.setLayoutParams(layoutParams);
                binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                scrollOffset += dy;
                                // Fraction of the bar height scrolled. For example, with a height
                                // of 150 and an offset of 75 the alpha is 0.5.
                                float alpha = scrollOffset / (1f * height);
                                // At or above the top the bar is fully see-through, with white
                                // text and icons and light status-bar content.
                                if (scrollOffset <= 0) {//顶部背景透明
                                    divider.setVisibility(View.GONE);
                                    backView.setAlpha(0f);
                                    titleView.setTextColor(UiUtils.getColor(R.color.white));
                                    backButton.setImageResource(R.drawable.icon_back2);
                                    shareView.setImageResource(R.drawable.icon_share_white);
                                    StatusBarUtils.setStatusBarDark(false, NewMyMedalActivity.this);
                                } else if (scrollOffset > 0 && scrollOffset <= height) {//顶部背景渐渐变白
                                    divider.setVisibility(View.GONE);
                                    backView.setAlpha(alpha);
                                    titleView.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                                    backButton.setImageResource(R.drawable.icon_back);
                                    shareView.setImageResource(R.drawable.icon_share);
                                    StatusBarUtils.setStatusBarDark(true, NewMyMedalActivity.this);
                                } else {//顶部变成白色
                                    backView.setAlpha(1f);
                                    divider.setVisibility(View.VISIBLE);
                                    titleView.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                                    backButton.setImageResource(R.drawable.icon_back);
                                    shareView.setImageResource(R.drawable.icon_share);
                                    StatusBarUtils.setStatusBarDark(true, NewMyMedalActivity.this);
                                }
                            }
                        });
            }
        });

    }

    private void initModel() {
        // Must run before loadMedalData, which calls this model.
        medalModel=new MedalModel(activity);
    }

    private void loadMedalData() {
        // The data and empty failure callbacks touch the header label and the adapter, so
        // initViews must already have run.
        medalModel.getMyMedalData(new MedalModel.GetMedalCallback() {
            @Override
            public void onSuccess(MedalListData data) {
                int medalCount=data.getDataCount();
                List<MedalListData.DataBean> dataList=data.getData();
                //如果有勋章则显示勋章颗数，没有勋章则不显示
                if (medalCount > 0) {
                    // A count of 5, for example, shows "   ·   5枚". A count of 0 or less hides the
                    // label instead.
                    medalCountView.setText("   ·   " + medalCount + "枚");
                }else {
                    medalCountView.setVisibility(View.GONE);
                }
                // The items are appended to the list the adapter was built on, then a full refresh
                // redraws the header and rows.
                adapter.addData(dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailue() {

            }
        });
    }
    @Override
    protected boolean needFullScreen(){
        return true;
    }
}
