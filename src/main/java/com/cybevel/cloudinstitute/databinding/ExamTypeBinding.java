/*
 * Holds the views of an exam type screen: an empty-state layout, a pull-to-refresh list, two
 * selector rows with their labels and a LinearLayout. A concrete subclass locates these views and
 * passes them in once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class ExamTypeBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final RelativeLayout relativeLayoutType;
    @NonNull
    public final RelativeLayout relativeLayoutSubject;
    @NonNull
    public final TextView textViewSubject;
    @NonNull
    public final TextView textViewType;

    /**
     * The seven view arguments are stored in parameter order; the subclass maps two
     * RelativeLayouts and two TextViews that share a type, so swapping arguments of the same type
     * would compile but wire the wrong views.
     */
    protected ExamTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    JeaLightEmptyLayout emptyLayout, LinearLayout linearLayout, PullToRefreshListView listView, RelativeLayout relativeLayoutType, RelativeLayout relativeLayoutSubject, TextView textViewSubject, TextView textViewType) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.linearLayout = linearLayout;
        this.listView = listView;
        this.relativeLayoutType = relativeLayoutType;
        this.relativeLayoutSubject = relativeLayoutSubject;
        this.textViewSubject = textViewSubject;
        this.textViewType = textViewType;
    }

}
