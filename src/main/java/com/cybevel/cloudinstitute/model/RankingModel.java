/*
 * Serves the two leaderboard screens with three requests (the knowledge board, the learning board
 * and claiming a learning-board gift), a static helper that fills one ranking row, and the
 * animations of the gift row. The requests hand the caller's callback straight to HttpUtil with
 * the user id added, so all answer handling stays with the caller. The animators list is the only
 * shared state: setObjectAnimator adds one looping animator per icon, and because they repeat
 * forever, stopAnimators or recycleAnimators must be called to cancel them.
 */
package com.cybevel.cloudinstitute.model;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜（知识榜、学习榜）：数据请求、榜单行显示和礼包图标动画
 */
public class RankingModel {
    /**
     * Holds each looping bob animator started by setObjectAnimator until it is cancelled; the fade
     * animator is not kept.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();

    /**
     * 知识榜
     */
    public void getKnow(final HttpUtil.HttpCallback callback) {
        HttpUtil.post(ApiEndpoints.rankingKnow, userParams(), callback);
    }

    /**
     * 学习榜
     */
    public void getLearning(final HttpUtil.HttpCallback callback) {
        HttpUtil.post(ApiEndpoints.rankingLearning, userParams(), callback);
    }

    /**
     * 领取学习榜礼包，position 为礼包序号（0 到 2）
     */
    public void receivePackage(int position, final HttpUtil.HttpCallback callback) {
        HttpParamsMap params = userParams();
        // The gift's index goes out as type without a range check, so a value outside 0 to 2 is
        // sent as it is.
        params.put("type", String.valueOf(position));
        HttpUtil.post(ApiEndpoints.rankingPackageReceive, params, callback);
    }

    /**
     * A new map is built on each call, so a field added for one request never carries over into
     * another.
     */
    private HttpParamsMap userParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    /**
     * Fills one ranking row. The user's own row (isMine) reads "未上榜" when the user has no rank.
     */
    public static void setRandItem(boolean isMine, RankingBean bean, TextView tvRanking, TextView tvName,
                                   ImageView ivAvatar, TextView tvTesting) {
        if (bean == null) {
            return;
        }
        String ranking = bean.getRanking();
        // Only the user's own row is relabelled: with isMine and ranking "0" it shows 未上榜, while
        // another row with "0" shows 0.
        if (isMine && (StringUtils2.isEmpty(ranking) || "0".equals(ranking))) {
            ranking = "未上榜";
        }
        tvRanking.setText(ranking);
        tvName.setText(bean.getNickname());
        tvTesting.setText(bean.getTesting());
        String image = bean.getImage();
        // Relative image paths get the image prefix; StringUtils2.needsBaseUrl decides which paths
        // count as relative.
        if (StringUtils2.needsBaseUrl(image)) {
            image = ApiEndpoints.IMAGE_URL_PREFIX + image;
        }
        ImageLoader.loadWithDfacePlaceholder(ivAvatar.getContext(), image, ivAvatar);
    }

    /**
     * Fades the package row in and starts the endless bobbing of each package icon.
     */
    public void setObjectAnimator(View container, View... icons) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        fade.setDuration(300);
        fade.start();
        for (View icon : icons) {
            // The icon moves up by 6dp and back; multiplying by density turns dp into pixels, for
            // example 18px at density 3.
            ObjectAnimator bob = ObjectAnimator.ofFloat(icon, "translationY", 0f, -icon.getResources().getDisplayMetrics().density * 6, 0f);
            bob.setDuration(1200);
            // With INFINITE repeats the animator never ends by itself, so it stays in animators
            // until something cancels it.
            bob.setRepeatCount(ValueAnimator.INFINITE);
            bob.start();
            animators.add(bob);
        }
    }

    /**
     * Stops the animations of the given icons and puts them back in place.
     */
    public void stopAnimators(View... icons) {
        for (View icon : icons) {
            // The loop walks backwards so that removing index i does not shift the entries still
            // to be checked.
            for (int i = animators.size() - 1; i >= 0; i--) {
                ObjectAnimator animator = animators.get(i);
                if (animator.getTarget() == icon) {
                    animator.cancel();
                    animators.remove(i);
                }
            }
            // The icon is reset here because cancel leaves it wherever the animation stopped.
            icon.setTranslationY(0f);
        }
    }

    /**
     * Stops every running animation (the page is going away).
     */
    public void recycleAnimators(View... icons) {
        // The icons passed in are also put back in place; animators on other views are only
        // cancelled, not reset.
        stopAnimators(icons);
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
