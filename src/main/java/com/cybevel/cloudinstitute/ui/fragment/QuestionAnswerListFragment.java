/*
 * Lists the question-and-answer entries of one unitType from findAskInfoListUrl, with no
 * load-more, through KBAnswerAdapter. The adapter also receives each parsed page object and a
 * reference to this fragment. The rows in getDataList are shared by the adapter, the click handler
 * and the delete handler. Tapping a row records the click with RecommendSystemModel and opens
 * AskAnswerDetail. The EventBus subscription lasts as long as the view: AddAskOrMsgEvent can
 * trigger a refresh, and DeleteAskAnswerSuccessEvent removes the matching row locally without a
 * new request.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.adapter.KBAnswerAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.QuestionAnswerBean;
import com.cybevel.cloudinstitute.data.QuestionAnswerData;
import com.cybevel.cloudinstitute.data.QuestionAnswerItemBean;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.event.DeleteAskAnswerSuccessEvent;
import com.cybevel.cloudinstitute.model.RecommendSystemModel;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.common.GsonProvider;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class QuestionAnswerListFragment extends BaseListFragment<QuestionAnswerBean, QuestionAnswerItemBean> {

    private KBAnswerAdapter adapter;
    private int unitType;

    public static QuestionAnswerListFragment newInstance(int type) {
        Bundle arg = new Bundle();
        QuestionAnswerListFragment fragment = new QuestionAnswerListFragment();
        arg.putInt("unitType", type);
        fragment.setArguments(arg);
        return fragment;
    }



    public QuestionAnswerListFragment() {
        // The value 1 applies only when there are no arguments; with a bundle, initArguments
        // replaces it, falling back to 0 if the key is missing.
        unitType = 1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription lasts until onDestroyView, and the isRegistered guard keeps a repeated
        // onViewCreated from registering twice.
        registerEventBus();
        // This must run before initAdapter, because the adapter is built with unitType.
        initArguments();
        setupViews(view);
        initAdapter();
        setAdapter(adapter);
        refresh(false);
    }

    private void initArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            unitType = arg.getInt("unitType", 0);
        }
    }

    private void registerEventBus() {
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        unregisterEventBus();
        super.onDestroyView();
    }

    private void initAdapter() {
        adapter = new KBAnswerAdapter(context, getDataList(), unitType);
        adapter.setFragment(this);
    }

    private void setupViews(View v) {

    }

    @Override
    public String getUrl() {
        return ApiUrls.findAskInfoListUrl;
    }

    @Override
    public List<QuestionAnswerItemBean> parseList(QuestionAnswerBean data) {
        QuestionAnswerData pageData = data.getData();
        if (pageData == null) {
            return null;
        }

        // The adapter gets the whole page object on every parse, before the items go back to the
        // base class.
        adapter.setPageData(pageData);

        List<QuestionAnswerItemBean> lists = pageData.getItems();

        // pageData is already known to be non-null, so this returns the items, or null when there
        // are none.
        return pageData != null && lists != null ? lists : null;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public QuestionAnswerBean parseResponse(String json) {
        return GsonProvider.getGson().fromJson(json, QuestionAnswerBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        long timeStamp = System.currentTimeMillis();
        HttpParamsMap map = new HttpParamsMap();
        map.put("categoryId", String.valueOf(categoryId));
        map.put("type", String.valueOf(unitType));
        map.put("userId", String.valueOf(userId));
        // A fresh System.currentTimeMillis value goes with each request, so consecutive requests
        // never carry identical parameters.
        map.put("timeStamp", String.valueOf(timeStamp));
        return map;
    }

    @Override
    public boolean[] checkResponse(QuestionAnswerBean data) {
        return data == null ? new boolean[]{false, false}
                : ((data.getCode() == 1 || data.getCode() == 20002) ? new boolean[]{true, false} : new boolean[]{false, false});
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // super.onItemClick still runs on a fast repeat tap; only the tracking call and the detail
        // launch are skipped when the same view is tapped again within 1000 ms.
        if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) {
            return;
        }

        // position indexes getDataList directly, and the same position is passed to quesCommClick
        // along with the ask id.
        int askId = getDataList().get(position).getId();
        RecommendSystemModel.quesCommClick(askId, position, 2, unitType);
        Intent intent = AskAnswerDetail.createIntent(context, unitType, askId);
        context.startActivity(intent);
    }

    public void onEventMainThread(AddAskOrMsgEvent event) {
        // Only an event with code 3 refreshes, and only in an instance whose unitType is 2.
        if (event != null && event.getCode() == 3 && unitType == 2) {
            refresh(false);
        }
    }

    public void onEventMainThread(DeleteAskAnswerSuccessEvent event) {
        if (event == null) {
            return;
        }

        // A linear search finds the first row with the deleted id. For ids [7, 12, 9] and event id
        // 12, pos becomes 1 and the list shrinks to [7, 9]. Nothing changes when no id matches.
        int pos = -1;
        int id = event.getId();
        List<QuestionAnswerItemBean> listBeen = getDataList();
        int size;

        if (listBeen != null) {
            size = listBeen.size();
            for (int i = 0; i < size; i++) {
                QuestionAnswerItemBean askAnswerBean = listBeen.get(i);
                int askId = askAnswerBean.getId();
                if (askId == id) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                listBeen.remove(pos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //刷新指定位置的item
    public void refreshItem(int position) {
        // Other layout managers make this a no-op.
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            //获取最后一个可见view的位置
            int firstItem = linearLayoutManager.findLastVisibleItemPosition();
            //获取第一个可见view的位置
            int lastItem = linearLayoutManager.findFirstVisibleItemPosition();
            // position is a data index, so the header count is added to get the adapter position.
            // With one header, position 3 becomes row 4, and if rows 2 to 6 are visible the whole
            // data set is notified; otherwise nothing happens.
            if (position + adapter.getHeaderLayoutCount() >= lastItem && position + adapter.getHeaderLayoutCount() <= firstItem)
                adapter.notifyDataSetChanged();
        }
    }
}
