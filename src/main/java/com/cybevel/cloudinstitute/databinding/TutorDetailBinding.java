/*
 * Holds final references to the views of a tutor detail layout: a back image, a card, a circular
 * header image, and text views for name, sex, rank, level, range, result and forMoreText. A
 * subclass resolves them and passes them by position to the protected constructor, which stores
 * each one once.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.WhiteRadiusCircleImageView;
import com.zyp.cardview.YcCardView;

public abstract class TutorDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView forMoreText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rangeText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final YcCardView tabUserInfoCard;
    @NonNull
    public final WhiteRadiusCircleImageView headerImage;

    /**
     * Six TextView parameters sit next to one another, so their order decides which text lands in
     * which field, and the compiler cannot catch a swap.
     */
    protected TutorDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImage, TextView forMoreText, TextView nameText, TextView rangeText, TextView rankText
        , TextView resultText, TextView sexText, TextView levelText, YcCardView tabUserInfoCard
        , WhiteRadiusCircleImageView headerImage) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.forMoreText = forMoreText;
        this.nameText = nameText;
        this.rangeText = rangeText;
        this.rankText = rankText;
        this.resultText = resultText;
        this.sexText = sexText;
        this.levelText = levelText;
        this.tabUserInfoCard = tabUserInfoCard;
        this.headerImage = headerImage;
    }
}
