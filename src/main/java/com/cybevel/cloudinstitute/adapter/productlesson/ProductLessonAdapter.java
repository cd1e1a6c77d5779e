/*
 * Binds one ImgDeviler item into a row that holds an llContent container and an imgGuide image.
 * convert casts each list element and hands it to bindContent. bindContent runs the base binding,
 * can add horizontal padding, then loads the item's path. Relative API paths get the server root
 * prepended, and a placeholder drawable is the fallback. The padding flag is one value for the
 * whole adapter and is read on every bind, so set it before rows are bound.
 */
package com.cybevel.cloudinstitute.adapter.productlesson;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class ProductLessonAdapter extends CommonRecyclerAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // An element that is not an ImgDeviler throws ClassCastException here; a null element
        // passes the cast and is stopped in bindContent.
        bindContent(baseViewHolder, (ImgDeviler) o);
    }

    /**
     * False by default; while false this adapter never touches the container's padding, so rows
     * keep whatever padding they already have.
     */
    private boolean paddingEnabled;

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public ProductLessonAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);

    }

    protected void bindContent(final BaseViewHolder holder, ImgDeviler imgDeviler) {
        super.convert(holder, imgDeviler);
        if(imgDeviler == null) {
            return;
        }

        LinearLayout content = (LinearLayout) holder.getView(R.id.llContent);
        if (paddingEnabled) {
            // 15 dp becomes pixels for the screen density, for example 45 px at density 3.0; only
            // left and right get it, and top and bottom are set to 0.
            int paddingValue = ConvertUtils.dp2px(15);
            content.setPadding(paddingValue,0,paddingValue,0);
        }
        String imgUrl = imgDeviler.getPath();
        ImageView imgGuide = (ImageView) holder.getView(R.id.imgGuide);
        if (!StringUtils2.isEmpty(imgUrl) ) {
            // Relative API paths get the server root prepended; an empty path skips loading and
            // clears the ImageView.
            if (StringUtils2.isLocalApiUrl(imgUrl)) {
                imgUrl = ApiEndpoints.SERVER_ROOT_URL + imgUrl;
            }
            ImageLoader.loadWithListenerFallback(mContext, imgUrl, imgGuide, R.drawable.book_occupying_img);
        } else {
            imgGuide.setImageDrawable(null);
        }
    }
}
