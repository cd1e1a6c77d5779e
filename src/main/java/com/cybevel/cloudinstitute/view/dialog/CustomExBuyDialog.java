/*
 * Builds and shows a confirm-style dialog from the customdialog_exbuy layout, with an optional
 * title, either a text message or a custom view, and up to three buttons. Callers fill a Builder
 * with texts and listeners and then call create(), which inflates the layout, binds the buttons,
 * hides the parts left unset and fixes the window width. create() does not show the dialog, so the
 * caller must call show(). The static helpers wrap this flow for a one-button notice whose confirm
 * button may also copy the message to the clipboard.
 */
package com.cybevel.cloudinstitute.view.dialog;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * The constructors only pass through to Dialog. All layout and button wiring happens in
 * Builder.create(), so a dialog built directly with new has no content.
 */
@SuppressLint("WrongViewCast")
public class CustomExBuyDialog extends Dialog {
    public CustomExBuyDialog(Context context) {
        super(context);
    }

    public CustomExBuyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Shows content as a one-button notice. Passing false means the confirm button only closes the
     * dialog and never touches the clipboard.
     */
    public static void showIndicateDialog(Context mContext, String title, final String content) {
        showCopyDialog(false, mContext, title, content);
    }

    /**
     * Sets a title, a message and only a positive button, then shows the dialog at once. Because
     * no negative or neutral text is set, create() hides the left and middle buttons and gives the
     * confirm button the single-button background, so the user sees exactly one button.
     */
    public static void showCopyDialog(final boolean isCopy, final Context context, String title, final String content) {
        final CustomExBuyDialog.Builder customBuilder = new CustomExBuyDialog.Builder(context);
        customBuilder.setTitle(title);
        customBuilder.setMessage(content);
        customBuilder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    // A supplied listener replaces the default dismiss behaviour, so this listener
                    // has to close the dialog itself. It does so at the end on every path.
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCopy) {
                            // When the content is empty, the copy and the toast are skipped, but
                            // the dialog still closes below.
                            if (!StringUtils2.isEmpty(content)) {
                                ClipData clipData = ClipData.newPlainText("text", content);
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUtil.showToast(context, "复制成功");
                            }
                        }
                        dialog.dismiss();
                    }
                });

        CustomExBuyDialog dialog = customBuilder.create();
        dialog.show();
    }

    /**
     * Holds texts, listeners and an optional content view, and draws nothing until create(). The
     * Button, LinearLayout and TextView fields are filled only inside create() and stay null
     * before it. After each create() they point at that call's views.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener mConfirmListener;
        private DialogInterface.OnClickListener mCancelListener;
        private DialogInterface.OnClickListener mNeutralListener;
        private String message;
        private String title;
        private String mConfirmBtnText;
        private String mCancelBtnText;
        private String mNeutralBtnText;
        private View contentView;
        private Button mBtnLeft, mBtnRight, mBtnMedium;
        private LinearLayout mLinearLine, mLinearSecondLine;
        private TextView mTvTitle, mTvMessage;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource-id overloads resolve the text right away through context.getText and store
         * it as a String. From then on it is treated the same as text from the String overloads.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Returns null until create() has run, because mTvMessage is only looked up there.
         */
        public TextView getMessageView() {
            return mTvMessage;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The positive text also decides the layout in create(). A null text hides the right
         * button and the second divider line.
         */
        public Builder setPositiveButton(int confirmBtnText, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = (String) context.getText(confirmBtnText);
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirmBtnText, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = confirmBtnText;
            this.mConfirmListener = listener;
            return this;
        }

        /**
         * A null cancel text makes create() hide the left button. The confirm button then takes
         * the single-button background.
         */
        public Builder setNegativeButton(int cancelBtnText, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = (String) context.getText(cancelBtnText);
            this.mCancelListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancelBtnText, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = cancelBtnText;
            this.mCancelListener = listener;
            return this;
        }

        /**
         * The neutral button is shown only when the neutral, positive and negative texts are all
         * set. Setting the neutral text alone leaves it hidden.
         */
        public Builder setNeutralButton(int neutralBtnText, DialogInterface.OnClickListener listener) {
            this.mNeutralBtnText = (String) context.getText(neutralBtnText);
            this.mNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralBtnText, DialogInterface.OnClickListener listener) {
            this.mNeutralBtnText = neutralBtnText;
            this.mNeutralListener = listener;
            return this;
        }

        /**
         * Acts on the button found by the latest create(), so it only works after create() has
         * run. The color argument is a resource id that is resolved through UiUtils.getColor.
         */
        public Builder setLeftTextColor(int color) {
            mBtnLeft.setTextColor(UiUtils.getColor(color));
            return this;
        }

        public Builder setRightTextColor(int color) {
            mBtnRight.setTextColor(UiUtils.getColor(color));
            return this;
        }

        /**
         * TextView.setTextSize with one argument reads the size in scaled pixels (sp).
         */
        public Builder setMessageTextSize(int size) {
            mTvMessage.setTextSize(size);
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

        /**
         * Inflates a fresh layout and dialog on each call, binds the stored texts and listeners,
         * and returns the dialog without showing it. The buttons are set up in a fixed order:
         * neutral, then positive, then negative. When only one of positive and negative is set,
         * that remaining button gets the single-button background.
         */
        @SuppressLint("WrongViewCast")
        public CustomExBuyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // R.style.mystyle is the theme applied to the dialog window.
            final CustomExBuyDialog dialog = new CustomExBuyDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.customdialog_exbuy, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mTvTitle = (TextView) layout.findViewById(R.id.title);
            mTvMessage = (TextView) layout.findViewById(R.id.message);
            mBtnRight = (Button) layout.findViewById(R.id.confirm_btn);
            mBtnMedium = (Button) layout.findViewById(R.id.neutral_btn);
            mBtnLeft = (Button) layout.findViewById(R.id.cancel_btn);
            mLinearLine = (LinearLayout) layout.findViewById(R.id.single_line);
            mLinearSecondLine = (LinearLayout) layout.findViewById(R.id.second_line);

            // The title is assigned even when it is blank. The check below then hides the title
            // view and centers the message so the body stands on its own.
            mTvTitle.setText(title);
            mTvTitle.getPaint().setFakeBoldText(true);
            if (title == null || title.trim().length() == 0) {
                mTvTitle.setVisibility(View.GONE);
                mTvMessage.setGravity(Gravity.CENTER);
            }

            // Example: with confirm and cancel texts set but no neutral text, the middle button
            // and its divider line are hidden and two buttons remain.
            if (mNeutralBtnText != null && mConfirmBtnText != null && mCancelBtnText != null) {
                mBtnMedium.setText(mNeutralBtnText);
                // Each button wraps its DialogInterface listener with this dialog and the matching
                // BUTTON_ constant. With no listener, a click just dismisses the dialog. A
                // supplied listener does not dismiss unless it does so itself.
                if (mNeutralListener != null) {
                    mBtnMedium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNeutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                } else {
                    mBtnMedium.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                mBtnMedium.setVisibility(View.GONE);
                mLinearLine.setVisibility(View.GONE);
            }

            if (mConfirmBtnText != null) {
                mBtnRight.setText(mConfirmBtnText);
                if (mConfirmListener != null) {
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                } else {
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // 如果不设置Positive按钮，则要隐藏Positive按钮
                mBtnRight.setVisibility(View.GONE);
                mLinearSecondLine.setVisibility(View.GONE);
                mBtnLeft.setBackgroundResource(R.drawable.single_btn_select);
            }
            if (mCancelBtnText != null) {
                mBtnLeft.setText(mCancelBtnText);
                if (mCancelListener != null) {
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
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
                // This mirrors the positive case: with no cancel text, the confirm button takes
                // the single-button background. If neither text is set, both buttons and the
                // second line end up hidden.
                mBtnLeft.setVisibility(View.GONE);
                mLinearSecondLine.setVisibility(View.GONE);
                mBtnRight.setBackgroundResource(R.drawable.single_btn_select);
            }
            // A text message wins over a custom content view. contentView is used only when
            // message is null, and it then takes the place of the R.id.message view.
            if (message != null) {
                mTvMessage.setText(message);
            } else if (contentView != null) {
                // The custom view is inserted at the message view's index in its parent, so it
                // keeps the message's place in the layout. It is laid out as wrap_content in both
                // directions.
                ViewGroup messageParent = (ViewGroup) mTvMessage.getParent();
                int messageIndex = messageParent.indexOfChild(mTvMessage);
                messageParent.removeView(mTvMessage);
                messageParent.addView(contentView, messageIndex, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            Window mWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // The width is fixed at 310 dp converted to pixels. The height keeps whatever value
            // the window attributes already held.
            lp.width = DensityUtil.dpToPx(310.0F);//定义宽度
            mWindow.setAttributes(lp);
            return dialog;
        }

    }

}
