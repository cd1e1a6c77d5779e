/*
 * Holds direct references to the views of an ask screen layout. These are a title bar, an
 * empty-state image with its texts and add button, a bottom bar with message and pay buttons, and
 * a reply editor with a submit button. A concrete subclass resolves each view from its layout and
 * passes it to the protected constructor, which stores it in a public final field. The constructor
 * forwards the root and localFieldCount to ViewDataBinding and keeps no other state. Its parameter
 * order differs from the field order, so a subclass must match arguments by the constructor's
 * position and type, not by the field listing.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.TitleBar;

public abstract class AskBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout centerAddLayout;

    @NonNull
    public final RelativeLayout linearEdit;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Declared as Button, while messageButton, payButton and submitButton are TextView. A change
     * to this view's type in the layout must change this field and the subclass cast together.
     */
    @NonNull
    public final Button addAskButton;

    @NonNull
    public final TextView messageButton;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView emptyTipText;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final EditText replyEditText;

    @NonNull
    public final TitleBar titleBar;

    protected AskBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout bottomLayout
            , Button addAskButton
            , TextView messageButton
            , TextView payButton
            , TextView submitButton
            , EditText replyEditText
            , ImageView emptyImage
            , RelativeLayout linearEdit
            , RelativeLayout centerAddLayout
            , RelativeLayout rootLayout
            , TitleBar titleBar
            , TextView emptyText
            , TextView emptyTipText
    ) {
        // ViewDataBinding takes the root and sizes its per-field observer slots from
        // localFieldCount; AskBinding passes 0. It must run before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.addAskButton = addAskButton;
        this.messageButton = messageButton;
        this.payButton = payButton;
        this.submitButton = submitButton;
        this.replyEditText = replyEditText;
        this.emptyImage = emptyImage;
        this.linearEdit = linearEdit;
        this.centerAddLayout = centerAddLayout;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
        this.emptyTipText = emptyTipText;
    }

}
