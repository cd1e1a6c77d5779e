// Stand-in for IndexableRecyclerView 1.3 (me.yokeyword.indexablerv): only the members the app calls.
package me.yokeyword.indexablerv;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Makes and binds the letter-title rows and the content rows of an {@link IndexableLayout}.
 * setDatas hands the items to the layout, which sorts them by pinyin and calls back when done.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private final DataSetObservable observable = new DataSetObservable();
    private List<T> mDatas;
    private IndexCallback<T> mCallback;
    private OnItemContentClickListener<T> mContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.mCallback = callback;
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.mContentClickListener = listener;
    }

    List<T> getItems() {
        return mDatas;
    }

    IndexCallback<T> getIndexCallback() {
        return mCallback;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
