/*
 * Holds final, non-null references to the named views of an exam-answer screen: 32 views and four
 * ViewStubProxy wrappers. A subclass constructor assigns them once, and other code reads them to
 * drive the screen.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.EditTextWithScrollView;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.TabWithScrollView;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

public abstract class ExamAnswerBindingBase extends ViewDataBinding {

    /**
     * Receives the ImgSearch constructor argument; the field name starts with a lower-case letter.
     */
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final FrameLayout contentLayoutBottom;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final EditTextWithScrollView etInput;
    /**
     * Receives the imVip argument.
     */
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final ImageView imgPnlarge;
    /**
     * Receives the ivImg argument under a different name.
     */
    @NonNull
    public final ImageView imgIcon;
    /**
     * Receives the ivStudyIcon argument.
     */
    @NonNull
    public final ImageView imgStudyIcon;
    /**
     * Receives the linearAnswerRight argument.
     */
    @NonNull
    public final LinearLayout llAnswerRight;
    @NonNull
    public final LinearLayout llDoExam;
    @NonNull
    public final LinearLayout llEmptyAnswer;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final LinearLayout llRootContent;
    @NonNull
    public final StretchedListView lvList;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlTab;
    @NonNull
    public final LinearLayout rlTitleContent;
    /**
     * Typed as TabWithScrollView, so tab-linked scrolling calls need no cast.
     */
    @NonNull
    public final TabWithScrollView scrollView;
    @NonNull
    public final View spaceLine;
    @NonNull
    public final XTabLayout tabLayout;
    /**
     * Receives the tvAItip argument; only the letter case of the name changes.
     */
    @NonNull
    public final TextView tvAiTip;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvAnswerEdit;
    @NonNull
    public final TextView tvCompareLine;
    @NonNull
    public final TextView tvDoExam;
    @NonNull
    public final TextView tvLeftAnswerStatus;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvRightAnswer;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvTitleZt;
    @NonNull
    public final View viewLine;
    /**
     * A proxy exists from construction even while its stub is uninflated. The binding of the
     * inflated layout is available through getBinding only after inflation.
     */
    @NonNull
    public final android.databinding.ViewStubProxy viewStubAnalysis;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubAnalysisBottom;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubAnalysisPhotoSearchHistory;
    @NonNull
    public final android.databinding.ViewStubProxy viewStubLook;

    /**
     * Every argument is positional, and many share a type: there are eight
     * ImageView-or-FrameLayout slots and ten TextViews. Swapping two arguments of the same type
     * still compiles but wires the wrong view, so callers must follow this order exactly.
     * localFieldCount sizes ViewDataBinding's observable listener table.
     */
    protected ExamAnswerBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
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
        super(bindingComponent, root, localFieldCount);
        // Each argument is copied unchanged into its field. Six of them change name on the way:
        // ImgSearch, imVip, ivImg, ivStudyIcon, linearAnswerRight and tvAItip.
        this.imgSearch = ImgSearch;
        this.contentLayoutBottom = contentLayoutBottom;
        this.contentLayout = contentLayout;
        this.etInput = etInput;
        this.imgVip = imVip;
        this.imgPnlarge = imgPnlarge;
        this.imgIcon = ivImg;
        this.imgStudyIcon = ivStudyIcon;
        this.llAnswerRight = linearAnswerRight;
        this.llDoExam = llDoExam;
        this.llEmptyAnswer = llEmptyAnswer;
        this.llRoot = llRoot;
        this.llRootContent = llRootContent;
        this.lvList = lvList;
        this.rlAnswer = rlAnswer;
        this.rlSearch = rlSearch;
        this.rlTab = rlTab;
        this.rlTitleContent = rlTitleContent;
        this.scrollView = scrollView;
        this.spaceLine = spaceLine;
        this.tabLayout = tabLayout;
        this.tvAiTip = tvAItip;
        this.tvAnswer = tvAnswer;
        this.tvAnswerEdit = tvAnswerEdit;
        this.tvCompareLine = tvCompareLine;
        this.tvDoExam = tvDoExam;
        this.tvLeftAnswerStatus = tvLeftAnswerStatus;
        this.tvQuestion = tvQuestion;
        this.tvRightAnswer = tvRightAnswer;
        this.tvTitleName = tvTitleName;
        this.tvTitleZt = tvTitleZt;
        this.viewLine = viewLine;
        this.viewStubAnalysis = viewStubAnalysis;
        this.viewStubAnalysisBottom = viewStubAnalysisBottom;
        this.viewStubAnalysisPhotoSearchHistory = viewStubAnalysisPhotoSearchHistory;
        this.viewStubLook = viewStubLook;
    }
}
