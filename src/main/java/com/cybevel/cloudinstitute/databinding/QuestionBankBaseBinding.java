/*
 * Gives question bank screens typed access to an empty-state layout, a design-library TabLayout
 * and a ViewPager through public final fields. A subclass constructor sets them once, after
 * ViewDataBinding has recorded the root view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class QuestionBankBaseBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayoutQuestionBank;
    @NonNull
    public final TabLayout tabLayoutQuestionBank;
    @NonNull
    public final ViewPager vpQuestionBankContainer;

    /**
     * localFieldCount is forwarded to ViewDataBinding unchanged. The subclass shown here passes 0.
     */
    protected QuestionBankBaseBinding(DataBindingComponent bindingComponent, View root,
                                      int localFieldCount,
                                      JeaLightEmptyLayout emptyLayoutQuestionBank, TabLayout tabLayoutQuestionBank, ViewPager vpQuestionBankContainer) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayoutQuestionBank = emptyLayoutQuestionBank;
        this.tabLayoutQuestionBank = tabLayoutQuestionBank;
        this.vpQuestionBankContainer = vpQuestionBankContainer;
    }
}
