/*
 * Holds final references to the views of an earnings screen. These are a back image,
 * total-earnings and total-withdrawn texts, and four rows for account, withdraw, commission and
 * recommend, each a RelativeLayout paired with a TextView. A subclass resolves the views and
 * passes them to the protected constructor. The constructor forwards the root and localFieldCount
 * to ViewDataBinding and stores the views for callers to use directly.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class EarningsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  /**
   * Each of the four row layouts has a matching text field below, for example accountLayout with
   * accountText. A subclass must pass them in the constructor's order, which lists all layouts
   * before all texts.
   */
  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout commissionLayout;

  @NonNull
  public final RelativeLayout recommendLayout;

  @NonNull
  public final RelativeLayout withdrawLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView totalEarningsText;

  @NonNull
  public final TextView totalWithdrawText;

  @NonNull
  public final TextView withdrawText;

  protected EarningsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
          ImageView backImage, RelativeLayout accountLayout, RelativeLayout commissionLayout,
          RelativeLayout recommendLayout, RelativeLayout withdrawLayout, TextView accountText,
          TextView commissionText, TextView recommendText, TextView totalEarningsText,
          TextView totalWithdrawText, TextView withdrawText) {
    super(bindingComponent, root, localFieldCount);
    this.backImage = backImage;
    this.accountLayout = accountLayout;
    this.commissionLayout = commissionLayout;
    this.recommendLayout = recommendLayout;
    this.withdrawLayout = withdrawLayout;
    this.accountText = accountText;
    this.commissionText = commissionText;
    this.recommendText = recommendText;
    this.totalEarningsText = totalEarningsText;
    this.totalWithdrawText = totalWithdrawText;
    this.withdrawText = withdrawText;
  }

}
