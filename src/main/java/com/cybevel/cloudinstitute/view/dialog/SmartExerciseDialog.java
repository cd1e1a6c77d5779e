/*
 * Dialog that lists smart-exercise outcomes in a height-capped RecyclerView, with a loading GIF
 * and an error text as other states. The list constructor shows its data straight away. The
 * no-data constructor starts in the loading state, and the caller then calls setData with results
 * or showErrorPage on failure. The read-all action opens the investigative screen for a signed-in
 * user or sign-in otherwise, and both actions close the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SmartExerciseOutcomeAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.smartlearning.SmartExerciseOutcomeData;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute.view.recyclerview.MaxHeightRecyclerView;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SmartExerciseDialog extends BaseEnsureDialog implements View.OnClickListener{

    private TextView tvUseDefine;
    private LinearLayout mLlReadAll;
    private GifImageView gifImageView;
    private GifDrawable mGifDrawableLoading;
    private MaxHeightRecyclerView mRecyclerView;
    private SmartExerciseOutcomeAdapter mAdapter;
    List<SmartExerciseOutcomeData> mDatas;
    private LinearLayout mLlContent;
    private TextView mTvError;

    public SmartExerciseDialog(Context context,List<SmartExerciseOutcomeData> datas) {
        super(context);
        // mDatas is assigned before initView because initView hands it to the adapter.
        this.mDatas = datas;
        initView();
    }

    public SmartExerciseDialog(Context context) {
        super(context);
        initView();
        // INVISIBLE keeps the content's space in the layout while the loading GIF plays.
        mLlContent.setVisibility(View.INVISIBLE);
        gifImageView.setVisibility(View.VISIBLE);
        mGifDrawableLoading.start();
    }

    /**
     * Reads its views from mDialog, which must already exist when the BaseEnsureDialog constructor
     * returns; the cast requires the gif_kk view to hold a GifDrawable.
     */
    private void initView(){
        tvUseDefine = mDialog.findViewById(R.id.tvUseDefine);
        mLlReadAll = mDialog.findViewById(R.id.llReadAll);
        gifImageView = mDialog.findViewById(R.id.gif_kk);
        mGifDrawableLoading = (GifDrawable) gifImageView.getDrawable();

        tvUseDefine.setOnClickListener(this);
        mLlReadAll.setOnClickListener(this);
        mRecyclerView = mDialog.findViewById(R.id.recyclerView);
        mLlContent = mDialog.findViewById(R.id.llContent);
        mTvError = mDialog.findViewById(R.id.tvError);

        mAdapter = new SmartExerciseOutcomeAdapter(mContext,mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the adapter instead of updating it, then shows the content and hides the loading
     * GIF.
     */
    public void setData(List<SmartExerciseOutcomeData> data){
        mDatas = data;
        mLlContent.setVisibility(View.VISIBLE);
        mAdapter = new SmartExerciseOutcomeAdapter(mContext,mDatas);
        mRecyclerView.setAdapter(mAdapter);
        gifImageView.setVisibility(View.GONE);
    }

    /**
     * Hides both the content and the loading GIF so only the error text is visible.
     */
    public void showErrorPage(){
        mLlContent.setVisibility(View.GONE);
        gifImageView.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llReadAll:
                // A user id above 0 counts as signed in.
                if (BaseApplication.getInstance().getUserId() > 0){
                    Intent intent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
                    mContext.startActivity(intent);
                }else {
                    SignInNavigator.startSignIn(mContext);
                }
                // Dismisses on both paths, after the next screen has been started.
                dismiss();
                break;
            case R.id.tvUseDefine:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_smart_exercise;
    }

    @Override
    public boolean isTouchCancel() {
        // Returns true for the touch-cancel setting of the base dialog.
        return true;
    }
}
