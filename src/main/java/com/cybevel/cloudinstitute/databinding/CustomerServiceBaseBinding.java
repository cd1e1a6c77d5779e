/*
 * Holds the seven view references of the customer-service question bank screen as public final
 * fields, so callers reach the tab strip, pager, empty-state layout and service button without
 * looking them up. A concrete subclass resolves the views and hands them to the constructor, which
 * passes the root and the local field count up to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.CustomerServiceBtnView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class CustomerServiceBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomerServiceBtnView clServer;
    @NonNull
    public final JeaLightEmptyLayout emptyLayoutQuestionBank;
    @NonNull
    public final LinearLayout line;
    @NonNull
    public final View line2;
    @NonNull
    public final FrameLayout tab_bg;
    @NonNull
    public final XTabLayout tabLayoutQuestionBank;
    @NonNull
    public final ViewPager vpQuestionBankContainer;

    /**
     * Every field is assigned here exactly as passed. The non-null annotations hold only if the
     * subclass passes views that exist in the inflated layout.
     */
    protected CustomerServiceBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         CustomerServiceBtnView clServer, JeaLightEmptyLayout emptyLayoutQuestionBank, LinearLayout line, View line2, FrameLayout tab_bg, XTabLayout tabLayoutQuestionBank, ViewPager vpQuestionBankContainer) {
        super(bindingComponent, root, localFieldCount);
        this.clServer = clServer;
        this.emptyLayoutQuestionBank = emptyLayoutQuestionBank;
        this.line = line;
        this.line2 = line2;
        this.tab_bg = tab_bg;
        this.tabLayoutQuestionBank = tabLayoutQuestionBank;
        this.vpQuestionBankContainer = vpQuestionBankContainer;
    }
}
