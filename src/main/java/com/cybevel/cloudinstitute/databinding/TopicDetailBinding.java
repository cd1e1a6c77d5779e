/*
 * Exposes fourteen non-root views of the topic detail screen as public final, non-null fields; one
 * of them is the binding of an included header layout. The constructor hands the component, root
 * and local field count to ViewDataBinding and stores each argument. Unlike the plain view fields,
 * includedHeader is also registered as a contained binding. TopicDetailBindingImpl supplies every
 * argument from its mapped view array and keeps the root FrameLayout itself.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ExpandTextView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.tab.PagerSlidingTabStrip;

public abstract class TopicDetailBinding extends ViewDataBinding {

    @NonNull
    public final JeaLightEmptyLayout emptyLayout;
    @NonNull
    public final ExpandTextView expandText;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView talksText;
    @NonNull
    public final HeaderViewPager headerPager;
    @NonNull
    public final PagerSlidingTabStrip tabStrip;
    /**
     * This field is a binding object rather than a view. It comes from slot 1, where the
     * include_topic_header include is mapped.
     */
    @NonNull
    public final IncludeTopicHeaderBinding includedHeader;
    @NonNull
    public final TextView expandToggleText;
    @NonNull
    public final TextView sendSuccessText;
    @NonNull
    public final View solidView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final ViewPager viewPager;

    /**
     * solidView and shadowView are both plain View, so their order matters. The subclass passes
     * viewExpandSolid (slot 11) as solidView and view_img_shadow (slot 6) as shadowView.
     */
    protected TopicDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , JeaLightEmptyLayout emptyLayout, ExpandTextView expandText,
                                 RelativeLayout headerLayout, ImageView backgroundImage,
                                 TextView nameText, TextView talksText,
                                 HeaderViewPager headerPager, PagerSlidingTabStrip tabStrip,
                                 IncludeTopicHeaderBinding includedHeader, TextView expandToggleText,
                                 TextView sendSuccessText, View solidView, View shadowView,
                                 ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.expandText = expandText;
        this.headerLayout = headerLayout;
        this.backgroundImage = backgroundImage;
        this.nameText = nameText;
        this.talksText = talksText;
        this.headerPager = headerPager;
        this.tabStrip = tabStrip;
        this.includedHeader = includedHeader;
        // setContainedBinding makes this binding the header's container, so the header's rebind
        // requests are routed through this one. It needs includedHeader already assigned, hence
        // the order of these two lines.
        setContainedBinding(this.includedHeader);
        this.expandToggleText = expandToggleText;
        this.sendSuccessText = sendSuccessText;
        this.solidView = solidView;
        this.shadowView = shadowView;
        this.viewPager = viewPager;
    }
}
