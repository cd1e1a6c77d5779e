/*
 * A full-screen popup that lists NewCategorySecondData items through CategorySecondAdapter.
 * Tapping a row reports the position and item to IOnItemSelectListener, notifies PopWindowListener
 * and then dismisses. The menu key and touches reaching the root view also dismiss and notify, in
 * the opposite order. On API 24 and above, the drop-down height is set to the space below the
 * anchor.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategorySecondAdapter;
import com.cybevel.cloudinstitute.data.category.NewCategorySecondData;

import java.util.ArrayList;

public class SelectPopupWindow extends PopupWindow {
    /**
     * The same list reference goes to the adapter and is read on click, so positions in the
     * adapter match indices here.
     */
    private ArrayList<NewCategorySecondData> mList;
    private IOnItemSelectListener mItemSelectListener;
    private PopWindowListener mPopWindowListener;


    /**
     * 一级菜单点击回调
     */
    private AdapterView.OnItemClickListener parentItemClickListener1 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The selection callback is skipped if the listener or list is null, the position is
            // out of range, or the item is null. The popup still notifies and dismisses in those
            // cases.
            if (mItemSelectListener != null && mList != null && position < mList.size()) {
                NewCategorySecondData secondData = mList.get(position);
                if (secondData != null) {
                    mItemSelectListener.selectionItemClick(position, secondData);
                }
            }
            // Here the dismiss listener runs before dismiss(), whereas the key and touch handlers
            // dismiss first.
            if (mPopWindowListener != null) {//点击某一项，PopupWindow消失
                mPopWindowListener.onPopWindowListener();
            }
            dismiss();
        }
    };

    /**
     * @param list               汇总数据
     * @param itemSelectListener 子类点击回调
     * @param popWindowListener  PopWindow消失监听
     */
    public SelectPopupWindow(ArrayList<NewCategorySecondData> list, Activity context, IOnItemSelectListener itemSelectListener, PopWindowListener popWindowListener) {
        mItemSelectListener = itemSelectListener;
        mList = list;
        mPopWindowListener = popWindowListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(
                R.layout.layout_quyu_choose_view_1, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The background view is drawn at 60% opacity so the screen behind shows through dimmed.
        view.findViewById(R.id.view_bg).setAlpha(0.6f);
        // 设置PopupWindow的View
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        // A focusable window and root view let the root view receive key events, which the
        // menu-key listener below relies on.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the menu key is consumed while showing. Other keys return false and go on
                // to default handling.
                if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                    dismiss();
                    if (mPopWindowListener != null) {
                        mPopWindowListener.onPopWindowListener();
                    }
                    return true;
                }
                return false;
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch unconsumed after dismissing.
                if (isShowing()) {
                    dismiss();
                    if (mPopWindowListener != null) {
                        mPopWindowListener.onPopWindowListener();
                    }
                }
                return false;
            }
        });
        ListView lv_parent1 = view.findViewById(R.id.lv_parent_category_1);
        //设置1级数据适配器
        lv_parent1.setAdapter(new CategorySecondAdapter(context, mList));
        lv_parent1.setOnItemClickListener(parentItemClickListener1);

    }


    public interface PopWindowListener {
        void onPopWindowListener();
    }

    public interface IOnItemSelectListener {
        void selectionItemClick(int position, NewCategorySecondData secondData);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            // Example: a screen 1920px high with the anchor's visible bottom at 400 gives a height
            // of 1520px, the area below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            // Same height calculation as the three-argument overload, for calls without offsets.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


}
