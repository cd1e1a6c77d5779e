/*
 * Inline text span that shows a person's name as a pre-drawn bitmap. The constructor renders the
 * name once through getNameBitmap, and getDrawable wraps that same bitmap in a new drawable on
 * each call. setPerson replaces only the stored PersonData, and the bitmap still shows the name
 * given to the constructor.
 */
package com.tencent.qcloud.tim.uikit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.PersonData;

public class RemindSpan extends DynamicDrawableSpan {

    private Context context;
    private PersonData person;
    private float textSize;
    private int textHeight;
    private Bitmap bitmap;

    public RemindSpan(Context context, PersonData person, float textSize, int textHeight) {
        this.context = context;
        this.person = person;
        this.textSize = textSize;
        this.textHeight = textHeight;
        // Needs a non-null person with a non-null name, because getNameBitmap reads its length.
        bitmap = getNameBitmap(person.getName());
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds match the bitmap's pixel size, which gives the span its width and height in the
        // text layout.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    public PersonData getPerson() {
        return person;
    }

    public void setPerson(PersonData person) {
        this.person = person;
    }

    /**
     * 1. 产生一个和联系人名称一样长的bitmap
     * 2. 对其进行绘制
     */
    private Bitmap getNameBitmap(String name) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(context.getResources().getColor(R.color.black));
        p.setTextSize(textSize);
        Rect targetRect = new Rect();
        p.getTextBounds(name, 0, name.length(), targetRect);
        // The advance width from measureText sizes the bitmap; an empty name gives width 0, and
        // Bitmap.createBitmap rejects that with an IllegalArgumentException.
        int textWidth = (int) p.measureText(name);
        // The height is fixed at 20dp whatever textSize is, so large text can be clipped.
        int bitmapHeight = ConvertUtils.dp2px(20);
        Bitmap bitmap = Bitmap.createBitmap(textWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 文字在bitmap中垂直居中的baseline
        int baseline = bitmapHeight / 2 + (targetRect.bottom - targetRect.top) / 2 - 5;
        // For example, a 60px bitmap and 30px-tall text bounds give a baseline of 60/2 + 30/2 - 5
        // = 40; x starts at the bounds' left bearing.
        canvas.drawText(name, targetRect.left, baseline, p);

        return bitmap;
    }
}
