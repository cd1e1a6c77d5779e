/*
 * Lists the signed-in user's shipping addresses so one can be picked. On create it registers with
 * EventBus, sets up the views and model, then loads the list, or opens sign-in when not logged in.
 * A successful load shows the list, and a failed one shows the no-data view with an add button.
 * Tapping an address posts an UpdateAddressEvent carrying it and closes the screen. Any
 * UpdateAddressEvent received while registered, including ones this screen posts, triggers a
 * reload.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserAddressAdapter;
import com.cybevel.cloudinstitute.databinding.EmptyListBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ManageAddressActivity extends DataBindingBaseActivity<EmptyListBinding> implements AdapterView.OnItemClickListener, ManageAddressModel.GetUserAddressCallBack, PullToRefreshBase.OnRefreshListener<ListView> {

    private ManageAddressModel addressModel;
    private UserAddressAdapter addressAdapter;
    private ListView addressListView;
    private ArrayList<UserAddressBean.UserAddress> addresses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);

        initViews();
        initModel();
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        setTitle("收货信息");
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                // When a loaded list is empty, it posts an event with no address before leaving;
                // if the list never loaded, nothing is posted.
                if (addresses != null && addresses.size() <= 0) {
                    EventBus.getDefault().post(new UpdateAddressEvent());
                }
                return false;
            }
        });
        addressListView = binding.listView.getRefreshableView();
        UiUtils.applyDivider(addressListView);
        addressListView.setOnItemClickListener(this);
        binding.listView.setOnRefreshListener(this);
        binding.btnFirst.setOnClickListener(this);
    }

    private void loadAddresses() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            addressModel.getUserAddress(this);
        } else {
            // No request is made without login, so the pull-down spinner is stopped here directly.
            SignInNavigator.startSignIn(this);
            binding.listView.onPullDownRefreshComplete();
        }
    }

    private void showAddressList(UserAddressBean result) {
        binding.listView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        // A new adapter is built on each load, replacing any earlier one.
        addressAdapter = new UserAddressAdapter(this, result.getAddress_list(), R.layout.item_manage_address);
        addressListView.setAdapter(addressAdapter);
    }

    private void initModel() {
        addressModel = new ManageAddressModel();
    }

    @Override
    public void getUserAddressSucced(UserAddressBean result) {
        showAddressList(result);
        // Kept so onItemClick can map a tapped position back to an address.
        addresses = result.getAddress_list();
        binding.llNoData.setVisibility(View.GONE);
        binding.btnFirst.setVisibility(View.VISIBLE);
        binding.listView.onPullUpRefreshComplete();
        binding.listView.onPullDownRefreshComplete();
    }

    @Override
    public void getUserAddressFaild(UserAddressBean result) {
        binding.listView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.VISIBLE);
        binding.btnFirst.setVisibility(View.GONE);
        // The no-data view's button gets its listener only on failure, when that view is shown.
        binding.btnSecond.setOnClickListener(this);
        binding.listView.onPullUpRefreshComplete();
        binding.listView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        loadAddresses();
    }

    /**
     * Pull-up does nothing; the whole list arrives in one request.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnNodata:
                startActivity(new Intent(this, ModifyAddressNewActivity.class));
                break;
            case R.id.btn_add_address:
                startActivity(new Intent(this, ModifyAddressNewActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserAddressBean.UserAddress address = addresses.get(position);
        EventBus.getDefault().post(new UpdateAddressEvent(address));
        finish();
    }

    /**
     * EventBus calls this on the main thread by method-name convention; any non-null event, with
     * or without an address, reloads the list.
     */
    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            loadAddresses();
        }
    }
}
