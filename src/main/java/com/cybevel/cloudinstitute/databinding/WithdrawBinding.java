/*
 * Abstract binding for a withdrawal form that holds eight views as public final fields: a commit
 * Button, an amount EditText, a tips LinearLayout, and five TextViews for actual amount, balance,
 * over-limit notice, rate and service fee. The protected constructor stores each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the withdraw screen (activity_withdraw).
 */
public abstract class WithdrawBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final LinearLayout llWarmTips;
    @NonNull
    public final TextView tvActualAmount;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvOverLimit;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvServiceFee;

    /**
     * The five TextView parameters are interchangeable to the compiler, so a subclass passing them
     * out of order would compile yet show values in the wrong views.
     */
    protected WithdrawBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnCommit
        , EditText etAmount
        , LinearLayout llWarmTips
        , TextView tvActualAmount
        , TextView tvBalance
        , TextView tvOverLimit
        , TextView tvRate
        , TextView tvServiceFee
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCommit = btnCommit;
        this.etAmount = etAmount;
        this.llWarmTips = llWarmTips;
        this.tvActualAmount = tvActualAmount;
        this.tvBalance = tvBalance;
        this.tvOverLimit = tvOverLimit;
        this.tvRate = tvRate;
        this.tvServiceFee = tvServiceFee;
    }
}
