/*
 * Holds a single final RecyclerView reference for a layout built around one list. A subclass looks
 * up the view and passes it to the protected constructor, together with the root and
 * localFieldCount, which go to ViewDataBinding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerModifyBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerModifyBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
          RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
