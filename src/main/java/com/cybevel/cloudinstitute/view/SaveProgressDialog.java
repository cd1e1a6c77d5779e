/*
 * Builds and shows a centered dialog with an optional title, a message or custom view, and up to
 * two buttons. Builder setters store text and listeners. create() inflates save_progress_dialog,
 * binds the views and applies the stored values, hiding the title or a button whose value was not
 * set. It then fixes the window width. The color and text-size setters act directly on those bound
 * views, so they only work after create(). showCopyDialog and showIndicateDialog wrap the Builder
 * to show a one-button notice whose confirm can also copy the text to the clipboard.
 */
package com.cybevel.cloudinstitute.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * 通用的弹出对话框的类，通过Builder来设定内容和按钮
 */
@SuppressLint("WrongViewCast")
@Deprecated
public class SaveProgressDialog extends Dialog {

    public SaveProgressDialog(Context context) {
        super(context);
    }

    public SaveProgressDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Text and listener fields hold values until create() applies them. The view fields stay null
     * until create() binds them.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String mConfirmBtnText;
        private String mCancelBtnText;
        private String mNeutralBtnText;
        private DialogInterface.OnClickListener mConfirmListener;
        private DialogInterface.OnClickListener mCancelListener;
        private View contentView;
        /**
         * Returns this view only after create() has assigned it; before that it is null.
         */
        private TextView mTvMessage;
        private TextView mTvTitle;
        private TextView mBtnRight;
        private TextView mBtnLeft;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Lets callers style or change the message after create(), for example to set its text
         * later.
         */
        public TextView getMessageView() {
            return mTvMessage;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the contentView is not added to the Dialog...
         *
         * @param v
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = (String) context.getText(positiveButtonText);
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = positiveButtonText;
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = (String) context.getText(negativeButtonText);
            this.mCancelListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = negativeButtonText;
            this.mCancelListener = listener;
            return this;
        }

        public Builder setLeftTextColor(int color) {
            // Precondition: create() must have run, because mBtnLeft is assigned there. The
            // argument is a color id resolved through UiUtils.getColor.
            mBtnLeft.setTextColor(UiUtils.getColor(color));
            return this;
        }

        public Builder setRightTextColor(int color) {
            mBtnRight.setTextColor(UiUtils.getColor(color));
            return this;
        }

        public Builder setMessageTextSize(int sp) {
            // TextView.setTextSize with a plain number uses sp units, so 14 means 14sp.
            mTvMessage.setTextSize(sp);
            return this;
        }

        public Builder setMessageColor(int color) {
            mTvMessage.setTextColor(UiUtils.getColor(color));
            return this;
        }

        public Builder setTitleColor(int color) {
            mTvTitle.setTextColor(UiUtils.getColor(color));
            return this;
        }

        @SuppressLint("WrongViewCast")
        public SaveProgressDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            // The dialog uses the R.style.mystyle theme. The layout is added as its content with
            // full width and wrapped height.
            final SaveProgressDialog dialog = new SaveProgressDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.save_progress_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTvTitle = (TextView) layout.findViewById(R.id.title);
            mTvMessage = (TextView) layout.findViewById(R.id.message);

            mBtnRight = (TextView) layout.findViewById(R.id.confirm_btn);
            mBtnLeft = (TextView) layout.findViewById(R.id.cancel_btn);
            mTvTitle.setText(title);
            // The title is drawn bold through the paint's fake-bold flag, not through a bold
            // typeface.
            mTvTitle.getPaint().setFakeBoldText(true);
            // set the title
            if (title == null || title.trim().length() == 0) {
                // A null or blank title, such as "  ", which trims to length 0, hides the title
                // row and centers the message text.
                mTvTitle.setVisibility(View.GONE);
                mTvMessage.setGravity(Gravity.CENTER);
            }

            //如果设置了多按钮
            if (mNeutralBtnText != null && mConfirmBtnText != null && mCancelBtnText != null) {
                mBtnRight.setText(mConfirmBtnText);
            }

            // set the confirm button
            if (mConfirmBtnText != null) {
                mBtnRight.setText(mConfirmBtnText);
                if (mConfirmListener != null) {
                    // The listener receives the dialog and BUTTON_POSITIVE. The dialog is not
                    // dismissed automatically, so the listener must call dismiss itself.
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    // With confirm text but no listener, the right button only closes the dialog.
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // With no confirm text, the right button is hidden and the left button gets the
                // single-button background. If both button texts are null, both buttons end up
                // hidden.
                mBtnRight.setVisibility(View.GONE);
                mBtnLeft.setBackgroundResource(R.drawable.single_btn_select);
            }


            if (mCancelBtnText != null) {
                mBtnLeft.setText(mCancelBtnText);

                if (mCancelListener != null) {
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As with confirm, closing the dialog is left to this listener.
                            mCancelListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                mBtnLeft.setVisibility(View.GONE);
                // The remaining right button takes the single-button background when the cancel
                // text is null.
                mBtnRight.setBackgroundResource(R.drawable.single_btn_select);
            }

            // set the content message
            if (message != null) {
                // A non-null message, even an empty one, takes precedence. contentView replaces
                // the message view only when message is null.
                mTvMessage.setText(message);
            } else if (contentView != null) {
                // The custom view takes the message view's exact index in the same parent, so its
                // position in the layout is kept. It is given WRAP_CONTENT in both directions.
                ViewGroup messageParent = (ViewGroup) mTvMessage.getParent();
                int messageIndex = messageParent.indexOfChild(mTvMessage);
                messageParent.removeView(mTvMessage);
                messageParent.addView(
                        contentView, messageIndex, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window width is fixed at 250dp converted to pixels, whatever the screen width.
            params.width = DensityUtil.dipToPx(250.0F);
            window.setAttributes(params);
            return dialog;
        }
    }

    /**
     * Same dialog as showCopyDialog with copying off, so confirm only dismisses.
     */
    public static void showIndicateDialog(final Context context, String title, final String content) {
        showCopyDialog(false, context, title, content);
    }

    public static void showCopyDialog(final boolean isCopy, final Context context, String title, final String content) {

        // Only a positive button is set, so the cancel button is hidden and the confirm button
        // takes the single-button background.
        SaveProgressDialog.Builder builder = new SaveProgressDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Copying happens only when isCopy is true and the content is not empty. It puts
                // the content on the clipboard as plain text labelled "text" and shows a toast.
                // The dialog is dismissed in every case.
                if (isCopy && !StringUtils2.isEmpty(content)) {
                    //设置剪切板内容
                    ClipData myClip = ClipData.newPlainText("text", content);
                    ClipboardManager ssmClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ssmClipboard.setPrimaryClip(myClip);
                    ToastUtil.show(context, "复制成功");
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
