/*
 * An abstract data-binding class that declares no fields or methods of its own. Its only member is
 * a constructor that takes the binding component, the root view, the local field count and
 * thirty-six views. Of those views, thirty-two are plain views and four are ViewStubProxy
 * wrappers. The constructor forwards all of them unchanged, and in the same order, to
 * ExamAnswerBindingBase. The view types come from the parameter list, not the names;
 * rlTitleContent, for instance, is a LinearLayout.
 */
package com.cybevel.cloudinstitute.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.databinding.ExamAnswerBindingBase;
import com.cybevel.cloudinstitute.view.EditTextWithScrollView;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.TabWithScrollView;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

/**
 * The name ExamAnalysisFragment casts the binding of activity_do_exame_child to. It adds no views
 * to ExamAnswerBindingBase; ExamAnswerBinding, which the mapper creates for that layout, extends it.
 */
public abstract class FragmentExamAnalysisBinding extends ExamAnswerBindingBase {

    /**
     * The parameters are positional. Many neighbours share a type, such as the run of TextViews
     * from tvAItip to tvTitleZt. Swapping two of them would still compile but would bind the wrong
     * views, so the order must match the caller and ExamAnswerBindingBase exactly.
     */
    protected FragmentExamAnalysisBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ImgSearch
            , FrameLayout contentLayoutBottom
            , FrameLayout contentLayout
            , EditTextWithScrollView etInput
            , ImageView imVip
            , ImageView imgPnlarge
            , ImageView ivImg
            , ImageView ivStudyIcon
            , LinearLayout linearAnswerRight
            , LinearLayout llDoExam
            , LinearLayout llEmptyAnswer
            , LinearLayout llRoot
            , LinearLayout llRootContent
            , StretchedListView lvList
            , RelativeLayout rlAnswer
            , RelativeLayout rlSearch
            , RelativeLayout rlTab
            , LinearLayout rlTitleContent
            , TabWithScrollView scrollView
            , View spaceLine
            , XTabLayout tabLayout
            , TextView tvAItip
            , TextView tvAnswer
            , TextView tvAnswerEdit
            , TextView tvCompareLine
            , TextView tvDoExam
            , TextView tvLeftAnswerStatus
            , TextView tvQuestion
            , TextView tvRightAnswer
            , TextView tvTitleName
            , TextView tvTitleZt
            , View viewLine
            , android.databinding.ViewStubProxy viewStubAnalysis
            , android.databinding.ViewStubProxy viewStubAnalysisBottom
            , android.databinding.ViewStubProxy viewStubAnalysisPhotoSearchHistory
            , android.databinding.ViewStubProxy viewStubLook
    ) {
        // Everything is passed straight through, with no view checked or changed here.
        super(bindingComponent, root, localFieldCount, ImgSearch, contentLayoutBottom, contentLayout, etInput, imVip,
                imgPnlarge, ivImg, ivStudyIcon, linearAnswerRight, llDoExam, llEmptyAnswer, llRoot, llRootContent, lvList,
                rlAnswer, rlSearch, rlTab, rlTitleContent, scrollView, spaceLine, tabLayout, tvAItip, tvAnswer,
                tvAnswerEdit, tvCompareLine, tvDoExam, tvLeftAnswerStatus, tvQuestion, tvRightAnswer, tvTitleName,
                tvTitleZt, viewLine, viewStubAnalysis, viewStubAnalysisBottom, viewStubAnalysisPhotoSearchHistory,
                viewStubLook);
    }
}
