// Stand-in for the Aliyun VOD player SDK (com.aliyun.player): only the members the app calls.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;

/** Player states and events. */
public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }
}
