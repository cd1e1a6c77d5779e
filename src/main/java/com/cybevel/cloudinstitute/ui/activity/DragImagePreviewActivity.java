/*
 * Shows a list of image URLs in a full-screen pager with an "n/total" label, starting at a chosen
 * page. The start methods pack the URLs and position into the intent. onCreate reads them back and
 * clamps the position. It then attaches an adapter that builds one ImageView per page and runs the
 * enter animation with that same intent. Back and a tap on an image both go through onBackPressed,
 * which runs the exit animation and finishes unless the exiting flag is already set.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.util.anim.DragImageAnimator;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片预览：full-screen pager over one or more image URLs, opened with a scale animation and
 * closed with one (DragImageAnimator). A tap or Back closes it.
 */
public class DragImagePreviewActivity extends BaseActivity {

    /**
     * Never null after onCreate, because a missing extra becomes an empty list and the pager then
     * has no pages.
     */
    private ArrayList<String> imageUrls;
    private TextView indexText;
    private boolean exiting;

    public static void start(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, DragImagePreviewActivity.class);
        // The list is copied into an ArrayList because the extra needs that type, so urls must not
        // be null.
        intent.putStringArrayListExtra("imageUrls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        start(context, 0, Collections.singletonList(url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_image_preview);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range position, such as 5 with 3 URLs or -1, falls back to the first page.
        if (position < 0 || position >= imageUrls.size()) {
            position = 0;
        }
        indexText = (TextView) findViewById(R.id.tv_image_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_preview);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        // When the pager is already on the target page, as it is for position 0, no selection
        // callback fires, so the label is set directly.
        showIndex(position);
        DragImageAnimator.enterAnimation(this, getIntent());
    }

    private void showIndex(int position) {
        // A single image needs no "1/1".
        if (imageUrls.size() > 1) {
            // Page index 2 of 5 images shows "3/5".
            indexText.setText((position + 1) + "/" + imageUrls.size());
        } else {
            indexText.setText("");
        }
    }

    /**
     * Set by DragImageAnimator when the exit animation starts.
     */
    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    @Override
    public void onBackPressed() {
        // Once the exit has begun, further Back presses and taps do nothing, so the exit animation
        // never starts twice.
        if (exiting) {
            return;
        }
        DragImageAnimator.exitAnimation(this, null);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so a page is matched to its view by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap goes through onBackPressed, so it is also ignored during an exit.
                    onBackPressed();
                }
            });
            ImageLoader.loadImageDefault(DragImagePreviewActivity.this, imageUrls.get(position), imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
