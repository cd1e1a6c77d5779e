/*
 * Demonstrates BGAProgressBar with a label that slides along under the fill. A fixed value of 150
 * out of 200 becomes 75 percent. After the label's first layout pass, the code computes an offset
 * that centres the label over the end of the fill, clamped to the bar's width. It then starts the
 * bar animation, slides the label into place over 1000 ms and rewrites the label text from the
 * animation's current percent.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.progress.BGAProgressBar;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;

//测试水平进度条动画
public class TestHorizontalProgressActivity extends Activity {

    /**
     * totalValue and progressValue are fixed sample values; the label starts as "150/200".
     */
    private int totalValue = 200;
    private int progressValue = 150;
    private int valuePerPercent = 0;
    private int textOffsetX = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_horizontal_progress);

        // With a total of 200 this is 200/100f = 2.0, stored as 2; the cast truncates, so a total
        // of 250 would also give 2.
        valuePerPercent = (int)(totalValue/100f);

        final TextView progressText = (TextView) findViewById(R.id.tvProgressText);
        progressText.setText(progressValue + "/" + totalValue);
        final BGAProgressBar progressBar = (BGAProgressBar) findViewById(R.id.bgaProgressBar2);
        // 150 / 200.0 * 100 = 75, truncated to an int.
        final int percent = (int) (progressValue / ((totalValue) * 1.0f) * 100);
        progressText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the offset is computed and the animation started
                // only once, not on every later layout pass.
                progressText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The label's width is only known after layout, which is why this work waits for
                // the global-layout callback.
                int textWidth = progressText.getMeasuredWidth();
                // The bar's width is taken as the screen width minus 30dp of side space.
                int progressWidth = DensityUtil.getScreenWidth() - DensityUtil.dip2px(30f);
                // This centres the label over the fill end; for example, a 1000 px bar and a 100
                // px label give 1000*75/100 - 50 = 700.
                textOffsetX = (int) (progressWidth * percent / 100f - textWidth/2f);

                // The offset is clamped to the range from 0 to progressWidth - textWidth, so the
                // label never leaves the bar.
                if (textOffsetX < 0)
                {
                    textOffsetX = 0;
                }
                if (textOffsetX > progressWidth - textWidth)
                {
                    textOffsetX = progressWidth - textWidth;
                }

                // The bar animation runs for 1000 ms, the same as the label slide started in
                // animStart.
                progressBar.setHorizontalPercent(percent, new BGAProgressBar.AnimFinishListener()
                {
                    @Override
                    public void animStart()
                    {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressText, "translationX", 0.f, textOffsetX);
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        objectAnimator.setDuration(1000);
                        objectAnimator.start();
                    }

                    @Override
                    public void animUpdate(int currentValue)
                    {
                        LogUtils.logInfo("TestHorizontalProgressActivity的currentValue:" + currentValue);
                        // The current percent times valuePerPercent gives the shown value; for
                        // example, at 75 the label reads "150/200".
                        progressText.setText((valuePerPercent * currentValue) + "/" + totalValue);
                    }

                    @Override
                    public void animFinish()
                    {

                    }
                },1000);
            }
        });
    }
}
