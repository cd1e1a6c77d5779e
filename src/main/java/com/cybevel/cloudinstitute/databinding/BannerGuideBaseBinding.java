/*
 * Holds the views of the banner guide layout as public final fields for subclasses that map a
 * layout onto it. A subclass constructor finds each view and passes it in. This constructor hands
 * the binding component, root and local field count to ViewDataBinding and then stores each
 * reference, and the fields do not change after that. Callers read the fields to reach the banner,
 * the category label, the indicator, the two divider views, the container layouts and the
 * wrap-content view pager without looking them up by id.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.indicator.view.indicator.IndicatorView;
import com.cybevel.cloudinstitute.view.viewpager.WrapContentHeightViewPager;

public abstract class BannerGuideBaseBinding extends ViewDataBinding {
    @NonNull
    public final BGABanner bannerGuideContent;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final IndicatorView fragmentTabmainIndicator;
    @NonNull
    public final View line;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llBannerGuideContent;
    @NonNull
    public final RelativeLayout rlViewPage;
    @NonNull
    public final WrapContentHeightViewPager viewPager;

    /**
     * The subclass passes views by slot index, not in this parameter order, so adding a view means
     * changing both signatures and the subclass casts together.
     */
    protected BannerGuideBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BGABanner bannerGuideContent
            , TextView categoryName
            , IndicatorView fragmentTabmainIndicator
            , View line
            , View line2
            , LinearLayout llBannerGuideContent
            , RelativeLayout rlViewPage
            , WrapContentHeightViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bannerGuideContent = bannerGuideContent;
        this.categoryName = categoryName;
        this.fragmentTabmainIndicator = fragmentTabmainIndicator;
        this.line = line;
        this.line2 = line2;
        this.llBannerGuideContent = llBannerGuideContent;
        this.rlViewPage = rlViewPage;
        this.viewPager = viewPager;
    }
}
