/*
 * Holds typed references to the eight views of a book-study info layout, so callers reach them
 * without looking them up by id. A subclass finds the views and passes them to the protected
 * constructor, which stores each one once in a final field.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BookStudyInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bookImage;

    @NonNull
    public final TextView changeBook;

    @NonNull
    public final TextView bookCount;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView examCount;

    @NonNull
    public final TextView graspCount;

    @NonNull
    public final TextView learningCount;

    @NonNull
    public final TextView text;

    protected BookStudyInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView bookImage
        , TextView changeBook
        , TextView bookCount
        , TextView bookName
        , TextView examCount
        , TextView graspCount
        , TextView learningCount
        , TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bookImage = bookImage;
        this.changeBook = changeBook;
        this.bookCount = bookCount;
        this.bookName = bookName;
        this.examCount = examCount;
        this.graspCount = graspCount;
        this.learningCount = learningCount;
        this.text = text;
    }

}
