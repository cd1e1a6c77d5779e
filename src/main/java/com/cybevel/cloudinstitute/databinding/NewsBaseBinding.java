/*
 * Exposes the content frame, empty-state layout, content row, tab strip and pager of a news-style
 * page as public final fields. Screens that share this layout shape can therefore be handled
 * through one type. Subclasses resolve the views and pass them in.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class NewsBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final JeaLightEmptyLayout newsEmptyLayout;
    @NonNull
    public final LinearLayout rlContent;
    @NonNull
    public final XTabLayout tabLayoutNews;
    @NonNull
    public final ViewPager viewPagerNews;

    /**
     * ViewDataBinding is set up with the root and the local field count before each argument is
     * stored unchanged. A subclass that passes a view from the wrong slot would silently swap the
     * references.
     */
    protected NewsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              FrameLayout flContent, JeaLightEmptyLayout newsEmptyLayout, LinearLayout rlContent, XTabLayout tabLayoutNews, ViewPager viewPagerNews) {
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
        this.newsEmptyLayout = newsEmptyLayout;
        this.rlContent = rlContent;
        this.tabLayoutNews = tabLayoutNews;
        this.viewPagerNews = viewPagerNews;
    }

}
