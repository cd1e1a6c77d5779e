/*
 * Shows the notice list inherited from NoticeListFragment inside its own layout, which also holds
 * a customer-service button. It answers true to isAllNotices and swaps in
 * fragment_all_news_container as the layout. The button's loading callbacks drive the fragment's
 * loading indicator, and each resume refreshes the button's unread count for
 * CustomerServiceModel.sLastConnectServerId.
 */
package com.cybevel.cloudinstitute.ui.fragment.customerservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.model.CustomerServiceModel;
import com.cybevel.cloudinstitute.ui.fragment.NoticeListFragment;
import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;

/**
 * 客服消息、公告消息
 */

public class CustomerServiceFragment extends NoticeListFragment {

    CustomerServiceBtnView serviceBtnView;

    public static CustomerServiceFragment newInstance() {
        Bundle args = new Bundle();
        CustomerServiceFragment fragment = new CustomerServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout from getLayoutId must contain a CustomerServiceBtnView with id clServer, or
        // the cast or the calls below fail.
        serviceBtnView = (CustomerServiceBtnView) view.findViewById(R.id.clServer);
        serviceBtnView.setEntranceType(2);//点击客服的入口类型
        serviceBtnView.setOnLoadListener(new CustomerServiceBtnView.OnLoadListener() {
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

    @Override
    public void onResume() {
        // The button is null until onViewCreated has assigned it, so the unread count is only
        // refreshed once it exists.
        if (serviceBtnView!=null){
            serviceBtnView.updateUnReadNum(CustomerServiceModel.sLastConnectServerId);
        }
        super.onResume();
    }

    @Override
    public boolean isAllNotices() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_news_container;
    }
}
