/*
 * Holds five views for subclasses to supply: an emoji-aware edit text, three text views and an
 * included UploadImgBinding. Each is assigned once in the constructor and exposed as a public
 * final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public abstract class EmojiEditBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ContainsEmojiEditText etContent;
    @NonNull
    public final UploadImgBinding includeTitleBar;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    protected EmojiEditBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ContainsEmojiEditText etContent
        , UploadImgBinding includeTitleBar
        , TextView tvFirst
        , TextView tvSecond
        , TextView tvThird
    ) {
        // localFieldCount passes straight to ViewDataBinding; the view fields are final, so a
        // subclass must supply every one at construction.
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.includeTitleBar = includeTitleBar;
        // Registers the included binding as contained in this one, so its pending bindings run
        // through this binding instead of on their own.
        setContainedBinding(this.includeTitleBar);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }
}
