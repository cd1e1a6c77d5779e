/*
 * Abstract binding that holds the ranking list header's views, including a nested header binding,
 * for a subclass to fill from its mapped slots.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base class for the layout file.
 */
public abstract class RankingListHeaderBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView rules;
    @NonNull
    public final TextView userName;
    @NonNull
    public final Button btnAsk;
    @NonNull
    public final RankingHeaderBaseBinding header;

    /**
     * This parameter order is the order subclasses must pass their casts in; it differs from the
     * field order above.
     */
    protected RankingListHeaderBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                , Button btnAsk
            , RankingHeaderBaseBinding header
            , RoundedImageView avatar
            , TextView title
            , TextView rules
            , TextView userName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAsk = btnAsk;
        this.header = header;
        // Registers header as contained in this binding, so the nested binding is linked to this
        // one rather than acting as a standalone root.
        setContainedBinding(this.header);
        this.avatar = avatar;
        this.title = title;
        this.rules = rules;
        this.userName = userName;
    }
}
