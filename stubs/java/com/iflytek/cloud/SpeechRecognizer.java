// Stand-in for the iFlytek speech SDK (MSC, com.iflytek.cloud): only the members the app calls.
// No speech engine here: initialisation reports an error code, and every dictation ends at once
// in the listener's onError.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    /** The engine component is not installed. */
    private static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private static SpeechRecognizer recognizer;

    private SpeechRecognizer() {
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            listener.onInit(ERROR_COMPONENT_NOT_INSTALLED);
        }
        return recognizer;
    }

    public static SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (listener != null) {
            listener.onError(new SpeechError(ERROR_COMPONENT_NOT_INSTALLED, "speech engine not installed"));
        }
        return ERROR_COMPONENT_NOT_INSTALLED;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }
}
