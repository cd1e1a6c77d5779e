// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A list row with a delete menu at its end, hidden until the row is opened; one row is open at a time. */
public class SwipeLayout extends FrameLayout {

    private final TextView deleteMenu;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteMenu = new TextView(context);
        deleteMenu.setText("删除");
        deleteMenu.setVisibility(GONE);
        addView(deleteMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Puts {@code content} under the delete menu. */
    public void setContent(View content) {
        addView(content, 0);
    }

    public void setOnDeleteClickListener(OnClickListener listener) {
        deleteMenu.setOnClickListener(listener);
    }

    public void openDeleteMenu() {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (!manager.isCouldSwipe(this)) {
            manager.closeOpenInstance();
        }
        deleteMenu.setVisibility(VISIBLE);
        manager.setOpenInstance(this);
    }

    public void closeDeleteMenu() {
        deleteMenu.setVisibility(GONE);
    }
}
