/*
 * A test screen for view position and translation. Tapping the red text shows a toast with its
 * current x and y. Tapping the translation text animates the red text's vertical translation
 * through three keyframes.
 */
package com.cybevel.cloudinstitute.ui.activity.test;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestTranslationActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_translation);
        TextView tvTranslation = (TextView) findViewById(R.id.tvTestTranslation);
        final TextView tvRed = (TextView) findViewById(R.id.tvTestRed);
        tvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getX and getY include any current translation, so after an animation the
                // reported y moves with the view; the values are truncated to int.
                int x = (int) tvRed.getX();
                int y = (int) tvRed.getY();
                // The two numbers are joined with no separator, so x = 40 and y = 250 show as
                // "40250".
                ToastUtil.showToast(TestTranslationActivity.this, "" + x + "" + y);
            }
        });
        tvTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                translateView(tvRed, 1000);
            }
        });
    }


    private void translateView(View view, final int duration) {
        List<Animator> animatorList = new ArrayList<>();
        // The three values are spread evenly over the run, so with the linear interpolator and
        // 3000 ms the view jumps to -150 px, reaches 120 px at 1500 ms and ends at -90 px, where
        // it stays. Tapping again restarts from -150.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -150f, 120f, -90f);
        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }
}
