/*
 * Exposes typed references to a form made of five EditText fields, four RelativeLayout containers
 * and six TextViews. A subclass resolves the views and passes them to the protected constructor,
 * which copies each into the final field of the same name. Callers then read the entries through
 * etTel, etAddress, etBank, etAccount and etRemarks directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BankInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etBank;
    @NonNull
    public final EditText etRemarks;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final RelativeLayout rl2;
    @NonNull
    public final RelativeLayout rl3;
    @NonNull
    public final RelativeLayout rl4;
    @NonNull
    public final RelativeLayout rl5;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tvFinish;

    /**
     * Arguments are matched to fields by position only. Many parameters share a type, so swapping
     * two EditText or two TextView arguments still compiles but wires the wrong view to a field.
     */
    protected BankInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etAccount, EditText etAddress, EditText etBank, EditText etRemarks, EditText etTel, RelativeLayout rl2, RelativeLayout rl3, RelativeLayout rl4, RelativeLayout rl5, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tvFinish) {
        super(bindingComponent, root, localFieldCount);
        this.etAccount = etAccount;
        this.etAddress = etAddress;
        this.etBank = etBank;
        this.etRemarks = etRemarks;
        this.etTel = etTel;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rl5 = rl5;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvFinish = tvFinish;
    }
}
