/*
 * Exposes a search answer screen's search bar layout, question text and answer pager as public
 * final fields. A subclass fills them once through the protected constructor, after
 * ViewDataBinding is initialised with the root.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SearchAnswerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final TextView textAsk;
    @NonNull
    public final ViewPager viewpagerAnswer;

    /**
     * Arguments are stored in the order given. Mapping them to the right layout slots is up to the
     * subclass.
     */
    protected SearchAnswerBaseBinding(DataBindingComponent bindingComponent, View root,
                                      int localFieldCount, RelativeLayout rlSearch, TextView textAsk, ViewPager viewpagerAnswer) {
        super(bindingComponent, root, localFieldCount);
        this.rlSearch = rlSearch;
        this.textAsk = textAsk;
        this.viewpagerAnswer = viewpagerAnswer;
    }
}
