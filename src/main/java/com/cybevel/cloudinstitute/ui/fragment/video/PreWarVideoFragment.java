/*
 * Loads one unpaged list of exam-prep videos and shows it through a PreWarListAdapter, using the
 * BaseListFragment list flow. Optional category and group-buying ids go from newInstance through
 * the arguments bundle into fields that getParams turns into request parameters. The overrides
 * getUrl, getParams, parseResponse, checkResponse and parseList supply the request and turn the
 * JSON reply into rows. The fragment is registered on the default EventBus from onViewCreated
 * until onDestroy and reloads after login or logout at once, and after a VIP payment or a video
 * purchase one second later.
 */
package com.cybevel.cloudinstitute.ui.fragment.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.prewar.PreWarListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.prewar.PreWarVideoListData;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.prewar.VideoBuySuccessEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DelayTask;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

//备考视频列表
public class PreWarVideoFragment extends BaseListFragment {

    /**
     * Stays 0 when not passed in, and only positive values reach the request.
     */
    private int classifyId;//分类id
    private int groupBuyingId;//团购id

    private PreWarListAdapter adapter;

    /**
     * Ids of 0 or less are left out of the bundle. loadArguments then reads them back as 0, and
     * getParams omits them from the request.
     */
    public static PreWarVideoFragment newInstance(int classifyId, int groupBuyingId) {
        Bundle args = new Bundle();
        if(classifyId > 0) {
            args.putInt("classifyId", classifyId);
        }

        if(groupBuyingId > 0) {
            args.putInt("groupBuyingId", groupBuyingId);
        }
        PreWarVideoFragment fragment = new PreWarVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only one request is made per refresh, and no further pages are fetched.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before loadData, because getParams reads classifyId and
        // groupBuyingId.
        loadArguments();

        // The isRegistered check keeps a recreated view from registering the fragment a second
        // time.
        registerEventBus();
        emptyLayout.setEmptyImageResource(R.drawable.comment_img_def);
        emptyLayout.showEmptyTipTop(100);
        setRefreshEnabled(false);
        adapter = new PreWarListAdapter(getActivity(), R.layout.item_video_cover_layout, getDataList());
        setAdapter(adapter);

        // Starts the first load once the adapter is attached and getParams can read the loaded
        // ids.
        refresh(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, and the isRegistered check makes it a
        // no-op if that never happened.
        unregisterEventBus();
    }

    /**
     * 注册eventbus事件
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 销毁eventbus事件
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With a null bundle both fields keep their current values, which are 0 on a fresh instance.
     */
    public void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            classifyId = bundle.getInt("classifyId");
            groupBuyingId = bundle.getInt("groupBuyingId");
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.prepareExamVideoListUrl;
    }

    @Override
    public List<PreWarVideoListData.DataBean.ItemsBean> parseList(Object result) {
        return extractItems((PreWarVideoListData) result);
    }

    @Override
    public String getEmptyText() {
        return "暂无内容";
    }

    @Override
    public PreWarVideoListData parseResponse(String response) {
        return parseJson(response);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return computeStatus((PreWarVideoListData) result);
    }

    /**
     * Returns null rather than an empty list when the reply or its data block is missing.
     */
    public List<PreWarVideoListData.DataBean.ItemsBean> extractItems(PreWarVideoListData preWarVideoListData) {
        if(preWarVideoListData == null) {
            return null;
        }

        PreWarVideoListData.DataBean dataBean = preWarVideoListData.getData();
        if(dataBean == null) {
            return null;
        }

        return dataBean.getItems();
    }

    /**
     * Gson returns null for a null input, and the null checks in extractItems and computeStatus
     * absorb that.
     */
    public PreWarVideoListData parseJson(String strResult) {
        return GsonProvider.getGson().fromJson(strResult, PreWarVideoListData.class);
    }

    /**
     * Each id is sent only when positive, and userId is read fresh on every call. For example,
     * userId 0, classifyId 5 and groupBuyingId 0 produce only classifyId=5.
     */
    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();

        int userId = BaseApplication.getInstance().getUserId();
        if(userId > 0) {
            params.put("userId", String.valueOf(userId));
        }

        if(classifyId > 0) {
            params.put("classifyId", String.valueOf(classifyId));
        }

        if(groupBuyingId > 0) {
            params.put("groupBuyingId", String.valueOf(groupBuyingId));
        }

        return params;
    }


    /**
     * st[0] is true when a reply exists with code 1 or 20002, and st[1] is true when the reply or
     * its data is missing. For example, code 20002 with null data gives {true, true}, and a null
     * reply gives {false, true}.
     */
    public boolean[] computeStatus(PreWarVideoListData preWarVideoListData) {
        boolean[] st = new boolean[2];
        st[0] = preWarVideoListData != null && (preWarVideoListData.getCode() == 1
                || preWarVideoListData.getCode() == 20002);

        st[1] = (preWarVideoListData == null || preWarVideoListData.getData() == null);

        return st;
    }

    /**
     * 支付成功
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if(event != null) {
            // Schedules the reload with a 1000 ms delay instead of running it immediately.
            new DelayTask().postDelayed(1000L, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    // 刷新数据
                    refresh(false);
                }
            });
        }
    }

    /**
     * 视频购买成功
     */
    public void onEventMainThread(VideoBuySuccessEvent event) {
        if(event != null) {
            // Schedules the same delayed reload as for a VIP payment.
            new DelayTask().postDelayed(1000L, new DelayTask.Callback() {
                @Override
                public void onFinish() {
                    // 刷新数据
                    refresh(false);
                }
            });
        }
    }

    /**
     * 登录成功，刷新界面
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            // Reloads at once, so getParams sends the new userId, or leaves it out after logout if
            // the id is no longer positive.
            refresh(false);
        }
    }

    /**
     * 注销成功，刷新界面
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        if (event != null) {
            refresh(false);
        }
    }

}
