/*
 * Holds the views of a course screen: a top bar with a back image and three text tabs, a fixed
 * indicator and ViewPager, a pull-to-refresh list, an empty-state layout, a start button and a
 * nested header binding. The constructor stores every view once and links the header binding to
 * this one as its container.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indicator.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public abstract class FragmentCourseBinding extends ViewDataBinding {

    @NonNull
    public final Button startButton;
    @NonNull
    public final JeaEmptyLayout emptyLayout;
    @NonNull
    public final FixedIndicatorView indicatorView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * A binding of an included layout rather than a plain view, so it has its own lifecycle of
     * invalidation and rebinding.
     */
    @NonNull
    public final ExamAnswerHeaderBinding itemHeader;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final LinearLayout linearLayoutTop;
    @NonNull
    public final LinearLayout linearLayoutBottom;
    @NonNull
    public final RelativeLayout relativeLayoutTop;
    @NonNull
    public final TextView textViewFirst;
    @NonNull
    public final TextView textViewSecond;
    @NonNull
    public final TextView textViewThird;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView imageViewBack;

    /**
     * Every argument is kept as passed; several share a type, such as the LinearLayouts, the
     * RelativeLayouts and the three TextViews, so their order is what ties each view to its field.
     */
    protected FragmentCourseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    Button startButton, JeaEmptyLayout emptyLayout, FixedIndicatorView indicatorView, ImageView imageView, RelativeLayout relativeLayout, ExamAnswerHeaderBinding itemHeader, PullToRefreshListView listView, LinearLayout linearLayoutTop, LinearLayout linearLayoutBottom, RelativeLayout relativeLayoutTop, TextView textViewFirst, TextView textViewSecond, TextView textViewThird, ViewPager viewPager, ImageView imageViewBack) {
        super(bindingComponent, root, localFieldCount);
        this.startButton = startButton;
        this.emptyLayout = emptyLayout;
        this.indicatorView = indicatorView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.itemHeader = itemHeader;
        // Makes this binding the container of itemHeader, so the header's rebind requests go
        // through this binding; it relies on the field having been set on the line before.
        setContainedBinding(this.itemHeader);
        this.listView = listView;
        this.linearLayoutTop = linearLayoutTop;
        this.linearLayoutBottom = linearLayoutBottom;
        this.relativeLayoutTop = relativeLayoutTop;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.viewPager = viewPager;
        this.imageViewBack = imageViewBack;
    }
}
