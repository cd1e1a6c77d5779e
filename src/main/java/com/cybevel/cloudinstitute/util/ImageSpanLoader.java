/*
 * Shows images inside rich-text TextViews in two steps. While HTML is parsed, HtmlImageTagHandler
 * turns each img tag into a clickable span plus a CenterImageSpan that holds a loading placeholder
 * and the image's src. After the text is set, loadImageSpans finds those spans and has Glide fetch
 * each source. When a bitmap arrives, a sized CenterImageSpan is laid over the same text range.
 * The TextView must therefore hold Editable text for the second step.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.HtmlTagParser;
import com.cybevel.cloudinstitute2.util.LinkMovementUtil;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

import java.util.Locale;

import org.xml.sax.Attributes;

public class ImageSpanLoader {
    /**
     * 加载ImageSpan
     */
    public static void loadImageSpans(final TextView textView) {
        Editable oriText = textView.getEditableText();
        CenterImageSpan[] imageSpans = textView.getEditableText().getSpans(0, oriText.length(), CenterImageSpan.class);
        for (CenterImageSpan imageSpan :
                imageSpans) {
            loadImageSpan(textView, imageSpan);
        }
    }

    /**
     * 加载一个 imageSpan
     *
     * @param textView  文本
     * @param imageSpan 图片
     */
    private static void loadImageSpan(final TextView textView, final CenterImageSpan imageSpan) {
        final Editable oriText = textView.getEditableText();
        final Context context = textView.getContext();
        final String src = imageSpan.getSource();
        // The load is asynchronous: spans change in Glide's callback, after this method has
        // returned.
        Glide.with(context)
                .asBitmap()
                .load(src)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A missing or recycled bitmap leaves the placeholder in place.
                        if (resource == null || resource.isRecycled())
                            return;

                        float width = resource.getWidth();
                        float height = resource.getHeight();
                        final int gap = 330;
                        // The available width is 330 dp less the horizontal padding. Bitmaps under
                        // 400 px wide get the same fraction of it (a 200 px image gets half), and
                        // wider ones fill it. Height follows the bitmap's aspect ratio, so a
                        // 200x100 image drawn 150 px wide is 75 px high.
                        int displayWidth = DensityUtil.dip2px(gap) - textView.getPaddingLeft() - textView.getPaddingRight();
                        // 宽度小于400时按比例缩小，否则占满显示宽度，高度按原图比例
                        float drawWidth;
                        if (width < 400) {
                            drawWidth = displayWidth * (width / 400);
                        } else {
                            drawWidth = displayWidth;
                        }
                        float drawHeight = height * drawWidth / width;

                        Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                        drawable.setBounds(0, 0, (int) drawWidth, (int) drawHeight);
                        // The range is read at callback time from the span itself, so text edits
                        // made in the meantime do not shift the image to a wrong position.
                        int start = oriText.getSpanStart(imageSpan);
                        int end = oriText.getSpanEnd(imageSpan);
                        oriText.setSpan(new CenterImageSpan(drawable, src), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                });
    }

    public static class HtmlImageTagHandler implements HtmlTagParser.TagHandler {
        private Context context;
        private TextView textView;

        public HtmlImageTagHandler(TextView textView) {
            context = textView.getContext();
            this.textView = textView;
            // This runs once in the constructor, so building the handler changes the TextView's
            // touch behaviour even before any tag is handled.
            this.textView.setMovementMethod(LinkMovementUtil.getInstance());
            this.textView.setClickable(false);
            this.textView.setLongClickable(false);
        }

        @Override
        public boolean handleTag(boolean isStart, String tag, Editable output, Attributes attributes) {
            // Tag names are compared in lower case, so IMG and img are both handled.
            if (tag.toLowerCase(Locale.getDefault()).equals("img") && attributes != null) {
                String src = HtmlTagParser.getAttribute(attributes, "src");
                String _src = HtmlTagParser.getAttribute(attributes, "_src");

                int len = output.length();
                output.append("");
                // The placeholder is drawn at its intrinsic size until loadImageSpans swaps in the
                // real bitmap; both spans cover the same range and carry the same src.
                Drawable d = textView.getResources().getDrawable(R.drawable.bg_src_loading);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                output.setSpan(new RichTextUtils.ImageClickSpan(context, src), len, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件

                // 加载中的占位图
                output.setSpan(new CenterImageSpan(d, src), len, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return true;
            }

            return false;
        }
    }
}
