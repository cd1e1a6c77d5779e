/*
 * Provides a dialog with a title, a message or custom body, and up to three buttons. The static
 * helpers build a single confirm-button dialog that can also copy its message to the clipboard.
 * Builder collects the texts and listeners first, and create then inflates customdialog.xml, hides
 * the parts that were not set, wires the buttons and fixes the width at 250 dp. The style setters
 * on Builder act on views that only exist after create, so they must be called after create and
 * before show. A button with no listener dismisses the dialog; a button with a listener leaves
 * dismissing to that listener.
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
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * 描述：自定义Dialog
 */
@Deprecated
@SuppressLint("WrongViewCast")
public class CustomDialog extends Dialog {
	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 提示框：只包括内容和确定按钮，点击确定直接消失
	 * @param context
	 * @param title
	 * @param message
	 */
	public static void showIndicateDialog(Context context, String title, String message){
		// With isCopy false, a click on confirm only dismisses the dialog.
		showCopyDialog(false, context, title, message);
	}

	/**
	 * 提示框：只包括内容和确定按钮
	 * @param isCopy
	 * @param context
	 * @param title
	 * @param message
	 */
	public static void showCopyDialog(final boolean isCopy, final Context context, String title, final String message){
		// Only a positive button is set, so the cancel and neutral buttons are hidden and confirm
		// gets the single-button background.
		Builder dialog = new Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// The message is copied only when copying is requested and the message is not
				// empty, and the toast confirms the copy.
				if(isCopy && !StringUtils2.isEmpty(message)){
					ClipData clipData = ClipData.newPlainText("text", message);
					ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboardManager.setPrimaryClip(clipData);
					ToastUtil.showToast(context, "复制成功");
				}
				dialogInterface.dismiss();
			}
		});
		dialog.create().show();
	}

	public static class Builder {
		private String title;
		private String message;
		private Context context;
		private String mConfirmBtnText;
		private String mCancelBtnText;
		private String mNeutralBtnText;
		private DialogInterface.OnClickListener mConfirmListener;
		private DialogInterface.OnClickListener mCancelListener;
		private DialogInterface.OnClickListener mNeutralListener;

		private TextView mTvTitle;
		private TextView mTvMessage;
		private View contentView;
		private Button mBtnRight;
		private Button mBtnMedium;
		private Button mBtnLeft;

		private LinearLayout mLinearLine;
		private LinearLayout mLinearSecondLine;

		public Builder(Context ctx) {
			this.context = ctx;
		}

		/**
		 * 设置消息内容
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		/**
		 * 设置消息内容
		 */
		public Builder setMessage(int textId) {
			// textId must name a plain string resource, because the CharSequence from getText is
			// cast to String.
			this.message = (String)context.getText(textId);
			return this;
		}

		/**
		 * 获取message textview 以做特殊处理(比如消息长度很长，需要滚动)
		 * @return
		 */
		public TextView getMessageView(){
			// Returns null until create has run, since mTvMessage is assigned only there.
			return mTvMessage;
		}

		/**
		 * 设置标题
		 */
		public Builder setTitle(int titleId) {
			this.title = (String) context.getText(titleId);
			return this;
		}

		/**
		 * 设置标题
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置AlertDialog的布局
		 * 
		 * @param v
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * 设置确定按钮 和 监听
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			this.mConfirmBtnText = (String) context.getText(textId);
			this.mConfirmListener = listener;
			return this;
		}
		/**
		 * 设置确定按钮 和 监听
		 */
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.mConfirmBtnText = text;
			this.mConfirmListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮 和 监听
		 */
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			this.mCancelBtnText = (String) context.getText(textId);
			this.mCancelListener = listener;
			return this;
		}
		/**
		 * 设置取消按钮 和 监听
		 */
		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.mCancelBtnText = text;
			this.mCancelListener = listener;
			return this;
		}
		/**
		 * 设置第三个按钮 和 监听
		 */
		public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
			this.mNeutralBtnText = (String) context.getText(textId);
			this.mNeutralListener = listener;
			return this;
		}
		/**
		 * 设置第三个按钮 和 监听
		 */
		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			this.mNeutralBtnText = text;
			this.mNeutralListener = listener;
			return this;
		}

		/**
		 * set the left button text color
		 * @param color:用的资源文件里面set的值，非已获取到的color值（例：ContextCompat.getColor(this, android.R.color.darker_gray)）
		 * @return this
		 */
		public Builder setLeftTextColor(int color) {
			// mBtnLeft is assigned in create, so calling this before create throws
			// NullPointerException.
			this.mBtnLeft.setTextColor(UiUtils.getColor(color));
			return this;
		}

		/**
		 * set the right button text color
		 * @param color color resource id of the right button text
		 * @return this
		 */
		public Builder setRightTextColor(int color) {
			this.mBtnRight.setTextColor(UiUtils.getColor(color));
			return this;
		}
		public Builder setMessageTextSize(int size){
			// Sizes are in scaled sp units.
			this.mTvMessage.setTextSize(size);
			return this;
		}
		public Builder setMessageColor(int color){
			this.mTvMessage.setTextColor(UiUtils.getColor(color));
			return this;
		}
		public Builder setTitleColor(int color){
			this.mTvTitle.setTextColor(UiUtils.getColor(color));
			return this;
		}




		@SuppressLint("WrongViewCast")
		public CustomDialog create() {
			// Each create inflates a fresh layout and reassigns the view fields, so the style
			// setters affect the most recently created dialog.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(
					context, R.style.mystyle);
			View layout = inflater.inflate(R.layout.customdialog, null);

			// add a content view
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mTvTitle = (TextView) layout.findViewById(R.id.title);
			mTvMessage = (TextView) layout.findViewById(R.id.message);
			mBtnRight = (Button) layout.findViewById(R.id.confirm_btn);
			mBtnMedium = (Button) layout.findViewById(R.id.neutral_btn);
			mBtnLeft = (Button) layout.findViewById(R.id.cancel_btn);

			mLinearLine = (LinearLayout) layout.findViewById(R.id.single_line);
			mLinearSecondLine = (LinearLayout) layout.findViewById(R.id.second_line);

			mTvTitle.setText(title);
			// Fake bold makes the title bold through its paint, without switching the typeface.
			mTvTitle.getPaint().setFakeBoldText(true);
			// A null or whitespace-only title hides the title row and centers the message text.
			if (title == null || title.trim().length() == 0) {
				mTvTitle.setVisibility(View.GONE);
				mTvMessage.setGravity(Gravity.CENTER);
			}

			// the neutral button is only shown together with both other buttons
			if (mNeutralBtnText != null && mConfirmBtnText != null && mCancelBtnText != null) {
				mBtnMedium.setText(mNeutralBtnText);
				if (mNeutralListener != null) {
					mBtnMedium.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mNeutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				} else {
					mBtnMedium.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			}else{
				mBtnMedium.setVisibility(View.GONE);
				// The single_line divider belongs to the middle button and is hidden together with
				// it.
				mLinearLine.setVisibility(View.GONE);
			}
			// set the confirm button
			if (mConfirmBtnText != null) {
				// set the confirm button
				mBtnRight.setText(mConfirmBtnText);
				// With a listener, the click does not dismiss the dialog; the listener receives
				// the dialog and BUTTON_POSITIVE and must dismiss it itself.
				if (mConfirmListener != null) {
					mBtnRight.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mConfirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				} else {
					mBtnRight.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				mBtnRight.setVisibility(View.GONE);
				// Without confirm, the second_line divider goes and the left button takes the
				// single-button background.
				mLinearSecondLine.setVisibility(View.GONE);
				mBtnLeft.setBackgroundResource(R.drawable.single_btn_select);
			}
			// set the cancel button
			if (mCancelBtnText != null) {
				mBtnLeft.setText(mCancelBtnText);
				if (mCancelListener != null) {
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener receives BUTTON_NEGATIVE, the same way the Android
							// AlertDialog constant is used.
							mCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				} else {
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				mBtnLeft.setVisibility(View.GONE);
				mLinearSecondLine.setVisibility(View.GONE);
				mBtnRight.setBackgroundResource(R.drawable.single_btn_select);
			}

			// set the content message
			if (message != null) {
				mTvMessage.setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body, in the message's place: with its id and
				// params, so the views placed against the message stay placed against it
				ViewGroup messageParent = (ViewGroup) mTvMessage.getParent();
				int messageIndex = messageParent.indexOfChild(mTvMessage);
				messageParent.removeView(mTvMessage);
				// Any id that contentView already had is replaced by R.id.message.
				contentView.setId(R.id.message);
				messageParent.addView(
								contentView,
								messageIndex,
								mTvMessage.getLayoutParams());
			}

			dialog.setContentView(layout);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Only the width is set: 250 dp, which is 750 px at density 3; the height keeps its
			// window default.
			lp.width = DensityUtil.dpToPx(250.0F);
			dialogWindow.setAttributes(lp);
			return dialog;
		}
	}

}
