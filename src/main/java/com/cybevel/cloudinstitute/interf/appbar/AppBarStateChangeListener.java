/*
 * Turns AppBarLayout offset updates into three states and reports only the transitions. The final
 * onOffsetChanged classifies each offset and keeps the last result in currentState. Subclasses
 * implement onStateChanged, which fires only when the new state differs from the stored one.
 */
package com.cybevel.cloudinstitute.interf.appbar;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {//展开，折叠，空闲(半折叠、半展开)
        //等于0的时候，处于EXPANDED这种状态--》没有像里面滑动，通过offset定的，
        EXPANDED,
        //处于COLLAPSED这种状态
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;//当前状态，默认是“空闲”状态

    /**
     * 监听位置的变化
     *
     * @param appBarLayout
     * @param verticalOffset 偏移量：没有滑动时等于0；负数:要滑动,数值是滑动的位移，正负只是一个标识
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {//展开状态的监听
                onStateChanged(appBarLayout, State.EXPANDED,verticalOffset);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//取绝对值，
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {//空闲的监听
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
