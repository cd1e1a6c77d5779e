/*
 * Click callback for a comment row, carrying the row index, the clicked bean and the widget's
 * adapter position.
 */
package com.cybevel.cloudinstitute.view.widgets;

import com.cybevel.cloudinstitute.data.KBCommentBean;

public interface OnItemClickMenuListener {
    void onItemClickMenu(int index, KBCommentBean commentBean, int adapterPosition);
}
