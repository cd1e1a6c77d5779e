/*
 * Hosts the question bank screen: a tab strip over a ViewPager holding three OverYearExamFragment
 * pages of types 1, 7 and 5, titled in the same order as tabTitles. On view creation it registers
 * for EventBus, builds the pager and custom tab views, fetches menu 1 to fill its category ids and
 * asks OverYearPopwindowModel for the category pop-up list. Events from the child pages and other
 * screens keep the stored menu, the category label, the pop-up and the selected page in step. An
 * empty layout covers the screen until the menu loads and offers a retry on failure.
 */
package com.cybevel.cloudinstitute.ui.questionbank;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.IndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.databinding.QuestionBankBaseBinding;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.menu.NewMenuRefreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemFreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankPositionEvent;
import com.cybevel.cloudinstitute.model.OverYearPopwindowModel;
import com.cybevel.cloudinstitute.model.menu.MenuModel;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute.view.popwindow.questionbank.QuestionBankPopWindow;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：main--题库
 */

public class QuestionBankFragment extends BaseBindingFragment<QuestionBankBaseBinding> implements IndicatorView.OnIndicatorChangeListener, View.OnClickListener, OverYearPopwindowModel.LoadOverYearPopwindowListener {
    /**
     * Pager pages in tab order. getItem and getCount read this list while getPageTitle reads
     * tabTitles, so both must keep the same length and order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Index i titles the page built with the i-th type in setupViewPager: 1, 7 and 5.
     */
    private String[] tabTitles = new String[]{"历年真题", "模拟题", "押题"};
    private TabPagerAdapter pagerAdapter;

    private TextView categoryText;
    private RelativeLayout categoryRoot;

    private QuestionBankPopWindow popWindow;
    private OverYearPopwindowModel popwindowModel;
    /**
     * Ids of the top-level menu entries, refreshed by loadMenu. It is created in initViews before
     * the first loadMenu because updateCategoryIds clears it.
     */
    private ArrayList<Integer> categoryIds;

    /**
     * Last menu accepted from loadMenu or from a NewMenuRefreshEvent whose ids differ; null until
     * one of them succeeds.
     */
    private NewKBMenuData menuData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_bank_container;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initViews needs the binding and creates popWindow, initModel creates
        // popwindowModel, and loadPopWindowData returns without loading if the model is still
        // null.
        registerEventBus();
        initViews(view);
        initModel();
        loadPopWindowData();
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        // Guarded because EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消事件注册
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initModel() {
        popwindowModel = new OverYearPopwindowModel();
    }

    /**
     * 加载PopWindow数据
     */
    private void loadPopWindowData() {
        if (popwindowModel == null) return;
        int typeId = 0; // 类型默认为0
        // The answer comes back through loadOverYearPopWindowSuccess or
        // loadOverYearPopWindowFailure on this fragment.
        popwindowModel.loadOverYearWindowLists(this, typeId);
    }

    private void initViews(View view) {
        setHeaderBackground();
        // The empty layout shows a loading state until loadMenu reports back; its retry resets it
        // to loading and fetches the menu again.
        binding.emptyLayoutQuestionBank.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.emptyLayoutQuestionBank.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                binding.emptyLayoutQuestionBank.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadMenu();
            }
        });

        popWindow = new QuestionBankPopWindow(getActivity());
        // Whenever the pop-up closes, the category label's arrow goes back to pointing down.
        popWindow.setOnDismissListener(() -> UiUtils.setRightDrawable(categoryText, R.drawable.icon_arrow_down_2));

        categoryIds = new ArrayList<>();
        viewPager = binding.vpQuestionBankContainer;
        tabLayout = binding.tabLayoutQuestionBank;

        categoryText = (TextView) view.findViewById(R.id.tvQuestionBankCategory);
        if ("GSE".equals("GSE")) {
            categoryText.setVisibility(View.GONE);
        } else {
            categoryText.setVisibility(View.VISIBLE);
        }
        categoryRoot = (RelativeLayout) view.findViewById(R.id.relCategoryPopRoot);
        Log.d(TAG, "initView: View.GONE");
        // The pop-up anchor starts hidden, and no method here makes it visible again.
        categoryRoot.setVisibility(View.GONE);

        // The adapter must be set before setupWithViewPager, which builds tabs from the adapter's
        // page titles; addTabs then removes those and adds custom-view tabs in their place.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);

        addTabs();

        // Added after addTabs, so building the tabs logs no analytics. After that, each selection
        // logs its tab and moves the pager, and the previous tab is restyled.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                selectTab(position);
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unhighlightTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 加载左侧菜单
        loadMenu();
    }

    /**
     * 选择Tab
     *
     * @param position
     */
    private void selectTab(int position) {
        // Positions 0, 1 and 2 log the past-paper, mock and guess tab clicks; any other position
        // logs nothing but still moves the pager.
        if (position == 0) {
            // 历年
            EventAnalytics.recordEvent("kaoba_questionbank_true_tab_click", "xiaoxi_questionbank_true_tab_click", null);
        } else if (position == 1) {
            // 模拟
            EventAnalytics.recordEvent("kaoba_questionbank_simulate_tab_click", "xiaoxi_questionbank_simulate_tab_click", null);
        } else if (position == 2) {
            // 押题
            EventAnalytics.recordEvent("kaoba_questionbank_guess_tab_click", "xiaoxi_questionbank_guess_tab_click", null);
        }
        viewPager.setCurrentItem(position);
    }

    private void highlightTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTab = (TextView) customView.findViewById(R.id.tvItemQuestionBankTab);
            if (tvTab != null) {
                tvTab.setTextColor(UiUtils.getColor(R.color.text_question_bank_tab_select));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * Also clears the fake bold that createTabView sets on the first tab, which highlightTab never
     * sets again.
     */
    private void unhighlightTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tvTab = (TextView) customView.findViewById(R.id.tvItemQuestionBankTab);
            if (tvTab != null) {
                tvTab.setTextColor(UiUtils.getColor(R.color.text_question_bank_tab_un_select));
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTab.getPaint().setFakeBoldText(false);
            }
        }
    }

    private void addTabs() {
        // Removes the title tabs made by setupWithViewPager so each position ends up with exactly
        // one custom-view tab.
        tabLayout.removeAllTabs();
        int length = tabTitles.length;
        for (int i = 0; i < length; i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i)));
        }
    }

    public View createTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_question_bank, null);
        TextView tvTab = (TextView) v.findViewById(R.id.tvItemQuestionBankTab);
        int selectedTextColor = UiUtils.getColor(R.color.text_question_bank_tab_select);
        int normalTextColor = UiUtils.getColor(R.color.text_question_bank_tab_un_select);

        // The first tab starts selected, so it alone gets the selected colour and both real and
        // fake bold; the others get the unselected colour.
        if (position == 0) {
            tvTab.setTextColor(selectedTextColor);
            tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //粗体
            tvTab.getPaint().setFakeBoldText(true);
        } else {
            tvTab.setTextColor(normalTextColor);
            tvTab.getPaint().setFakeBoldText(false);
        }
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        String text = tabTitles[position];
        if (StringUtils2.isEmpty(text)) {
            tvTab.setText("");
        } else {
            tvTab.setText(text);

        }
        return v;
    }

    /**
     * 设置头部背景
     */
    private void setHeaderBackground() {
        // Reads binding, so it must run after the binding exists, as it does when called from
        // initViews.
        Drawable drawable = UiUtils.getDrawable(R.drawable.bg_question_bank_header_xiaoxi);
        binding.tabLayoutQuestionBank.setBackground(drawable);
    }

    /**
     * 加载左侧菜单分类
     */
    private void loadMenu() {
        MenuModel menuModel = new MenuModel(getActivity());
        menuModel.getMenuInfo(1, new MenuModel.GetKBMenuInfoListener() {
            @Override
            public void getMenuInfoSuccess(NewKBMenuData newKBMenuData) {
                // On success the menu and its ids are kept and the empty layout is hidden. On
                // failure the network error state shows, and its retry calls this method again.
                menuData = newKBMenuData;
                updateCategoryIds(newKBMenuData);
                binding.emptyLayoutQuestionBank.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void getMenuInfoFailure() {
                binding.emptyLayoutQuestionBank.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    private void updateCategoryIds(NewKBMenuData newKBMenuData) {
        // A null menu returns before clearing, so the previous ids stay. A menu with null data
        // leaves the list empty, and null entries are skipped.
        if (newKBMenuData == null) return;
        categoryIds.clear();
        List<NewKBMenuData.DataBean> data = newKBMenuData.getData();
        if (data == null) return;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            NewKBMenuData.DataBean dataBean = data.get(i);
            if (dataBean == null) continue;
            int id = dataBean.getId();
            categoryIds.add(id);
        }
    }

    @Override
    public void onIndicatorChange(int state, int from) {
    }

    @Override
    public void loadOverYearPopWindowSuccess(OverYearPopWindowData overYearPopWindowData, int typeId) {
        // typeId is not used here; the pop-up list is replaced with the new data. A failure leaves
        // the pop-up with whatever it held before.
        popWindow.setDataList(overYearPopWindowData);
    }

    @Override
    public void loadOverYearPopWindowFailure() {

    }

    /**
     * FragmentPagerAdapter keeps each page fragment in the child fragment manager once created and
     * asks getItem only for positions it has not built yet.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void setupViewPager() {
        // Uses the child fragment manager so the pages belong to this fragment. The list is
        // cleared before the three pages are added, so a repeat call does not duplicate them.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        fragments.clear();
        fragments.add(OverYearExamFragment.newInstance(1));
        fragments.add(OverYearExamFragment.newInstance(7));
        fragments.add(OverYearExamFragment.newInstance(5));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 刷新左侧菜单
     *
     * @param menuRefreshEvent
     */
    public void onEventMainThread(NewMenuRefreshEvent menuRefreshEvent) {
        if (menuRefreshEvent == null) return;
        NewKBMenuData newMenuData = menuRefreshEvent.getNewKBMenuData();
        if (newMenuData == null) return;

        // The stored menu is replaced only when the set of ids differs, so an event with the same
        // ids in another order keeps the old menu. categoryIds is not updated here.
        ArrayList<Integer> oldCategoryIds = extractCategoryIds(menuData);
        ArrayList<Integer> newCategoryIds = extractCategoryIds(newMenuData);
        boolean same = sameIds(oldCategoryIds, newCategoryIds);
        if (!same) {
            menuData = newMenuData;
        }
    }

    public void onEventMainThread(SelectedCategoryIdEvent selectedCategoryIdEvent) {
        if (selectedCategoryIdEvent == null) return;
        // Resets the label to 全部 and reloads the pop-up list with type 0.
        categoryText.setText("全部");
        loadPopWindowData();
    }

    public void onEventMainThread(QuestionBankItemFreshEvent questionBankFreshEvent) {
        if (questionBankFreshEvent == null) return;
        // OverYearExamFragment also handles this event to reload its list; here the pop-up is
        // closed if open and the label shows the chosen name.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        updateCategoryName(questionBankFreshEvent);
    }

    public void onEventMainThread(QuestionBankPositionEvent positionEvent) {
        if (positionEvent == null) return;
        int position = positionEvent.getPosition();
        if (viewPager != null) {
            // Scrolls with animation; the position is not range-checked here.
            viewPager.setCurrentItem(position, true);
        }
    }

    private void updateCategoryName(QuestionBankItemFreshEvent questionBankItemFreshEvent) {
        String name = questionBankItemFreshEvent.getName();
        int id = questionBankItemFreshEvent.getId();
        categoryText.setText(name);
        UiUtils.setRightDrawable(categoryText, R.drawable.icon_arrow_down_2);
    }

    /**
     * Same extraction as updateCategoryIds, but into a new list so the stored categoryIds is
     * untouched. Null input or null data gives an empty list.
     */
    private ArrayList<Integer> extractCategoryIds(NewKBMenuData newKBMenuData) {
        ArrayList<Integer> categoryIds = new ArrayList<>();
        if (newKBMenuData == null) return categoryIds;
        List<NewKBMenuData.DataBean> data = newKBMenuData.getData();
        if (data == null) return categoryIds;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            NewKBMenuData.DataBean dataBean = data.get(i);
            if (dataBean == null) continue;
            categoryIds.add(dataBean.getId());
        }
        return categoryIds;
    }

    public boolean sameIds(ArrayList<Integer> oldCategoryIds, ArrayList<Integer> newCategoryIds) {
        // Two nulls are equal and a single null is not. Once the sizes match, each old id must
        // appear somewhere in the new list, so order is ignored.
        if (oldCategoryIds == null && newCategoryIds == null) {
            return true;
        }
        if (oldCategoryIds == null || newCategoryIds == null) {
            return false;
        }
        int oldSize = oldCategoryIds.size();
        int newSize = newCategoryIds.size();
        if (oldSize != newSize) {
            return false;
        }
        for (int i = 0; i < oldSize; i++) {
            int oldId = oldCategoryIds.get(i);
            // Only containment is checked, so duplicates can match unevenly: old [1, 1, 2] and new
            // [1, 2, 2] count as the same.
            boolean contains = newCategoryIds.contains((Integer) oldId);
            if (!contains) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Only the category anchor is handled. The pop-up opens if it is not already showing,
            // so a tap while it is open does nothing here.
            case R.id.relCategoryPopRoot:
                if (popWindow == null) return;
                if (!popWindow.isShowing()) {
                    showPopWindow();
                }
                break;
        }
    }

    private void showPopWindow() {
        // Drops the pop-up below the category row and turns the arrow up; the dismiss listener set
        // in initViews turns it back down.
        popWindow.showAsDropDown(categoryRoot);
        UiUtils.setRightDrawable(categoryText, R.drawable.icon_jian_up1);
    }
}
