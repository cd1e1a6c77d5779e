/*
 * Holds final references to a membership screen's views and to the binding of an included header
 * layout. The views are an empty-state layout, two InnerListView lists and a KJScrollView. A
 * subclass resolves them and passes them to the protected constructor. That constructor forwards
 * the root and localFieldCount to ViewDataBinding, stores the views and registers the header
 * binding as contained.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;

public abstract class MembershipBaseBinding extends ViewDataBinding {
  @NonNull
  public final JeaLightEmptyLayout emptyLayout;
  /**
   * A nested binding, not a view; its own fields give access to the header's views.
   */
  @NonNull
  public final MembershipHeaderBinding includedHeader;
  @NonNull
  public final InnerListView bottomListView;
  @NonNull
  public final InnerListView topListView;
  @NonNull
  public final KJScrollView scrollView;

  protected MembershipBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
          JeaLightEmptyLayout emptyLayout, MembershipHeaderBinding includedHeader,
          InnerListView bottomListView, InnerListView topListView, KJScrollView scrollView) {
    super(bindingComponent, root, localFieldCount);
    this.emptyLayout = emptyLayout;
    this.includedHeader = includedHeader;
    // The include is the only field handed to setContainedBinding(), right after it is stored and before the list
    // and scroll views.
    setContainedBinding(this.includedHeader);
    this.bottomListView = bottomListView;
    this.topListView = topListView;
    this.scrollView = scrollView;
  }

}
