/*
 * View holder that adds a public CountDownTimer field, so a timer can be attached to a row's
 * holder.
 */
package com.cybevel.cloudinstitute.adapter.simulation;

import android.os.CountDownTimer;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class CountDownHolder extends BaseViewHolder {

    public CountDownTimer countDownTimer;

    public CountDownHolder(View view) {
        super(view);
    }

}
