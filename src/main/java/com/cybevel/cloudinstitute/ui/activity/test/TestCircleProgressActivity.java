/*
 * Demonstrates the animated ColorfulProgressView. It starts at 23, and each user drag of a 0–100
 * SeekBar jumps the view to the new value. Each update sets the target value and labels on the
 * view, then animates the view's "percent" property from 0 up to the target over 200 ms.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.progress.ColorfulProgressView;

//测试扇形渐变进度条动画
public class TestCircleProgressActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_circle_animation);
        initViews();
    }

    private void initViews()
    {
        ColorfulProgressView progressView = (ColorfulProgressView) findViewById(R.id.circleProgressGradualChange);
        // The start value is shown as the title "23" with the suffix "/100".
        float percent = 23.f;
        setProgressWithAnimation(progressView, percent,""+(int)(percent),"/100");

        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Only drags by the user re-animate the view; changes made in code are ignored.
                if (fromUser) {
                    setProgressWithAnimation(progressView, progress,""+(progress),"/100");
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {}
        });
    }

    /**
     * 设置进度值，并执行动画，到达目标进度。
     * @param view 视图view
     * @param percent 要绘制到的所占百分比
     * @param titleText 进度值
     * @param percentText 进度百分比
     */
    private void setProgressWithAnimation(ColorfulProgressView view, float percent, String titleText, String percentText) {
        // The target is set first, so getPercent supplies the animator's end value; the animation
        // always restarts from 0, not from the previous value.
        view.setPercent(percent);
        view.setTitleText(titleText);
        view.setPercentText(percentText);
        // ObjectAnimator drives the "percent" property through the view's setPercent method on
        // each frame.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "percent", 0.f, view.getPercent());
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

}
