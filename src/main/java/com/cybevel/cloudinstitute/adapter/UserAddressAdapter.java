/*
 * Shows each saved shipping address with its receiver, phone and full address text, and opens
 * ModifyAddressNewActivity in edit mode for the address whose edit view is tapped.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressNewActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;

import java.util.List;

public class UserAddressAdapter extends CommonListAdapter<UserAddressBean.UserAddress> {
    private ManageAddressModel addressModel = new ManageAddressModel();

    public UserAddressAdapter(Context context, List<UserAddressBean.UserAddress> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, UserAddressBean.UserAddress address) {
        holder.setText(R.id.tv_name, address.getReceiver());
        holder.setText(R.id.tv_phone, address.getTelephone());
        // The four parts are joined with no separator, e.g. province "A", city "B", region "C" and
        // location "D" show as "ABCD".
        holder.setText(R.id.tv_address, address.getProvince() + address.getCity() + address.getRegion() + address.getLocation());
        // A new listener on each bind captures the address of the row now shown, so a recycled
        // view never edits an earlier row's address.
        holder.getView(R.id.tv_edit_address).setOnClickListener(new AddressEditClickListener(address));

    }

    private class AddressEditClickListener implements View.OnClickListener {
        private UserAddressBean.UserAddress address;

        public AddressEditClickListener(UserAddressBean.UserAddress address) {
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // The tap records an analytics event with the address id, then starts the edit screen
            // with that id under "address_id" and with "isEdit" set to true.
            switch (v.getId()) {
                case R.id.tv_edit_address:
                    if (address != null) {
                        AnalyticsUtil.recordEvent("mine_info_add_edit", String.valueOf(address.getId()));
                    }
                    Intent intent = new Intent(context, ModifyAddressNewActivity.class);
                    intent.putExtra("address_id", address.getId());
                    intent.putExtra("isEdit", true);
                    context.startActivity(intent);
                    break;
            }

        }
    }
}
