/*
 * Holds the views of a ranking list page as public final fields. These are a learn button, three
 * GIF icons with three labels, two layouts, the rule and difference texts, and the nested ranking
 * header binding. The constructor assigns them once and registers the header as a contained
 * binding, so the header's rebind requests are routed through this page.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public abstract class RankingListBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button btn_learn;
    @NonNull
    public final RankingHeaderBaseBinding fragmentRankingListHeader;
    @NonNull
    public final GifImageView iv_pg_icon_1;
    @NonNull
    public final GifImageView iv_pg_icon_2;
    @NonNull
    public final GifImageView iv_pg_icon_3;
    @NonNull
    public final LinearLayout ll_anim;
    @NonNull
    public final LinearLayout ll_top;
    @NonNull
    public final TextView tv_activity_rules;
    @NonNull
    public final TextView tv_diff_data;
    @NonNull
    public final TextView tv_lt_1;
    @NonNull
    public final TextView tv_lt_2;
    @NonNull
    public final TextView tv_lt_3;

    protected RankingListBaseBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount,
                                     Button btn_learn, RankingHeaderBaseBinding fragmentRankingListHeader, GifImageView iv_pg_icon_1, GifImageView iv_pg_icon_2, GifImageView iv_pg_icon_3, LinearLayout ll_anim, LinearLayout ll_top, TextView tv_activity_rules, TextView tv_diff_data, TextView tv_lt_1, TextView tv_lt_2, TextView tv_lt_3) {
        super(bindingComponent, root, localFieldCount);
        this.btn_learn = btn_learn;
        this.fragmentRankingListHeader = fragmentRankingListHeader;
        // The registration must follow the field assignment because it passes the stored
        // reference. Without it, header changes would schedule their own pass instead of joining
        // the page's.
        setContainedBinding(this.fragmentRankingListHeader);
        this.iv_pg_icon_1 = iv_pg_icon_1;
        this.iv_pg_icon_2 = iv_pg_icon_2;
        this.iv_pg_icon_3 = iv_pg_icon_3;
        this.ll_anim = ll_anim;
        this.ll_top = ll_top;
        this.tv_activity_rules = tv_activity_rules;
        this.tv_diff_data = tv_diff_data;
        this.tv_lt_1 = tv_lt_1;
        this.tv_lt_2 = tv_lt_2;
        this.tv_lt_3 = tv_lt_3;
    }
}
