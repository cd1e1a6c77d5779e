/*
 * A LinearLayout wrapping one TextView that shows a countdown to a date-time, an elapsed-time
 * counter, or fixed text, depending on the mode in mCountDownType. In countdown mode,
 * startCountDown splits the time span into day, hour, minute and second fields and starts a worker
 * thread. That thread posts a message every second to a main-looper handler, which decrements the
 * fields through computeTime, renders prefix + time + postfix, and calls the finish listener at
 * zero. In elapsed mode, a Runnable re-posts itself every 1000 ms and adds 1000 to
 * mStartedCountTime until it passes mTestTotalTimeMills. setContDownType must come before
 * setTestTotalTimeMills and startCountDown.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDownView extends LinearLayout {
    /**
     * Mode values for mCountDownType: SURPLUS (the default) counts down to a date, STARTED counts
     * up in milliseconds, and NORMAL, set by setNormalText, stops both tick paths from rendering
     * text.
     */
    public static final int COUNTDOWN_TYPE_SURPLUS = 1;
    public static final int COUNTDOWN_TYPE_STARTED = 2;
    public static final int COUNTDOWN_TYPE_NORMAL = 3;

    /**
     * Shared by the worker thread when posting and by removeMessages when cancelling queued ticks.
     */
    private static final int COUNTDOWN_WHAT = 1;

    private TextView mTvCountDown;
    private Context mContext;

    /**
     * Elapsed milliseconds in STARTED mode; setContDownType adds to it, so repeated calls
     * accumulate until clearCountDownView resets it to 0.
     */
    protected int mStartedCountTime;

    private int mCountDownType = COUNTDOWN_TYPE_SURPLUS;

    /**
     * Remaining time split into units; computeTime keeps hour in 0-23 and minute and second in
     * 0-59 by borrowing from the next unit.
     */
    private long mDay, mHour, mMinute, mSecond;

    /**
     * Limit for the elapsed counter; with the default 0 and a start of 0, the first tick shows
     * 1000 and the second tick finishes.
     */
    private int mTestTotalTimeMills;

    private String mPrefixString = "剩余  ";
    private String mPostfixString = "  恢复原价";

    /**
     * When true, the elapsed runnable keeps re-posting itself but neither counts nor renders.
     */
    private boolean mStopCountStarted = false;

    /**
     * Cleared by computeTime once every field has reached zero; this ends the worker loop and
     * suppresses rendering.
     */
    private boolean isRun = true;

    /**
     * Volatile so the worker loop sees reassignment; each loop compares itself with this field, so
     * a replaced or nulled thread exits.
     */
    private volatile Thread mSurplusThread;

    private CountDownFinishListener mCountDownFinishListener;

    private CountDownUpdateTextListener mUpdateTextListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(context, attrs);
    }

    /**
     * Stop the worker thread and drop pending ticks and the started runnable so no text update or
     * callback reaches a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSurplusThread != null) {
            mSurplusThread.interrupt();
            mSurplusThread = null;
        }
        if (mSurplusHandler != null) {
            mSurplusHandler.removeMessages(COUNTDOWN_WHAT);
        }
        cancelStartedHandler();
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated layout to the view, so the TextView lookup
        // below finds the attached child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_countdown, this);
        mTvCountDown = (TextView) view.findViewById(R.id.tvCountDownView);

        // A color of 0 counts as "not set" and falls back to the white resource, so a fully
        // transparent color attribute cannot be applied here.
        int textColor = 0;
        float textSize = DEFAULT_TEXT_SIZE;

        TypedArray arr = mContext.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        if (arr != null) {
            textColor = arr.getColor(R.styleable.CountDownView_cdv_textColor, 0);
            textSize = arr.getDimension(R.styleable.CountDownView_cdv_textSize, DEFAULT_TEXT_SIZE);
            // Size is applied only when the attribute is present, so the fallback constant is
            // never applied and the layout's own size stays.
            if (arr.hasValue(R.styleable.CountDownView_cdv_textSize)) {
                mTvCountDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            arr.recycle();
        }

        if (textColor != 0) {
            mTvCountDown.setTextColor(textColor);
        } else {
            setCountDownTextColor(R.color.white);
        }
    }

    private static final float DEFAULT_TEXT_SIZE = 14.0f;

    public void clearCountDownView() {
        mDay = mHour = mMinute = mSecond = 0;

        mCountDownType = COUNTDOWN_TYPE_SURPLUS;
        mStopCountStarted = false;
        mStartedCountTime = 0;
        mTestTotalTimeMills = 0;

        if (mSurplusHandler != null) {
            mSurplusHandler.removeMessages(COUNTDOWN_WHAT);
        }

        cancelStartedHandler();
    }

    public void setCountDwonTextGravity(int gravity) {
        mTvCountDown.setGravity(gravity);
    }

    public void setCountDownTextColor(int colorId) {
        // Non-positive ids are ignored, leaving the current color.
        if (colorId > 0) {
            mTvCountDown.setTextColor(UiUtils.getColor(colorId));
        }
    }

    public void setCountDownTextColor(String color) {
        mTvCountDown.setTextColor(UiUtils.parseColor(color));
    }

    public TextView getmTvCountDown() {
        return mTvCountDown;
    }

    public void setCountDownTextSize(float textSize) {
        mTvCountDown.setTextSize(textSize);
    }

    public void setContDownType(int type, int time) {
        mCountDownType = type;

        // Adds to the existing value rather than replacing it.
        mStartedCountTime += time;
    }

    public void setPrefixString(String str) {
        if (str != null) {
            mPrefixString = str;
        }
    }

    public void setPostfixString(String str) {
        if (str != null) {
            mPostfixString = str;
        }
    }

    /**
     * Builds zero-padded HH:MM:SS and puts the day count and unit in front only when days are
     * positive; mDay 0, mHour 5, mMinute 3, mSecond 42 gives "05:03:42".
     */
    private String getRightShowTime() {
        String leftTime = "";
        if (mDay > 0) {
            leftTime += (mDay + "天");
        }
        if (mHour < 10) {
            leftTime += ("0" + mHour + ":");
        } else {
            leftTime += (mHour + ":");
        }
        if (mMinute < 10) {
            leftTime += ("0" + mMinute + ":");
        } else {
            leftTime += (mMinute + ":");
        }
        if (mSecond < 10) {
            leftTime += ("0" + mSecond);
        } else {
            leftTime += (mSecond);
        }
        return leftTime;
    }

    /**
     * Does nothing in NORMAL mode, or in SURPLUS mode when maxTime is empty.
     */
    public void startCountDown(String minTime, String maxTime) {
        if (mCountDownType == COUNTDOWN_TYPE_SURPLUS) {// 倒计时
            if (!StringUtils2.isEmpty(maxTime)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date maxDate = dateFormat.parse(maxTime);       // 结束时间
                    Date minDate;
                    // A null start means the span is measured from the current time.
                    if (minTime == null) {                                   // 开始时间 当前时间
                        minDate = new Date();
                    } else {
                        minDate = dateFormat.parse(minTime);
                    }
                    long diff = (maxDate.getTime() - minDate.getTime());
                    // Returning before startRun means nothing is rendered and the finish listener
                    // is never called for a past end time.
                    if (diff <= 0) {
                        // 停止倒计时
                        return;
                    }
                    // Integer division drops sub-second remainders; a diff of 90061000 ms gives 1
                    // day, then 3661000 left gives 1 hour, 1 minute and 1 second.
                    mDay = diff / (1000 * 60 * 60 * 24);
                    mHour = (diff - mDay * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    mMinute = (diff - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60)) / (1000 * 60);
                    mSecond = (diff - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60) - mMinute * (1000 * 60)) / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, so the previous field values are counted down
                // again.
                startRun();
            }
        } else if (mCountDownType == COUNTDOWN_TYPE_STARTED) { // 正计时
            setCountDown();
        }
    }

    public void startCountDown(String maxTime) {
        startCountDown(null, maxTime);
    }

    /**
     * Bound to the main looper so text updates and listener calls happen on the UI thread,
     * although messages come from the worker.
     */
    private Handler mSurplusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_WHAT: {
                    // The decrement happens before rendering, so the first text appears after one
                    // second and is already one second below the computed span.
                    computeTime();

                    if (mCountDownType == COUNTDOWN_TYPE_SURPLUS && isRun) {
                        // 防止computeTime()方法将 isRun = false; 后还对mTvCountDown赋值
                        if (mDay <= 0) {
                            String showTime = mPrefixString + getRightShowTime() + mPostfixString;
                            if (mUpdateTextListener != null) {
                                mUpdateTextListener.updateTextListener(showTime);
                            }
                            mTvCountDown.setText(showTime);
                        } else {
                            String showTime = mPrefixString + getRightShowTime() + mPostfixString;
                            if (mUpdateTextListener != null) {
                                mUpdateTextListener.updateTextListener(showTime);
                            }
                            mTvCountDown.setText(showTime);
                        }
                    }

                    // Starting from 00:00:01, one tick decrements to zero, renders 00:00:00 and
                    // fires here. The next tick clears isRun and wraps the fields to day -1,
                    // 23:59:59; that state is not rendered, and because mHour is 23 the listener
                    // does not fire again.
                    if (mCountDownType == COUNTDOWN_TYPE_SURPLUS && mDay <= 0 && mHour <= 0 && mMinute <= 0 && mSecond <= 0) {
                        if (mCountDownFinishListener != null) {
                            mCountDownFinishListener.countDownFinish();
                        }
                    }
                }

                break;
            }
        }
    };


    /**
     * Each call stops the previous worker thread and starts a new one that ticks every 1000 ms
     * until isRun is false.
     */
    private void startRun() {
        if (mSurplusThread != null) {
            mSurplusThread.interrupt();
        }
        isRun = true;
        mSurplusThread = new Thread(() -> {
            // The loop exits once isRun is false or once this thread is no longer the one stored
            // in mSurplusThread.
            while (isRun && Thread.currentThread() == mSurplusThread) {
                try {
                    // Interrupting the sleep lands in the catch below, and the loop condition then
                    // stops a thread that has been replaced.
                    Thread.sleep(1000);
                    Message msg = Message.obtain();
                    msg.what = COUNTDOWN_WHAT;
                    mSurplusHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSurplusThread.start();
    }

    private void computeTime() {
        // The check runs before the decrement, so isRun is cleared only on the tick after the
        // fields reached zero.
        if (mSecond <= 0 && mMinute <= 0 && mHour <= 0 && mDay <= 0) {
            isRun = false;
        }

        mSecond--;
        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * view.
     */
    private Handler mStartedHandler = new Handler();

    private Runnable mStartedTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountDownType == COUNTDOWN_TYPE_STARTED) {
                if (!mStopCountStarted) {
                    // The check comes before the increment; with a limit of 3000 and a start of 0
                    // the ticks show 1000, 2000, 3000 and 4000, and the next tick finishes.
                    if (mStartedCountTime > mTestTotalTimeMills) {
                        setStopCountStarted(true);
                        if (mCountDownFinishListener != null) {
                            mCountDownFinishListener.countDownFinish();
                        }
                        return;
                    }
                    mStartedCountTime += 1000;
                    String countTime = TimeUtils.numberToChinese(mStartedCountTime);
                    String showTime = mPrefixString + countTime + mPostfixString;
                    if (mUpdateTextListener != null) {
                        mUpdateTextListener.updateTextListener(showTime);
                    }
                    mTvCountDown.setText(showTime);
                }
                // Re-posts even while paused; the chain ends only on finish, a mode change, or
                // cancelStartedHandler.
                setCountDown();
            }
        }
    };

    private void setCountDown() {
        if (mCountDownType == COUNTDOWN_TYPE_STARTED) {
            // Removing first keeps repeated startCountDown calls from running parallel tick
            // chains.
            mStartedHandler.removeCallbacks(mStartedTimerRunnable);
            mStartedHandler.postDelayed(mStartedTimerRunnable, 1000);
        }
    }

    public void setStopCountStarted(boolean stop) {
        if (mCountDownType == COUNTDOWN_TYPE_STARTED) {
            // Ignored unless the mode is already STARTED.
            mStopCountStarted = stop;
        }
    }

    public void cancelStartedHandler() {
        if (mStartedHandler != null && mStartedTimerRunnable != null) {
            mStartedHandler.removeCallbacks(mStartedTimerRunnable);
        }
    }

    public void setTestTotalTimeMills(int time) {
        if (mCountDownType == COUNTDOWN_TYPE_STARTED) {// 正计时
            // Ignored unless setContDownType already set STARTED, so that call must come first.
            mTestTotalTimeMills = time;
        }
    }

    public void setNormalText(String text) {
        // Switches mode even for empty text, which halts tick rendering and keeps the previous
        // text.
        mCountDownType = COUNTDOWN_TYPE_NORMAL;

        if (!StringUtils2.isEmpty(text)) {
            if (mUpdateTextListener != null) {
                mUpdateTextListener.updateTextListener(text);
            }
            mTvCountDown.setText(text);
        }
    }

    public interface CountDownFinishListener {
        void countDownFinish();
    }

    public void setCountDownFinishListener(CountDownFinishListener countDownFinishListener) {
        this.mCountDownFinishListener = countDownFinishListener;
    }

    public interface CountDownUpdateTextListener {
        void updateTextListener(String showTime);
    }

    public void setUpdateTextListener(CountDownUpdateTextListener updateTextListener) {
        this.mUpdateTextListener = updateTextListener;
    }

}
