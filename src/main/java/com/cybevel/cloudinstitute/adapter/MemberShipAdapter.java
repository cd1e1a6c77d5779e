/*
 * Binds each membership entry into the MemberShipItemView with id memberShipView in the row layout
 * given to the constructor; a null entry returns before binding, so the row keeps whatever it
 * showed before.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.view.MemberShipItemView;

import java.util.List;

public class MemberShipAdapter extends CommonListAdapter<MyMemberShipItemData> {


    public MemberShipAdapter(Context context, List<MyMemberShipItemData> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyMemberShipItemData data) {
        if (data == null) {
            return;
        }
        MemberShipItemView memberShipItemView = (MemberShipItemView) holder.getView(R.id.memberShipView);
        memberShipItemView.setMemberShipItemData(data);
    }
}
