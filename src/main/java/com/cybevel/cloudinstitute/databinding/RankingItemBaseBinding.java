/*
 * Carries one ranking row's views as public final fields: a rounded image, the row layout and
 * three text views, all assigned by a subclass through the constructor. This is also the type a
 * ranking header uses for its nested row, so any binding with these five views can serve there.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RankingItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView iv_ranking;
    @NonNull
    public final LinearLayout llRanking;
    @NonNull
    public final TextView tv_ranking;
    @NonNull
    public final TextView tv_ranking_name;
    @NonNull
    public final TextView tv_ranking_testing;

    /**
     * Each reference is stored as passed. In RankingItemBinding, the row layout passed here is the
     * root view itself.
     */
    protected RankingItemBaseBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount,
                                     RoundedImageView iv_ranking, LinearLayout llRanking, TextView tv_ranking, TextView tv_ranking_name, TextView tv_ranking_testing) {
        super(bindingComponent, root, localFieldCount);
        this.iv_ranking = iv_ranking;
        this.llRanking = llRanking;
        this.tv_ranking = tv_ranking;
        this.tv_ranking_name = tv_ranking_name;
        this.tv_ranking_testing = tv_ranking_testing;
    }
}
