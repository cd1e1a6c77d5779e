/*
 * A full-width drop-down list of category entries: the constructor inflates the popup layout, dims
 * the host activity's window, makes the popup focusable and dismissible by outside touches, and
 * wires a vertical RecyclerView to an adapter built over mList. Callers then pass data to
 * setDataList, which refills that same list, marks its first entry selected and refreshes the
 * adapter.
 */
package com.cybevel.cloudinstitute.view.popwindow.questionbank;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.questionbank.QuestionBankPopAdapter;
import com.cybevel.cloudinstitute.data.OverYearPopWindowData;

import java.util.ArrayList;

public class QuestionBankPopWindow extends PopupWindow {
    private Context mContext;
    private QuestionBankPopAdapter mAdapter;
    /**
     * Created once and handed to the adapter in the constructor; it is only ever cleared and
     * refilled, never reassigned, so both sides keep referring to one object.
     */
    private ArrayList<OverYearPopWindowData.TypeListBean> mList = new ArrayList<>();

    public QuestionBankPopWindow(Activity activity ) {
        super(activity);
        this.mContext = activity;

        // 获取LayoutInflater对象
        LayoutInflater inflater =
                (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_question_window, null);

        // 设置背景半透明
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 设置PopupWindow的View
        this.setContentView(view);

        // 设置PopupWindow的宽高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        this.setFocusable(true);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerQuestionBankPop);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter = new QuestionBankPopAdapter(mContext,R.layout.item_question_bank_pop,mList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    public void setDataList(OverYearPopWindowData overYearPopWindowData){
        // A null payload or null category list returns early and leaves the currently shown
        // entries untouched.
        if(overYearPopWindowData == null){
            return;
        }

        ArrayList<OverYearPopWindowData.TypeListBean> typeList = overYearPopWindowData.getCategoryList();
        if(typeList == null){
            return;
        }
        // Only the first entry is forced to selected; other entries keep whatever selected state
        // they arrive with, and an empty list just clears the display.
        if(typeList.size() > 0){
            OverYearPopWindowData.TypeListBean typeListBean = typeList.get(0);
            if(typeListBean != null){
                typeListBean.setSelected(true);
            }
        }
        // The list is refilled in place rather than replaced, so the adapter created in the
        // constructor sees the new entries when notified.
        mList.clear();
        mList.addAll(typeList);
        mAdapter.notifyDataSetChanged();
    }

}
