/*
 * Shows a non-cancelable dialog announcing a coin reward, which closes only through its confirm
 * button after notifying an optional listener. Only the constructor taking a reward and a listener
 * inflates the layout and wires the button. The other two constructors leave the dialog without
 * content.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.StudyPlanceDialogBinding;

public class PlanceSuccesDialog extends Dialog{
    private StudyPlanceDialogBinding mBinding;
    private PlanceSucessListener mPlanceSucessListener;
    private String mReward = "0";
    public PlanceSuccesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    public PlanceSuccesDialog(@NonNull Context context,String reward,PlanceSucessListener listener) {
        super(context, R.style.dialog);
        mReward = reward;
        mPlanceSucessListener = listener;
            // Runs after both fields are set, since initView reads mReward for the label.
            initView();
    }

    protected PlanceSuccesDialog(@NonNull final Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView()
    {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_study_plance,null,false);
        setContentView(mBinding.getRoot());
        // Back presses and outside touches are ignored, so the confirm button is the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Window attributes are changed after setContentView, giving a content-wide dialog
        // centered on screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // For a reward of "5" the label reads "+5学金币".
        mBinding.tvReward.setText("+" + mReward+"学金币");
        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The dialog dismisses either way, after the callback
                // has run.
                if (mPlanceSucessListener !=null)
                    mPlanceSucessListener.onPlanceSucessListener();
                dismiss();
            }
        });
    }


    public interface PlanceSucessListener
    {
        void onPlanceSucessListener();
    }
}
