/*
 * Wraps the list helper's view-setting methods so chained calls can return BaseRVHolder instead of
 * the library base type. Each library method is overridden to call a renamed method, and that
 * renamed method calls the library's own version through super and casts the result. With both
 * names routed through one method, a subclass changes behaviour by overriding only the renamed
 * method, and callers of either name reach it. The casts rely on the library setters returning
 * this holder.
 */
package com.dorrivex.baselibrary.base;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * RecyclerView {@link RecyclerView.ViewHolder} 的基类
 */
public class BaseRVHolder extends BaseViewHolder {


    public BaseRVHolder(View view) {
        super(view);
    }

    // 父类方法转发到本类对应的方法

    @Override
    public BaseViewHolder addOnClickListener(int viewId) {
        // Click and long-click ids are registered through the renamed methods, so overriding
        // addClickListenerId or addLongClickListenerId covers both entry points.
        return addClickListenerId(viewId);
    }

    @Override
    public BaseViewHolder addOnLongClickListener(int viewId) {
        return addLongClickListenerId(viewId);
    }

    @Override
    public BaseViewHolder linkify(int viewId) {
        // The override keeps BaseViewHolder as its declared return type; linkifyView returns
        // BaseRVHolder for typed chaining.
        return linkifyView(viewId);
    }

    @Override
    public BaseViewHolder setAdapter(int viewId, Adapter adapter) {
        // The two setAdapter overloads go to different methods: one takes a view id and an
        // android.widget.Adapter, the other a BaseQuickAdapter reference and stays protected.
        return setAdapterId(viewId, adapter);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        return setAdapterRef(adapter);
    }

    @Override
    public BaseViewHolder setAlpha(int viewId, float value) {
        // Alpha, background colour and background resource values pass through unchanged to the
        // library setters.
        return setAlphaValue(viewId, value);
    }

    @Override
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        return setBackgroundColorId(viewId, color);
    }

    @Override
    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        return setBackgroundResId(viewId, backgroundRes);
    }

    @Override
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // Checked state and the gone flag are forwarded with the same boolean; no inversion
        // happens at this layer.
        return setCheckedValue(viewId, checked);
    }

    @Override
    public BaseViewHolder setGone(int viewId, boolean visible) {
        return setGoneFlag(viewId, visible);
    }

    @Override
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        // Each image source type, bitmap, drawable or resource id, gets its own overridable name.
        return setBitmap(viewId, bitmap);
    }

    @Override
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        return setDrawable(viewId, drawable);
    }

    @Override
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        return setImageResId(viewId, imageResId);
    }

    @Override
    public BaseViewHolder setMax(int viewId, int max) {
        return setMaxValue(viewId, max);
    }

    @Override
    public BaseViewHolder setNestView(int viewId) {
        return setNestViewId(viewId);
    }

    @Override
    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        // Listener setters are renamed without the On prefix; setOnItemSelectedClickListener maps
        // to setItemSelectedListener.
        return setCheckedChangeListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        return setClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        return setItemClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        return setItemLongClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnItemSelectedClickListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        return setItemSelectedListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        return setLongClickListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        return setTouchListener(viewId, listener);
    }

    @Override
    public BaseViewHolder setProgress(int viewId, int value) {
        // Overloads of setProgress, setRating, setTag, setText and setTypeface each get a distinct
        // name, so one overload can be overridden without touching the other.
        return setProgressValue(viewId, value);
    }

    @Override
    public BaseViewHolder setProgress(int viewId, int value, int max) {
        return setProgressWithMax(viewId, value, max);
    }

    @Override
    public BaseViewHolder setRating(int viewId, float rating) {
        return setRatingValue(viewId, rating);
    }

    @Override
    public BaseViewHolder setRating(int viewId, float rating, int max) {
        return setRatingWithMax(viewId, rating, max);
    }

    @Override
    public BaseViewHolder setTag(int viewId, int key, Object tag) {
        return setTagWithKey(viewId, key, tag);
    }

    @Override
    public BaseViewHolder setTag(int viewId, Object tag) {
        return setTagValue(viewId, tag);
    }

    @Override
    public BaseViewHolder setText(int viewId, int strId) {
        // Here the int is a string resource id, while the CharSequence overload below sets literal
        // text.
        return setTextRes(viewId, strId);
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        return setTextValue(viewId, value);
    }

    @Override
    public BaseViewHolder setTextColor(int viewId, int textColorRes) {
        // The colour argument is handed on as given; this layer does not resolve it.
        return setTextColorRes(viewId, textColorRes);
    }

    @Override
    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        return setTypefaceOf(viewId, typeface);
    }

    @Override
    public BaseViewHolder setTypeface(Typeface typeface, int... styles) {
        // The varargs style list is passed on as an array to the library method.
        return setTypefaceStyles(typeface, styles);
    }

    /**
     * 设置控件显示或隐藏
     *
     * @param viewId 控件ID
     * @return 当前 {@link BaseRVHolder}
     */
    @Override
    public BaseRVHolder setVisible(@IdRes int viewId, boolean visible) {
        // Unlike the other setters, this works on the view itself instead of calling the library's
        // setVisible: false maps to GONE, so the hidden view also gives up its layout space.
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRVHolder setTextValue(int viewId, CharSequence value) {
        // Calling super rather than setText matters: setText is overridden above to come back
        // here, so a plain call would recurse without end. The same holds for every renamed method
        // below.
        return (BaseRVHolder) super.setText(viewId, value);
    }

    public BaseRVHolder setTextRes(int viewId, int strId) {
        return (BaseRVHolder) super.setText(viewId, strId);
    }

    public BaseRVHolder setImageResId(int viewId, int imageResId) {
        return (BaseRVHolder) super.setImageResource(viewId, imageResId);
    }

    public BaseRVHolder setBackgroundColorId(int viewId, int color) {
        return (BaseRVHolder) super.setBackgroundColor(viewId, color);
    }

    public BaseRVHolder setBackgroundResId(int viewId, int backgroundRes) {
        return (BaseRVHolder) super.setBackgroundRes(viewId, backgroundRes);
    }

    public BaseRVHolder setTextColorRes(int viewId, int textColorRes) {
        return (BaseRVHolder) super.setTextColor(viewId, textColorRes);
    }

    public BaseRVHolder setDrawable(int viewId, Drawable drawable) {
        return (BaseRVHolder) super.setImageDrawable(viewId, drawable);
    }

    public BaseRVHolder setBitmap(int viewId, Bitmap bitmap) {
        return (BaseRVHolder) super.setImageBitmap(viewId, bitmap);
    }

    public BaseRVHolder setAlphaValue(int viewId, float value) {
        return (BaseRVHolder) super.setAlpha(viewId, value);
    }

    public BaseRVHolder setGoneFlag(int viewId, boolean visible) {
        return (BaseRVHolder) super.setGone(viewId, visible);
    }

    public BaseRVHolder linkifyView(int viewId) {
        return (BaseRVHolder) super.linkify(viewId);
    }


    public BaseRVHolder setTypefaceOf(int viewId, Typeface typeface) {
        return (BaseRVHolder) super.setTypeface(viewId, typeface);
    }

    public BaseRVHolder setTypefaceStyles(Typeface typeface, int... styles) {
        return (BaseRVHolder) super.setTypeface(typeface, styles);
    }

    public BaseRVHolder setProgressValue(int viewId, int value) {
        return (BaseRVHolder) super.setProgress(viewId, value);
    }

    public BaseRVHolder setProgressWithMax(int viewId, int value, int max) {
        // Value and maximum go to the library together in a single call.
        return (BaseRVHolder) super.setProgress(viewId, value, max);
    }

    public BaseRVHolder setMaxValue(int viewId, int max) {
        return (BaseRVHolder) super.setMax(viewId, max);
    }

    public BaseRVHolder setRatingValue(int viewId, float rating) {
        return (BaseRVHolder) super.setRating(viewId, rating);
    }

    public BaseRVHolder setRatingWithMax(int viewId, float rating, int max) {
        return (BaseRVHolder) super.setRating(viewId, rating, max);
    }

    public BaseRVHolder setClickListener(int viewId, View.OnClickListener listener) {
        return (BaseRVHolder) super.setOnClickListener(viewId, listener);
    }

    public BaseRVHolder addClickListenerId(int viewId) {
        return (BaseRVHolder) super.addOnClickListener(viewId);
    }

    public BaseRVHolder setNestViewId(int viewId) {
        return (BaseRVHolder) super.setNestView(viewId);
    }

    public BaseRVHolder addLongClickListenerId(int viewId) {
        return (BaseRVHolder) super.addOnLongClickListener(viewId);
    }

    public BaseRVHolder setTouchListener(int viewId, View.OnTouchListener listener) {
        return (BaseRVHolder) super.setOnTouchListener(viewId, listener);
    }

    public BaseRVHolder setLongClickListener(int viewId, View.OnLongClickListener listener) {
        return (BaseRVHolder) super.setOnLongClickListener(viewId, listener);
    }

    public BaseRVHolder setItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        return (BaseRVHolder) super.setOnItemClickListener(viewId, listener);
    }

    public BaseRVHolder setItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        return (BaseRVHolder) super.setOnItemLongClickListener(viewId, listener);
    }

    public BaseRVHolder setItemSelectedListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        return (BaseRVHolder) super.setOnItemSelectedClickListener(viewId, listener);
    }

    public BaseRVHolder setCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        return (BaseRVHolder) super.setOnCheckedChangeListener(viewId, listener);
    }

    public BaseRVHolder setTagValue(int viewId, Object tag) {
        return (BaseRVHolder) super.setTag(viewId, tag);
    }

    public BaseRVHolder setTagWithKey(int viewId, int key, Object tag) {
        return (BaseRVHolder) super.setTag(viewId, key, tag);
    }

    public BaseRVHolder setCheckedValue(int viewId, boolean checked) {
        return (BaseRVHolder) super.setChecked(viewId, checked);
    }

    public BaseRVHolder setAdapterId(int viewId, Adapter adapter) {
        return (BaseRVHolder) super.setAdapter(viewId, adapter);
    }

    protected BaseRVHolder setAdapterRef(BaseQuickAdapter adapterRef) {
        // Stays protected to match the visibility of the library method it wraps.
        return (BaseRVHolder) super.setAdapter(adapterRef);
    }
}
