/*
 * Shows past exam papers for the current shop and category in a pull-to-refresh list built on
 * PullToRefreshListFragment. The category starts as the app's saved second-level category; the
 * filter screen can replace it through onActivityResult, which updates the label through
 * loadCategoryName and reloads the list. For a logged-in user, a tapped paper opens the answer
 * screen, the answer screen in continue mode, or the result screen, depending on its done state;
 * otherwise the user is sent to sign in. An ExamOverYearsRefreshEvent on the EventBus scrolls the
 * list to the top and reloads it, with registration spanning onViewCreated to onDestroyView.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PageTestAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class OverYearsTestFragment extends PullToRefreshListFragment {

    /**
     * Set in onAttach; getParams reads the shop id from it.
     */
    private BookHomeActivity activity;
    private TextView categoryTextView;
    /**
     * Sent as the categoryId parameter; 0 requests all categories.
     */
    private int categoryId = 0;
    private TextView selectedTextView;    //筛选

    private PageTestAdapter pageTestAdapter;

    @Override
    public List parseList(Object response) {
        return getPageTests((PageTestBean) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseBean(response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkState((PageTestBean) response);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a BookHomeActivity host.
        activity = (BookHomeActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        categoryTextView = (TextView) view.findViewById(R.id.tv_book_category);
        selectedTextView = (TextView) view.findViewById(R.id.tv_book_selected);
        selectedTextView.setOnClickListener(this);
        // The first load uses the app-wide second-level category before any filter is chosen.
        categoryId = BaseApplication.getInstance().getSecondCategoryId();

        // The adapter wraps the base class's data list; onItemClick reads papers back through it
        // by position.
        pageTestAdapter = new PageTestAdapter(getActivity(), getDataList(), 0);
        setAdapter(pageTestAdapter);
        reload(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.baseUrl + ApiEndpoints.shopTestpaper;
    }

    public List<PageTest> getPageTests(PageTestBean response) {
        // Reads the list from the paper page; checkState reports a missing page through its second
        // element.
        return response.getPageTestpaper().getList();
    }

    public PageTestBean parseBean(String response) {
        Gson gson = GsonProvider.getGson();
        PageTestBean bean = gson.fromJson(response, PageTestBean.class);
        return bean;
    }

    /**
     * @return 网络请求所需的Parameters
     */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Negative ids are clamped, so -3 is sent as "0".
        if (categoryId <= 0) {
            categoryId = 0;
        }
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("shopId", String.valueOf(activity.getShopId()));
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return paramsMap;
    }

    /**
     * @param response json字符串转换成的gson对象
     * @return 网络返回值的状态标识
     */
    public boolean[] checkState(PageTestBean response) {
        // A null response gives {false, true} before any getter is called.
        if (response == null) return new boolean[]{false, true};
        return new boolean[]{response.getCode() == 1 || response.getCode() == 20002,// response!=null时可以调用response的方法
                response.getPageTestpaper() == null || response == null};
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (BaseApplication.getInstance().isLoggedIn()) {
            // The done state selects the screen: 0 starts the paper, 1 continues it, 2 and 3 show
            // the result, and any other value does nothing.
            switch (pageTestAdapter.getPageTest(position).getUserDone()) {
                // 未做过
                case 0:
                    Intent attemptIntent = new Intent(getActivity(),
                            OverYearsReadingQuestionsActivity.class);
                    // The paper id travels as a String extra.
                    attemptIntent.putExtra("testpaperId", String.valueOf(((PageTest) getDataList().get(position)).getId()));

                    startActivity(attemptIntent);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                // 未完成
                case 1:
                    Intent intent = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    // The continue flag is the only difference from the case 0 launch.
                    intent.putExtra("continue", true);
                    intent.putExtra("testpaperId", String.valueOf(((PageTest) getDataList().get(position)).getId()));

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                // 已完成
                case 2:
                case 3:
                    Intent resultIntent = new Intent(getActivity(), OverYearsResultActivity.class);//做完模拟的界面
                    resultIntent.putExtra("testpaperId", String.valueOf(((PageTest) getDataList().get(position)).getId()));
                    // Started through the host activity and without the transition animation the
                    // other cases use.
                    getActivity().startActivity(resultIntent);
                    break;
                default:
                    break;
            }

        } else {
            ToastUtil.show(getActivity(), R.string.unlogin);
            // Signed-out users get a toast and are sent to sign in; no paper screen opens.
            SignInNavigator.startSignIn(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_book_selected:
                Intent intent = new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type", 0);// 0 模拟  1 教材
                // Passes the current category so the filter screen receives it as cid.
                intent.putExtra("cid", categoryId);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen accepts result code 100, with request code 0 and non-null data.
        if (requestCode == 0 && resultCode == 100 && data != null) {
            int cid = 0;
            Bundle councilBundle = data.getExtras();
            if (councilBundle != null) {// 有参值
                // Without extras, cid stays 0 and the filter is cleared to all categories.
                cid = (Integer) councilBundle.get("c_id");
            }
            categoryId = cid;
            if (categoryId > 0) {// 有筛选
                loadCategoryName(cid);
            } else {
                categoryTextView.setText("全部");
            }
            // Scrolls to the top before reloading so the new results start at the first row.
            getListView().setSelection(0);
            reload(false);

        }
    }

    /**
     * 请求分类id所对应的分类名称
     *
     * @param cid 分类id
     */
    private void loadCategoryName(final int cid) {
        HashMap<String, String> params = new HashMap<>();
        if (cid > 0) {
            params.put("category_id", String.valueOf(cid));
        }
        // Unlike BookListFragment, this version goes through HttpUtil and does not check the reply
        // code before building the label.
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.categoryTree, params,
                new HttpUtil.HttpCallback<TreeBean>() {
                    @Override
                    public void onResponse(TreeBean categoryTree) {
                        String name = "";
                        // The label is First>Second, with >Third added when a third-level name is
                        // present.
                        if (StringUtils2.isEmpty(categoryTree.getThird_category_name())) {
                            name = categoryTree.getFirst_category_name() + ">" + categoryTree.getSecond_category_name();
                        } else {
                            name = categoryTree.getFirst_category_name() + ">" + categoryTree.getSecond_category_name() + ">"
                                    + categoryTree.getThird_category_name();
                        }
                        categoryTextView.setText(name);
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // An error clears the label.
                        categoryTextView.setText("");
                    }
                });
    }

    /**
     * Called by EventBus on the main thread; it scrolls to the top and reloads with the current
     * category.
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        getListView().setSelection(0);
        reload(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frgment_over_refresh;
    }
}
