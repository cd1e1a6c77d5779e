/*
 * Handles a subjective question page where the answer is typed as a draft or dictated through the
 * iFlytek SpeechRecognizer. newInstance puts the question, position and total into arguments.
 * initView reads them back, sets up the recognizer and title, and wires buttons that switch
 * between draft, voice and keyboard panels, reporting each mode through PositionCallback. Tapping
 * record first makes sure RECORD_AUDIO is granted through EasyPermissions and then starts a
 * listening session. The session's partial results are kept by their sn, and their joined text is
 * posted as a RecordAnswerEvent on the last one. Keyboard and panel changes are broadcast as
 * InputMethodEvent, which this fragment also consumes to lift its own root view.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.QuestionReadBaseBinding;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.InputMethodEvent;
import com.cybevel.cloudinstitute.event.RecordAnswerEvent;
import com.cybevel.cloudinstitute.event.RecordAudioGoEvent;
import com.cybevel.cloudinstitute.event.RecordAudioStopEvent;
import com.cybevel.cloudinstitute.event.SpeechRecognizerStopEvent;
import com.cybevel.cloudinstitute.interf.PositionCallback;
import com.cybevel.cloudinstitute.util.KeyboardUtils2;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.SpeechResultParser;
import com.cybevel.cloudinstitute.util.TestPaperUtil;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.MicrophoneDialogView;
import com.cybevel.cloudinstitute.view.NoMicrophoneDialogView;
import com.cybevel.cloudinstitute.view.TripsPopupView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 问答填空结果录入
 */
public class RecordAudioFragment extends Fragment implements
        DoExameAnswerFragment.TextChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Set from getActivity in onCreateView. Callbacks check it for null before showing toasts.
     */
    private Context context;
    private int position;
    private int totalPage;

    private QuestionReadBaseBinding binding;
    /**
     * Last shown soft keyboard height in pixels. It is only tested for being positive, which
     * switches the draft and voice panels to a fixed 258dp height.
     */
    private int keyboardHeight;

    private DoExameBean doExameBean;
    private PositionCallback callback;
    private TripsPopupView tripsPopup;
    private SpeechRecognizer speechRecognizer;
    /**
     * Level drawable taken from ivVolume in initRecognizer. Drawable levels run from 0 to 10000.
     */
    private Drawable volumeDrawable;
    //key为返回的 sn
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    //默认在线识别
    private String engineType = "cloud";
    private String resultType = "json";
    private StringBuffer resultBuffer = new StringBuffer();
    /**
     * Kept so that onDestroyView can remove the keyboard listener from the activity.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    //监听器实现
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            // Volume is mapped linearly with a floor of 1888. For example, volume 0 gives 1888, 30
            // gives 7888, and 41 gives 10088, which is clamped to 10000.
            int level = volume * 200 + 1888;
            if (level > 10000) {
                volumeDrawable.setLevel(10000);
            } else {
                volumeDrawable.setLevel(level);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            showRecordingUi();
        }

        @Override
        public void onEndOfSpeech() {
            // resetRecordingUi also calls stopListening, so the end of speech closes the session
            // as well as the panel.
            resetRecordingUi();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            handleResult(recognizerResult, isLast);
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error returns the page to the idle panel before the SDK's message is shown.
            resetRecordingUi();
            if (context != null) {
                Toast.makeText(context, speechError.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }
    };
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only a nonzero init code is logged; the fragment continues in either case.
            if (code != 0) {
                LogUtils.logVerbose("初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is ignored and the view is not attached here. initView relies on both
        // binding and arguments, so it must run after the inflate.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_record_audio, null, false);
        context = getActivity();
        initView();
        return binding.getRoot();
    }

    /**
     * The three argument keys are read back in initView. A fragment built any other way has no
     * arguments, and initView would fail on them.
     */
    public static RecordAudioFragment newInstance(DoExameBean doExameBean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", doExameBean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        RecordAudioFragment fragment = new RecordAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        doExameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        totalPage = getArguments().getInt("intent_key_total_page");

        // The "voice" preference stays true until the voice tip popup is dismissed. Until then,
        // the word count stays hidden.
        boolean currentSchoolVoice = SPUtils.getInstance().getBoolean("voice", true);
        if (currentSchoolVoice) {
            binding.tvWordCount.setVisibility(View.GONE);
        } else {
            binding.tvWordCount.setVisibility(View.VISIBLE);
        }

        initRecognizer();
        showQuestionTitle();

        binding.ivVolume.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        binding.tvToggleQuestion.setOnClickListener(view -> {
            // The button's current label is the only record of the page state. The continue label
            // means tapping returns to answering and reports 1. Any other label opens the draft
            // panel and reports 2.
            if (TextUtils.equals(binding.tvToggleQuestion.getText(), "继续作答")) {
                binding.tvToggleQuestion.setText("查看问题");
                KeyboardUtils2.closeKeyboardIfOpen(getActivity());
                if (callback != null) {
                    callback.onPositionSelected(2);
                }
            } else {
                binding.tvToggleQuestion.setText("继续作答");
                KeyboardUtils2.setDecorOffset(1);
                // A zero height tells every InputMethodEvent subscriber, this fragment included,
                // to drop its view back to the bottom edge.
                InputMethodEvent event = new InputMethodEvent();
                event.setHeight(0);
                EventBus.getDefault().post(event);
                RecordAudioStopEvent stopEvent = new RecordAudioStopEvent();
                stopEvent.setStopHight(50);
                EventBus.getDefault().post(stopEvent);
                KeyboardUtils2.focusAndHideKeyboard(getActivity());
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.layoutDraft.setVisibility(View.VISIBLE);
                binding.layoutVoice.setVisibility(View.GONE);
                // A fixed panel height is only applied once a keyboard has been seen. Otherwise
                // the layout's own height is kept.
                if (keyboardHeight > 0) {
                    setViewHeight(binding.layoutDraft, 258);
                }
                // Switching to the draft panel ends any dictation in progress.
                resetRecordingUi();

                if (callback != null) {
                    callback.onPositionSelected(1);
                }
            }
            EventAnalytics.track("subjective_questions_begin_answer_check_draft_click");
        });

        binding.ivVoice.setOnClickListener(view -> {
            KeyboardUtils2.setDecorOffset(2);
            InputMethodEvent event = new InputMethodEvent();
            event.setHeight(0);
            EventBus.getDefault().post(event);
            RecordAudioStopEvent stopEvent = new RecordAudioStopEvent();
            stopEvent.setStopHight(50);
            EventBus.getDefault().post(stopEvent);
            KeyboardUtils2.focusAndHideKeyboard(getActivity());
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.layoutDraft.setVisibility(View.GONE);
            binding.layoutVoice.setVisibility(View.VISIBLE);
            if (keyboardHeight > 0) {
                setViewHeight(binding.layoutVoice, 258);
            }
            binding.tvToggleQuestion.setText("查看问题");
            // The callback modes here are 1 for the draft panel, 2 for returning to the answer,
            // and 3 for the voice panel.
            if (callback != null) {
                callback.onPositionSelected(3);
            }
            EventAnalytics.track("subjective_questions_begin_answer_voice_click");
        });

        binding.ivKeyboard.setOnClickListener(view -> {
            KeyboardUtils2.closeKeyboardIfOpen(getActivity());
            binding.tvToggleQuestion.setText("查看问题");
            // Switching to the keyboard also stops any running dictation.
            resetRecordingUi();
            EventAnalytics.track("subjective_questions_begin_answer_keyboard_click");
        });

        binding.tvContinue.setOnClickListener(view -> {
            KeyboardUtils2.closeKeyboardIfOpen(getActivity());
            binding.tvToggleQuestion.setText("查看问题");
            EventAnalytics.track("subjective_questions_begin_answer_continue_click");
        });

        // 拦截点击
        binding.layoutMask.setOnClickListener(view -> {

        });

        // Created once. The dismiss handler sets it to null, which stops later keyboard openings
        // from showing the tip again.
        tripsPopup = new TripsPopupView(context);
        keyboardLayoutListener = KeyboardUtils2.addKeyboardListener(getActivity(), new KeyboardUtils2.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height, int keyboardType) {
                Log.i("onSoftInputShow: ", SizeUtils.px2dp(height) + " - ");
                // The field keeps pixels, while the posted event carries the height converted to
                // dp.
                keyboardHeight = height;
                binding.layoutBottom.setVisibility(View.GONE);

                InputMethodEvent event = new InputMethodEvent();
                event.setHeight(SizeUtils.px2dp(height));
                EventBus.getDefault().post(event);

                // While the tip is still pending, each keyboard opening anchors it on the voice
                // icon. Dismissing it stores false, reveals the word count and drops the popup.
                boolean currentSchoolVoice = SPUtils.getInstance().getBoolean("voice", true);
                if (currentSchoolVoice) {
                    if (tripsPopup == null) {
                        return;
                    }
                    tripsPopup.showOnAnchor(binding.ivVoice, 1, 4);
                    tripsPopup.setOnDismissListener(() -> {
                        SPUtils.getInstance().put("voice", false);
                        binding.tvWordCount.setVisibility(View.VISIBLE);
                        tripsPopup = null;
                    });
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight, int keyboardType) {
                Log.i("KeyboardMethodUtils: ", keyboardHeight + " - " + keyboardType);
                InputMethodEvent event = new InputMethodEvent();
                event.setHeight(0);
                EventBus.getDefault().post(event);
                // Types 1 and 2 show the bottom bar and type 0 hides it; any other type leaves it
                // as it is. The keyboardHeight parameter shadows the field and is only logged.
                if (keyboardType == 1) {
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                } else if (keyboardType == 2) {
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                } else if (keyboardType == 0) {
                    binding.layoutBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showQuestionTitle() {
        String typeName = TestPaperUtil.buildTypeName(doExameBean);
        binding.tvQuestionType.setText(typeName);
        String picTitle = doExameBean.getPic_title();
        final String pTagStart = "<p>";
        final String pTagEnd = "</p>";
        // Only one outer paragraph pair is stripped, and only when both ends are present. For
        // example, "<p>Q</p>" becomes "Q", while "<p>Q" is passed on unchanged. Null is passed
        // through as well.
        if (picTitle != null && picTitle.startsWith(pTagStart) && picTitle.endsWith(pTagEnd)) {
            picTitle = picTitle.substring(pTagStart.length(), picTitle.length() - pTagEnd.length());
        }
        RichTextUtils.setRichParagraphText(binding.tvQuestionTitle, picTitle);
    }

    private void setViewHeight(View view, int height) {
        // New FrameLayout params replace the view's existing ones, with full width and the given
        // dp converted to pixels as the height.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.height = DensityUtil.dp2px(height);
        view.setLayoutParams(flp);
    }

    /**
     * Request code 122 is left to the annotated requestRecordAudio, which starts the dictation.
     * Other codes clear the earlier segments before starting, just as a tap does.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (requestCode == 122) {
            // requestRecordAudio runs for this code through @AfterPermissionGranted
            return;
        }
        // 设置参数
        resultMap.clear();
        setRecognizerParams();
        // 进行语音听写
        speechRecognizer.startListening(recognizerListener);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    private void handleResult(RecognizerResult results, boolean isLast) {
        // The text comes from the parser, while the sn is read separately from the raw JSON. If
        // parsing fails, sn stays null, and HashMap stores that entry under the null key.
        String text = SpeechResultParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are keyed by sn, so a repeated sn replaces its earlier text but keeps its first
        // position. For example, sn 1 "ab" and sn 2 "cd" join to "abcd". A later sn 1 "ax" then
        // gives "axcd".
        resultMap.put(sn, text);

        // A local buffer is rebuilt from the whole map on each result. Only the final join is
        // posted; intermediate joins are dropped.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        if (isLast) {
            RecordAnswerEvent event = new RecordAnswerEvent();
            event.setRecordText(resultBuffer.toString());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 参数设置
     */
    public void setRecognizerParams() {
        // Clearing "params" first resets earlier settings, so each session starts from the same
        // configuration.
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", engineType);
        speechRecognizer.setParameter("result_type", resultType);
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        // In the iFlytek SDK, vad_bos and vad_eos are silence timeouts in milliseconds, before
        // speech starts and after it ends.
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "2000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.setParameter("audio_format", "wav");
        // Each session writes its audio to the same file under external storage, replacing the
        // previous recording.
        speechRecognizer.setParameter("asr_audio_path",
                Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    public void onEventMainThread(SpeechRecognizerStopEvent event) {
        if (event != null) {
            // Another component can end dictation through this event; resetting also stops the
            // recognizer.
            resetRecordingUi();
        }
    }

    private void resetRecordingUi() {
        volumeDrawable.setLevel(0);
        binding.layoutRecordIdle.setVisibility(View.VISIBLE);
        binding.layoutRecording.setVisibility(View.GONE);
        binding.tvRecordHint.setText("点击按钮，录入语音");

        // This is called on end of speech, on errors and on panel switches, so stopListening may
        // run when no session is active.
        speechRecognizer.stopListening();
    }

    private void showRecordingUi() {
        binding.layoutRecordIdle.setVisibility(View.GONE);
        binding.layoutRecording.setVisibility(View.VISIBLE);
        // The cast requires gifRecording to hold a GifDrawable, and it fails with a
        // ClassCastException otherwise.
        GifDrawable sw = (GifDrawable) binding.gifRecording.getDrawable();
        sw.start();
        binding.tvRecordHint.setText("持续录入中…");
    }

    private void initRecognizer() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity().getApplicationContext(), initListener);
        // Captured before any recognizer callback can fire, since both onVolumeChanged and
        // resetRecordingUi use it.
        volumeDrawable = binding.ivVolume.getDrawable();
        binding.ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请麦克风权限
                requestRecordAudio();
                EventAnalytics.track("subjective_questions_begin_answer_voice_input_click");
            }
        });
    }

    /**
     * EasyPermissions calls this again once request 122 is granted, so a tap that had to ask for
     * the microphone still ends up here.
     */
    @AfterPermissionGranted(122)
    private void requestRecordAudio() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
            // Already have permission, do the thing
            if (SpeechRecognizer.getRecognizer().isListening()) {
                resetRecordingUi();
            } else {
                // 设置参数
                resultMap.clear();
                setRecognizerParams();
                // 进行语音听写
                speechRecognizer.startListening(recognizerListener);
            }
        } else {
            // The "microphone" preference, false by default, chooses between a dialog that asks
            // for the permission and one that opens this app's system settings page.
            boolean currentShowToast = SPUtils.getInstance().getBoolean("microphone", false);
            if (!currentShowToast) {
                new XPopup.Builder(context)
                        .asCustom(new MicrophoneDialogView(context,
                                () -> ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        122)))
                        .show();
            } else {
                new XPopup.Builder(context)
                        .asCustom(new NoMicrophoneDialogView(context, () -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + context.getPackageName());
                            intent.setData(uri);
                            context.startActivity(intent);
                        }))
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and rerun the method annotated for request 122.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Every permission reports that no rationale should be shown.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // greenrobot EventBus rejects a second register of the same subscriber, hence the check
        // before registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground posts a zero height so that views lifted for the keyboard return
        // to the bottom. This fragment is still registered until onStop.
        InputMethodEvent event = new InputMethodEvent();
        event.setHeight(0);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The global layout listener lives on the activity, so it is removed here to stop it from
        // touching this view's binding after the view is destroyed.
        if (keyboardLayoutListener != null) {
            KeyboardUtils2.unregisterSoftInputChangedListener(getActivity(), keyboardLayoutListener);
        }
        // The recognizer is the SDK's shared instance that other question pages still use, so
        // only this page's session is cancelled; it is not destroyed.
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
    }

    public void onEventMainThread(RecordAudioGoEvent event) {
        // Setting the label to the continue text means the next toggle tap goes back to answering.
        binding.layoutBottom.setVisibility(View.GONE);
        KeyboardUtils2.focusAndHideKeyboard(getActivity());
        binding.tvToggleQuestion.setText("继续作答");
    }

    public void onEventMainThread(InputMethodEvent event) {
        // The root view is pinned to the bottom with a margin equal to the event height in dp. For
        // example, 0 gives no margin and 300 gives dp2px(300). Its params are replaced with
        // FrameLayout params.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM;
        flp.bottomMargin = DensityUtil.dp2px(event.getHeight());
        binding.getRoot().setLayoutParams(flp);
    }

    @Override
    public void onTextChanged(String s) {
        if (binding != null) {
            // The count is shown against 2000 characters, for example "15/2000" for 15 characters.
            // Before the view exists, the binding is null and the update is skipped.
            binding.tvWordCount.setText(s.length() + "/2000");
        }
    }

    public void setCallback(PositionCallback callback) {
        // The callback is optional, and every use of it checks for null.
        this.callback = callback;
    }
}
