/*
 * Abstract holder for the views of a customer-service screen: a category row and its name text, a
 * service button, a light empty layout, a status-bar spacer and an included refresh-list binding.
 * A concrete subclass locates these views, casts them and passes them to the constructor in its
 * parameter order. The constructor keeps them in public final fields that screens read directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class CustomerServiceBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryNameText;
    @NonNull
    public final CustomerServiceBtnView customerServiceButton;
    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final RefreshListBaseBinding baseRefresh;
    @NonNull
    public final android.view.View statusBarView;

    protected CustomerServiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView categoryNameText, CustomerServiceBtnView customerServiceButton
            , JeaLightEmptyLayout emptyLayout, LinearLayout categoryLayout
            , RefreshListBaseBinding baseRefresh, android.view.View statusBarView) {
        super(bindingComponent, root, localFieldCount);
        this.categoryNameText = categoryNameText;
        this.customerServiceButton = customerServiceButton;
        this.emptyLayout = emptyLayout;
        this.categoryLayout = categoryLayout;
        this.baseRefresh = baseRefresh;
        // Registers the included refresh binding as contained by this one, so that binding's
        // rebinds are driven through this parent. It passes the field assigned on the line before,
        // so it must stay after that assignment.
        setContainedBinding(this.baseRefresh);
        this.statusBarView = statusBarView;
    }
}
