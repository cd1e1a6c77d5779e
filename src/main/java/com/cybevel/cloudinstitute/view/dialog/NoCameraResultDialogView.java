/*
 * A centred popup for a missing camera result with one confirm button. Tapping it calls the
 * optional listener's onSelectClick if one was given, then always closes the popup.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.CenterPopupView;

public class NoCameraResultDialogView extends CenterPopupView {
  private final OnClickListener onClickListener;
  public NoCameraResultDialogView(@NonNull Context context,OnClickListener clickListener) {
    super(context);
    this.onClickListener = clickListener;
  }
  
  @Override
  protected void onCreate() {
    super.onCreate();
    TextView textView = findViewById(R.id.tv_sure);
    // The listener runs before dismiss, and a null listener only closes the popup.
    textView.setOnClickListener((v) ->{
      if (onClickListener != null) {
        onClickListener.onSelectClick();
      }
      dismiss();
    });
  }
  
  @Override
  protected int getImplLayoutId() {
    return R.layout.xpopup_none_cameraresult_view;
  }
  
  public interface OnClickListener{
    void onSelectClick();
  }
}
