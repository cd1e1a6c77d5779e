/*
 * Clickable span for a user name. It draws the name in c_topic_blue with no underline, and when
 * tapped it shows a short toast made of "You Click " and the stored text.
 */
package com.cybevel.cloudinstitute.util.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.cybevel.cloudinstitute.R;

public class TopicClickSpan extends ClickableSpan {
    private Context context;
    private String text;

    public TopicClickSpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, and the lines after it override the colour
        // and remove the underline.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.c_topic_blue));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(context, "You Click " + text, Toast.LENGTH_SHORT).show();
    }
}
