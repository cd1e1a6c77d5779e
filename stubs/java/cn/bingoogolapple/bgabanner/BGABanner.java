// Stand-in for BGABanner 2.x (cn.bingoogolapple.bgabanner): only the members the app calls.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner with a dot per page and optional auto play. Pages are either given views
 * (setData(views)) or ImageViews made for models (setData(models, tips)) and filled by the
 * Adapter; taps go to the Delegate.
 */
public class BGABanner extends RelativeLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    private static final int AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointContainer;
    private final List<View> mViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mAutoPlayAble = true;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size());
            }
            scheduleAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are ignored here, unlike the library, which reads its styleable attributes
     * such as the indicator and auto-play settings.
     */
    public BGABanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointContainer = new LinearLayout(context);
        mPointContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        pointParams.bottomMargin = margin;
        addView(mPointContainer, pointParams);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** One ImageView page per model; the Adapter fills them. */
    public void setData(List<? extends Object> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                views.add(imageView);
            }
        }
        setPages(views, models);
    }

    /** The given views as pages. */
    public void setData(List<View> views) {
        setPages(views, null);
    }

    private void setPages(List<View> views, List<? extends Object> models) {
        mViews.clear();
        mModels.clear();
        if (views != null) {
            mViews.addAll(views);
        }
        if (models != null) {
            mModels.addAll(models);
        }
        mPagerAdapter.notifyDataSetChanged();
        buildPoints();
        mViewPager.setCurrentItem(0, false);
        selectPoint(0);
        scheduleAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mPagerAdapter.notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        mPagerAdapter.notifyDataSetChanged();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        scheduleAutoPlay();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * The dots are plain square Views colored white by selectPoint, unlike the library, which
     * draws them from a drawable set by its attributes.
     */
    private void buildPoints() {
        mPointContainer.removeAllViews();
        mPointContainer.setVisibility(mViews.size() > 1 ? VISIBLE : GONE);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mPointContainer.addView(point, lp);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPointContainer.getChildCount(); i++) {
            mPointContainer.getChildAt(i).setBackgroundColor(i == position ? 0xffffffff : 0x80ffffff);
        }
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            final Object model = position < mModels.size() ? mModels.get(position) : null;
            if (mAdapter != null) {
                mAdapter.fillBannerItem(BGABanner.this, view, model, position);
            }
            if (mDelegate != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDelegate.onBannerItemClick(BGABanner.this, view, model, position);
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };
}
