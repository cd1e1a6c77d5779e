// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack4;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.PersonData;
import com.tencent.qcloud.tim.uikit.view.RemindSpan;

/** Text box with a "more" button and a send button; typing "@" asks for a user to remind. */
public class InputLayout extends LinearLayout {

    /** Request code of the photo picker; the host gives the picked uri back through its callback. */
    public static final int REQUEST_CODE_PHOTO = 1012;

    /** Called when "@" is typed, with its position in the text. */
    public interface OnRemindListener {
        void onRemind(int position);
    }

    /** Sends what the input built. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText textInput;
    private final Button moreButton;
    private final Button sendButton;
    private OnRemindListener remindListener;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        moreButton = new Button(context);
        moreButton.setText("+");
        textInput = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(moreButton);
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (remindListener != null && count == 1 && s.charAt(start) == '@') {
                    remindListener.onRemind(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public EditText getInputText() {
        return textInput;
    }

    /** There is no voice input here, so there is nothing to hide. */
    public void disableAudioInput(boolean disable) {
    }

    public void replaceMoreInput(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    public void setOnRemindListener(OnRemindListener listener) {
        remindListener = listener;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Opens the photo picker from the host; the picked image is sent as an image message. */
    public void startSendPhoto2(IUIKitCallBack4 host) {
        host.setCallback(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data != null && messageHandler != null) {
                    messageHandler.sendMessage(MessageInfoUtil.buildImageMessage(data.toString()));
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        host.getActivity().startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    /** Puts the reminded user's name at the cursor, right after the typed "@". */
    public void addRemind(PersonData person) {
        Editable text = textInput.getText();
        int position = Math.max(textInput.getSelectionStart(), 0);
        SpannableString name = new SpannableString(person.getName());
        name.setSpan(new RemindSpan(getContext(), person, textInput.getTextSize(), textInput.getLineHeight()),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(position, name);
        text.insert(position + name.length(), " ");
    }

    private void sendText() {
        String text = textInput.getText().toString().trim();
        if (text.isEmpty() || messageHandler == null) {
            return;
        }
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        textInput.setText("");
    }
}
