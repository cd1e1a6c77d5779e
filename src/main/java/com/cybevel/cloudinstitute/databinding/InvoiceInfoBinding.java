/*
 * Gives typed access to the views of a billing form. It holds eight EditText entries, four plain
 * View fields, two LinearLayout groups, seven RelativeLayout rows, a ScrollView, a Switch and
 * fifteen TextViews, 38 views in all. The protected constructor receives every view from a
 * subclass that has already looked them up. It copies each view into the final field with the same
 * parameter name and stores nothing else. Callers then work on the form through these fields
 * directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

public abstract class InvoiceInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etBank;
    @NonNull
    public final EditText etBillHeader;
    @NonNull
    public final EditText etBillTaxNo;
    @NonNull
    public final EditText etMail;
    @NonNull
    public final EditText etRemarks;
    @NonNull
    public final EditText etTel;
    /**
     * The four plain View fields are typed View, so only View methods reach them without a cast.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line5;
    @NonNull
    public final View line6;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final LinearLayout llBillInformation;
    @NonNull
    public final LinearLayout llMoreInfo;
    /**
     * llSwitch is typed RelativeLayout. Code that casts or assigns it must use that type, whatever
     * its prefix suggests.
     */
    @NonNull
    public final RelativeLayout llSwitch;
    @NonNull
    public final RelativeLayout rl10;
    @NonNull
    public final RelativeLayout rl5;
    @NonNull
    public final RelativeLayout rlBillHeaderType;
    @NonNull
    public final RelativeLayout rlBillType;
    @NonNull
    public final RelativeLayout rlMoreData;
    @NonNull
    public final RelativeLayout rlSwitch;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Switch switchBill;
    /**
     * tv0 to tv10 make eleven TextViews. tv10 is declared between tv1 and tv2, the same place it
     * takes in the constructor.
     */
    @NonNull
    public final TextView tv0;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv10;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tv7;
    @NonNull
    public final TextView tv8;
    @NonNull
    public final TextView tv9;
    @NonNull
    public final TextView tvBillHeaderType;
    @NonNull
    public final TextView tvBillType;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvMoreData;

    /**
     * Takes 38 views after localFieldCount, grouped by type: EditText, then View, LinearLayout,
     * RelativeLayout, ScrollView, Switch and TextView, sorted by name within each group. Most
     * groups share one type, so a swapped argument compiles and quietly wires the wrong view to a
     * field.
     */
    protected InvoiceInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etAccount, EditText etAddress, EditText etBank, EditText etBillHeader, EditText etBillTaxNo, EditText etMail, EditText etRemarks, EditText etTel, View line1, View line5, View line6, View lineBottom, LinearLayout llBillInformation, LinearLayout llMoreInfo, RelativeLayout llSwitch, RelativeLayout rl10, RelativeLayout rl5, RelativeLayout rlBillHeaderType, RelativeLayout rlBillType, RelativeLayout rlMoreData, RelativeLayout rlSwitch, ScrollView scrollView, Switch switchBill, TextView tv0, TextView tv1, TextView tv10, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9, TextView tvBillHeaderType, TextView tvBillType, TextView tvFinish, TextView tvMoreData) {
        super(bindingComponent, root, localFieldCount);
        this.etAccount = etAccount;
        this.etAddress = etAddress;
        this.etBank = etBank;
        this.etBillHeader = etBillHeader;
        this.etBillTaxNo = etBillTaxNo;
        this.etMail = etMail;
        this.etRemarks = etRemarks;
        this.etTel = etTel;
        this.line1 = line1;
        this.line5 = line5;
        this.line6 = line6;
        this.lineBottom = lineBottom;
        this.llBillInformation = llBillInformation;
        this.llMoreInfo = llMoreInfo;
        this.llSwitch = llSwitch;
        this.rl10 = rl10;
        this.rl5 = rl5;
        this.rlBillHeaderType = rlBillHeaderType;
        this.rlBillType = rlBillType;
        this.rlMoreData = rlMoreData;
        this.rlSwitch = rlSwitch;
        this.scrollView = scrollView;
        this.switchBill = switchBill;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvBillHeaderType = tvBillHeaderType;
        this.tvBillType = tvBillType;
        this.tvFinish = tvFinish;
        this.tvMoreData = tvMoreData;
    }
}
