/*
 * Shows a checkable list of users and tracks which ones are picked. Subclasses supply a name,
 * avatar URL and joined flag for each item, and convert draws each row from them. A row tap
 * toggles the item in a LinkedHashMap and tells an optional listener whether anything is selected.
 * getSelectedItems reads that same map.
 */
package com.cybevel.cloudinstitute.adapter.im.selectfriends;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.dorrivex.baselibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择好友列表适配器
 */
public abstract class SelectFriendsAdapter<T> extends CommonRecyclerAdapter<T> {
    //保存每项及其选中状态的map
    private LinkedHashMap<T, Boolean> selectedMap = new LinkedHashMap<>();
    /**
     * Called after every accepted tap; while it is null, taps only change the map and the
     * checkbox.
     */
    protected OnSelectClickListener clickListener;

    public SelectFriendsAdapter(Context context, int layoutResId, @Nullable List<T> data) {
        super(context, layoutResId, data);
        if (data != null) {
            initSelectMap(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        super.convert(helper, item);
        String name = getName(item);
        String url = getAvatarUrl(item);
        boolean isJoined = isJoined(item);

        AvatarView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvName = helper.getView(R.id.tvFriendName);
        CheckBox cbSelect = helper.getView(R.id.cbSelect);
        cbSelect.setBackground(UiUtils.getDrawable(R.drawable.cb_select_friend_join_group));

        tvName.setText(name);
        ImageLoader.loadUrlPlaceholder(mContext, url, R.drawable.answer_img, ivAvatar);

        // Users who have already joined get no checkbox, and the tap handler below ignores them
        // too.
        if (isJoined) {
            cbSelect.setVisibility(View.GONE);
        } else {
            cbSelect.setVisibility(View.VISIBLE);
        }

        // 取消选中的项已从map中移除，按未选中处理
        cbSelect.setChecked(Boolean.TRUE.equals(selectedMap.get(item)));

        // The handler captures this binding's item and checkbox, and it reads the selection state
        // from the map at tap time rather than from the checkbox.
        helper.itemView.setOnClickListener(v -> {
            //为true表示已经在群内了，不能操作
            if (isJoined) {
                return;
            }
            boolean checked = selectedMap.get(item) != null ? selectedMap.get(item) : false;
            if (checked) {
                cbSelect.setChecked(false);
                // Unchecking removes the entry instead of storing false, which is why lookups
                // treat a missing key as unselected.
                selectedMap.remove(item);
            } else {
                if (selectedMap.size() == Integer.MAX_VALUE) {
                    ToastUtils.show("", 1000);
                } else {
                    cbSelect.setChecked(true);
                    selectedMap.put(item, true);
                }
            }
            // Example: if only A is selected and A is unchecked, A is removed and the listener
            // receives false.
            if (clickListener != null) {
                clickListener.onClick(selectedMap.containsValue(true));
            }
        });
    }

    protected abstract boolean isJoined(T data);

    protected abstract String getAvatarUrl(T data);

    protected abstract String getName(T data);

    /**
     * Replaces the map with one entry per item, all false, in list order. Items are the keys, so
     * lookups rely on T's equals and hashCode.
     */
    protected void initSelectMap(List<T> data) {
        selectedMap = new LinkedHashMap<>(data.size(), 1);
        for (T item : data) {
            selectedMap.put(item, false);
        }
    }

    /**
     * Results follow map order: initial entries keep their list position, while an item that is
     * unchecked and checked again is re-added at the end. For data [A, B, C], checking C and then
     * A returns [A, C]; unchecking and rechecking A then returns [C, A].
     */
    public ArrayList<T> getSelectedItems() {
        ArrayList<T> selectedItems = new ArrayList<>();
        if (!selectedMap.containsValue(true)) {
            return selectedItems;
        }
        for (Map.Entry<T, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedItems.add(entry.getKey());
            }
        }
        return selectedItems;
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnSelectClickListener {
        void onClick(boolean hasChecked);
    }
}
