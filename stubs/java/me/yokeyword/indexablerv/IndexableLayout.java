// Stand-in for IndexableRecyclerView 1.3 (me.yokeyword.indexablerv): only the members the app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of entities grouped under the first letter of their pinyin, each group under a title
 * row, with a letter bar on the right that jumps to a group. Header adapters add rows above.
 */
public class IndexableLayout extends FrameLayout {

    /** Sort by first letter only, keeping the given order inside a letter. */
    public static final int MODE_FAST = 0;
    /** Sort by the whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final String OTHER_INDEX = "#";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mCenterOverlay;
    private IndexableAdapter mAdapter;
    private final List<IndexableHeaderAdapter> mHeaderAdapters = new ArrayList<>();
    private final List<EntityWrapper> mItems = new ArrayList<>();
    private int mCompareMode = MODE_FAST;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No title row is pinned to the top while scrolling, unlike the library, which keeps the
     * current letter's title stuck above the list.
     */
    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(mRealAdapter);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mRealAdapter.getItemViewType(position) == EntityWrapper.TYPE_TITLE ? grid.getSpanCount() : 1;
                }
            });
        }
        mRecy.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mDataSetObserver);
        onDataChanged();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaderAdapters.add(adapter);
        onDataChanged();
    }

    /** Shows the touched letter large in the middle while the letter bar is touched. */
    public void setOverlayStyle_Center() {
        if (mCenterOverlay != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setBackgroundColor(0xcc333333);
        mCenterOverlay.setTextColor(0xffffffff);
        mCenterOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        int size = (int) (70 * density);
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Sorts and groups the adapter's items, then shows them and calls its IndexCallback on the main thread. */
    @SuppressWarnings("unchecked")
    private void onDataChanged() {
        if (mAdapter == null) {
            return;
        }
        final List<EntityWrapper> rows = new ArrayList<>();
        for (IndexableHeaderAdapter header : mHeaderAdapters) {
            rows.add(new EntityWrapper(header.getIndex(), header.getIndexTitle(), EntityWrapper.TYPE_TITLE));
            List datas = header.getDatas();
            if (datas != null) {
                for (Object data : datas) {
                    EntityWrapper row = new EntityWrapper(header.getIndex(), header.getIndexTitle(), header.getItemViewType());
                    row.setData(data);
                    rows.add(row);
                }
            }
        }
        // The pinyin conversion and the sort run here on the calling thread, and only the step
        // that shows the rows is posted to the main thread, whereas the library does this work off
        // the main thread.
        final List<EntityWrapper> contents = buildContentRows(mAdapter.getItems());
        rows.addAll(contents);
        final IndexableAdapter adapter = mAdapter;
        final IndexableAdapter.IndexCallback callback = adapter.getIndexCallback();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != mAdapter) {
                    return;
                }
                mItems.clear();
                mItems.addAll(rows);
                mRealAdapter.notifyDataSetChanged();
                mIndexBar.setIndexes(rows);
                if (callback != null) {
                    List<EntityWrapper> data = new ArrayList<>();
                    for (EntityWrapper row : contents) {
                        if (!row.isTitle()) {
                            data.add(row);
                        }
                    }
                    callback.onFinished(data);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<EntityWrapper> buildContentRows(List<? extends IndexableEntity> items) {
        List<EntityWrapper> entities = new ArrayList<>();
        if (items == null) {
            return entities;
        }
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity item = items.get(i);
            String field = item.getFieldIndexBy();
            String pinyin = PinyinUtil.getPingYin(field);
            item.setFieldPinyinIndexBy(pinyin);
            String letter = pinyin.isEmpty() ? OTHER_INDEX : pinyin.substring(0, 1).toUpperCase();
            if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                letter = OTHER_INDEX;
            }
            EntityWrapper row = new EntityWrapper();
            row.setIndex(letter);
            row.setIndexTitle(letter);
            row.setPinyin(pinyin);
            row.setData(item);
            row.setOriginalPosition(i);
            entities.add(row);
        }
        Collections.sort(entities, new Comparator<EntityWrapper>() {
            @Override
            public int compare(EntityWrapper a, EntityWrapper b) {
                int byLetter = letterOrder(a.getIndex()) - letterOrder(b.getIndex());
                if (byLetter != 0 || mCompareMode != MODE_ALL_LETTERS) {
                    return byLetter;
                }
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        List<EntityWrapper> rows = new ArrayList<>();
        String current = null;
        for (EntityWrapper row : entities) {
            if (!row.getIndex().equals(current)) {
                current = row.getIndex();
                rows.add(new EntityWrapper(current, current, EntityWrapper.TYPE_TITLE));
            }
            rows.add(row);
        }
        return rows;
    }

    private static int letterOrder(String letter) {
        return OTHER_INDEX.equals(letter) ? 'Z' + 1 : letter.charAt(0);
    }

    private void scrollToIndex(String index) {
        for (int i = 0; i < mItems.size(); i++) {
            EntityWrapper row = mItems.get(i);
            if (row.isTitle() && index.equals(row.getIndex())) {
                RecyclerView.LayoutManager manager = mRecy.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    mRecy.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mRealAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getItemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == EntityWrapper.TYPE_CONTENT) {
                return mAdapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : mHeaderAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            return mAdapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final EntityWrapper row = mItems.get(position);
            int viewType = row.getItemType();
            if (viewType == EntityWrapper.TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.getIndexTitle());
                return;
            }
            if (viewType == EntityWrapper.TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.getData());
            } else {
                for (IndexableHeaderAdapter header : mHeaderAdapters) {
                    if (header.getItemViewType() == viewType) {
                        header.onBindContentViewHolder(holder, row.getData());
                    }
                }
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    int current = holder.getAdapterPosition();
                    if (listener != null && current != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, row.getOriginalPosition(), current, row.getData());
                    }
                }
            });
        }
    };

    /** The column of letters on the right. */
    private class IndexBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> indexes = new ArrayList<>();
        private final float letterHeight;

        IndexBar(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            letterHeight = 16 * density;
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            paint.setColor(0xff666666);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setIndexes(List<EntityWrapper> rows) {
            indexes.clear();
            for (EntityWrapper row : rows) {
                if (row.isTitle() && !indexes.contains(row.getIndex())) {
                    indexes.add(row.getIndex());
                }
            }
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) (24 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(width, (int) (letterHeight * indexes.size()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < indexes.size(); i++) {
                canvas.drawText(indexes.get(i), getWidth() / 2f, letterHeight * (i + 0.8f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mCenterOverlay != null) {
                    mCenterOverlay.setVisibility(GONE);
                }
                return true;
            }
            int i = Math.max(0, Math.min(indexes.size() - 1, (int) (event.getY() / letterHeight)));
            String index = indexes.get(i);
            if (mCenterOverlay != null) {
                mCenterOverlay.setText(index);
                mCenterOverlay.setVisibility(VISIBLE);
            }
            scrollToIndex(index);
            return true;
        }
    }
}
