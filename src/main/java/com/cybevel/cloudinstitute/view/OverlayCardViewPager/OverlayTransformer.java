/*
 * Stacks ViewPager pages like a fanned deck: the current page and anything to its left sit at full
 * size in place, while each page to the right is pulled back over the current one. Those pages
 * shrink by scaleOffset pixels per step of position and are shifted right by transOffset pixels
 * per step, and only the front page stays clickable.
 */
package com.cybevel.cloudinstitute.view.OverlayCardViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;

/**
 * 重叠层叠的动画转化
 */
public class OverlayTransformer implements ViewPager.PageTransformer{

    /**
     * Both offsets default to 75px and are replaced by any constructor value other than -1.
     */
    private float scaleOffset = 75f;
    private float transOffset = 75f;

    private int overlayCount;
    public OverlayTransformer(int overlayCount) {
        this.overlayCount = overlayCount;
    }

    public OverlayTransformer(int overlayCount,float scaleOffset,float transOffset) {
        this.overlayCount = overlayCount;
        if(Float.compare(scaleOffset,-1f)!=0){
            this.scaleOffset = scaleOffset;
        }

        if((Float.compare(transOffset,-1f)!=0)){
            this.transOffset = transOffset;
        }

    }


    public int getOverlayCount() {
        return overlayCount;
    }

    @Override
    public void transformPage(View page, float position) {

        // Pages at or left of the current slot are reset, since the same view may have been scaled
        // while it sat in the stack.
        if (position <= 0) {
            page.setTranslationX(0);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setClickable(true);

        } else {

            // Width 1000, position 1 gives (1000-75)/1000 = 0.925; position 2 gives 0.85.
            float scaleX = (page.getWidth() - scaleOffset * position) / page.getWidth(); //scaleX的值

            LogUtils.logVerbose("--------scale-------->"+scaleX);

            LogUtils.logVerbose("--------scale1-------->"+page.getWidth());
            LogUtils.logVerbose("--------scale2-------->"+scaleOffset);
            page.setScaleX(scaleX);
            page.setScaleY(scaleX);

            // Cancels the pager's own offset and adds transOffset per step; width 1000, position 1
            // gives -925, placing the page 75px right of the front card.
            page.setTranslationX(-page.getWidth() * position + (transOffset * position )  ); //右边偏移px

            page.setTranslationY(0);

            // Cards behind the front one take no clicks, so taps only reach the current card.
            page.setClickable(false);



        }

    }
    private void otherTrans(View page,float position){
        if ( position >= 0) {
            page.setTranslationX(-page.getWidth() * position +  DensityUtil.dpToPx(100) * position);
            float scaleX = (page.getWidth() - DensityUtil.dpToPx(100) * position) / page.getWidth(); //scaleX的值
            page.setScaleX(scaleX);
            page.setScaleY(scaleX);
        }

    }



}
