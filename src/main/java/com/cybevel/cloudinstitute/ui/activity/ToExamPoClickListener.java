/*
 * Click listener that keeps an exam id and a Context, and on each click starts ToExamPoActivity
 * from that Context with the id under the "id" extra.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ToExamPoClickListener implements View.OnClickListener {
    private int examPoId;
    private Context context;
    public ToExamPoClickListener(){

    }

    public ToExamPoClickListener(int examPoId,Context context){
        this.examPoId = examPoId;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ToExamPoActivity.class);
        intent.putExtra("id",examPoId);
        context.startActivity(intent);
    }
}
