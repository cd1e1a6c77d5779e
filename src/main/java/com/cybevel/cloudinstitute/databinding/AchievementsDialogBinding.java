/*
 * Abstract data-binding holder for a dialog layout: it keeps final references to plain views and
 * to the bindings of included sub-layouts, and declares two ShareModel variables whose setters a
 * concrete subclass supplies. The constructor hands the component, root view and local field count
 * to ViewDataBinding and stores each reference. It then registers every included binding with
 * setContainedBinding, so that this parent drives the children's pending bindings. Nothing in this
 * class reads mModel or mShareModel; that is left to the subclass's setters.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Holds the views of the achievement/sign-in/share dialog (dialog_achievements) and the layouts it
 * includes, as CountDownDialog, FirstAchievementDialog, PaySuccessDialog, SignInDialog and
 * WeedlyDialog use them. The share buttons pass their clicks to the ShareModel set with
 * setShareModel or setModel.
 */
public abstract class AchievementsDialogBinding extends ViewDataBinding {
    /**
     * btnClose, imgClose and ivClose are three separate ImageViews, and nothing in this class
     * links them, so behaviour attached to one does not reach the others.
     */
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView imgClose;
    /**
     * Many fields share the DialogAchievementsContentBinding type, but each is its own instance
     * bound to its own include, so setting data on one leaves the rest untouched.
     */
    @NonNull
    public final DialogAchievementsContentBinding includeAchievement;
    /**
     * The count-down and weekly includes each have their own binding type, unlike the content
     * cards, so they expose different fields.
     */
    @NonNull
    public final DialogCountDownBinding includeCountDown;
    @NonNull
    public final DialogSignInBinding includeDailySignIn;
    @NonNull
    public final DialogAchievementsContentBinding includeFifthCard;
    @NonNull
    public final DialogAchievementsContentBinding includeFirstCard;
    @NonNull
    public final DialogAchievementsContentBinding includeFourthCard;
    @NonNull
    public final DialogAchievementsContentBinding includeLevelUp;
    @NonNull
    public final DialogAchievementsContentBinding includeMedal;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherFifth;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherFirst;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherFourth;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherSecond;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherSeventh;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherSixth;
    @NonNull
    public final DialogAchievementsContentBinding includeOtherThird;
    @NonNull
    public final DialogAchievementsContentBinding includeRank;
    @NonNull
    public final DialogAchievementsContentBinding includeSecondCard;
    @NonNull
    public final DialogAchievementsContentBinding includeSeventhCard;
    @NonNull
    public final DialogAchievementsContentBinding includeSixthCard;
    /**
     * includeStudySignIn uses DialogStudyCheckinBinding while includeDailySignIn uses
     * DialogSignInBinding, so the two sign-in includes expose different fields.
     */
    @NonNull
    public final DialogStudyCheckinBinding includeStudySignIn;
    @NonNull
    public final DialogAchievementsContentBinding includeTask;
    @NonNull
    public final DialogAchievementsContentBinding includeThirdCard;
    @NonNull
    public final DialogAchievementsContentBinding includeVip;
    @NonNull
    public final DialogWeeklyBinding includeWeekly;
    /**
     * ivStarLeft and ivStarRight are plain ImageViews, so the constructor makes no
     * setContainedBinding call for them.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivStarLeft;
    @NonNull
    public final ImageView ivStarRight;
    /**
     * A DialogFirstAchievementsBinding, a type distinct from the content cards beside it.
     */
    @NonNull
    public final DialogFirstAchievementsBinding layoutAchievement;
    /**
     * layoutBackground and layoutSubtitle are plain LinearLayouts, not included bindings, and the
     * constructor stores them without registering them.
     */
    @NonNull
    public final LinearLayout layoutBackground;
    @NonNull
    public final DialogAchievementsContentBinding layoutExamAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutFifth;
    @NonNull
    public final DialogAchievementsContentBinding layoutFourth;
    @NonNull
    public final DialogAchievementsContentBinding layoutInviteAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutMasterAchievement;
    /**
     * Typed DialogPaySuccessBinding, so its views come from that binding's own fields, not from
     * the content-card type.
     */
    @NonNull
    public final DialogPaySuccessBinding layoutPayAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutPracticeAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutRankAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutSecond;
    @NonNull
    public final DialogAchievementsContentBinding layoutSeventh;
    /**
     * Reuses the content-card binding, so it offers the same fields as the cards.
     */
    @NonNull
    public final DialogAchievementsContentBinding layoutShareHeader;
    @NonNull
    public final DialogAchievementsContentBinding layoutSignAchievement;
    @NonNull
    public final DialogAchievementsContentBinding layoutSixth;
    @NonNull
    public final DialogAchievementsContentBinding layoutStudyAchievement;
    @NonNull
    public final LinearLayout layoutSubtitle;
    @NonNull
    public final DialogAchievementsContentBinding layoutThird;
    /**
     * The share entries are plain TextViews and a LinearLayout. No listener is attached in this
     * class, so click handling lives wherever the binding is used.
     */
    @NonNull
    public final TextView shareQq1;
    @NonNull
    public final TextView shareQqzone1;
    @NonNull
    public final LinearLayout shareRewardEntry;
    @NonNull
    public final TextView shareTimeline1;
    @NonNull
    public final TextView shareWeibo1;
    @NonNull
    public final TextView shareWeixin1;
    @NonNull
    public final TextView tvShareHint;
    @NonNull
    public final TextView tvShareReward;
    @NonNull
    public final TextView tvShareRule;
    @NonNull
    public final TextView tvShareTip;
    /**
     * viewShareLeft and viewShareRight are typed as View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View viewShareLeft;
    @NonNull
    public final View viewShareRight;

    @Nullable
    protected ShareModel mModel;
    /**
     * A second, independent ShareModel slot for setShareModel. Setting one slot does not set the
     * other, so a caller that wants the same model in both calls both setters.
     */
    @Nullable
    protected ShareModel mShareModel;

    /**
     * Protected, so only subclasses build it. Argument order matches the field order, and swapping
     * two arguments of the same type, such as two DialogAchievementsContentBinding values, still
     * compiles but binds the wrong include.
     */
    protected AchievementsDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView btnClose
        , ImageView imgClose
        , DialogAchievementsContentBinding includeAchievement
        , DialogCountDownBinding includeCountDown
        , DialogSignInBinding includeDailySignIn
        , DialogAchievementsContentBinding includeFifthCard
        , DialogAchievementsContentBinding includeFirstCard
        , DialogAchievementsContentBinding includeFourthCard
        , DialogAchievementsContentBinding includeLevelUp
        , DialogAchievementsContentBinding includeMedal
        , DialogAchievementsContentBinding includeOtherFifth
        , DialogAchievementsContentBinding includeOtherFirst
        , DialogAchievementsContentBinding includeOtherFourth
        , DialogAchievementsContentBinding includeOtherSecond
        , DialogAchievementsContentBinding includeOtherSeventh
        , DialogAchievementsContentBinding includeOtherSixth
        , DialogAchievementsContentBinding includeOtherThird
        , DialogAchievementsContentBinding includeRank
        , DialogAchievementsContentBinding includeSecondCard
        , DialogAchievementsContentBinding includeSeventhCard
        , DialogAchievementsContentBinding includeSixthCard
        , DialogStudyCheckinBinding includeStudySignIn
        , DialogAchievementsContentBinding includeTask
        , DialogAchievementsContentBinding includeThirdCard
        , DialogAchievementsContentBinding includeVip
        , DialogWeeklyBinding includeWeekly
        , ImageView ivClose
        , ImageView ivStarLeft
        , ImageView ivStarRight
        , DialogFirstAchievementsBinding layoutAchievement
        , LinearLayout layoutBackground
        , DialogAchievementsContentBinding layoutExamAchievement
        , DialogAchievementsContentBinding layoutFifth
        , DialogAchievementsContentBinding layoutFourth
        , DialogAchievementsContentBinding layoutInviteAchievement
        , DialogAchievementsContentBinding layoutMasterAchievement
        , DialogPaySuccessBinding layoutPayAchievement
        , DialogAchievementsContentBinding layoutPracticeAchievement
        , DialogAchievementsContentBinding layoutRankAchievement
        , DialogAchievementsContentBinding layoutSecond
        , DialogAchievementsContentBinding layoutSeventh
        , DialogAchievementsContentBinding layoutShareHeader
        , DialogAchievementsContentBinding layoutSignAchievement
        , DialogAchievementsContentBinding layoutSixth
        , DialogAchievementsContentBinding layoutStudyAchievement
        , LinearLayout layoutSubtitle
        , DialogAchievementsContentBinding layoutThird
        , TextView shareQq1
        , TextView shareQqzone1
        , LinearLayout shareRewardEntry
        , TextView shareTimeline1
        , TextView shareWeibo1
        , TextView shareWeixin1
        , TextView tvShareHint
        , TextView tvShareReward
        , TextView tvShareRule
        , TextView tvShareTip
        , View viewShareLeft
        , View viewShareRight
    ) {
        // ViewDataBinding has to be initialised first: it records the root view and sizes its
        // observer storage from localFieldCount before any field is touched.
        super(bindingComponent, root, localFieldCount);
        // Every public field is final, so each is assigned exactly once here and can never be
        // replaced later.
        this.btnClose = btnClose;
        this.imgClose = imgClose;
        this.includeAchievement = includeAchievement;
        // Registering the include makes it a child of this binding, so executing this binding's
        // pending bindings also runs the child's. The assignment comes first because the call is
        // given the field itself.
        setContainedBinding(this.includeAchievement);
        this.includeCountDown = includeCountDown;
        // Every include follows the same pairing, assign and then register. An include that is
        // assigned but not registered would not refresh along with this binding.
        setContainedBinding(this.includeCountDown);
        this.includeDailySignIn = includeDailySignIn;
        setContainedBinding(this.includeDailySignIn);
        this.includeFifthCard = includeFifthCard;
        setContainedBinding(this.includeFifthCard);
        this.includeFirstCard = includeFirstCard;
        setContainedBinding(this.includeFirstCard);
        this.includeFourthCard = includeFourthCard;
        setContainedBinding(this.includeFourthCard);
        this.includeLevelUp = includeLevelUp;
        setContainedBinding(this.includeLevelUp);
        this.includeMedal = includeMedal;
        setContainedBinding(this.includeMedal);
        this.includeOtherFifth = includeOtherFifth;
        setContainedBinding(this.includeOtherFifth);
        this.includeOtherFirst = includeOtherFirst;
        setContainedBinding(this.includeOtherFirst);
        this.includeOtherFourth = includeOtherFourth;
        setContainedBinding(this.includeOtherFourth);
        this.includeOtherSecond = includeOtherSecond;
        setContainedBinding(this.includeOtherSecond);
        this.includeOtherSeventh = includeOtherSeventh;
        setContainedBinding(this.includeOtherSeventh);
        this.includeOtherSixth = includeOtherSixth;
        setContainedBinding(this.includeOtherSixth);
        this.includeOtherThird = includeOtherThird;
        setContainedBinding(this.includeOtherThird);
        this.includeRank = includeRank;
        setContainedBinding(this.includeRank);
        this.includeSecondCard = includeSecondCard;
        setContainedBinding(this.includeSecondCard);
        this.includeSeventhCard = includeSeventhCard;
        setContainedBinding(this.includeSeventhCard);
        this.includeSixthCard = includeSixthCard;
        setContainedBinding(this.includeSixthCard);
        this.includeStudySignIn = includeStudySignIn;
        setContainedBinding(this.includeStudySignIn);
        this.includeTask = includeTask;
        setContainedBinding(this.includeTask);
        this.includeThirdCard = includeThirdCard;
        setContainedBinding(this.includeThirdCard);
        this.includeVip = includeVip;
        setContainedBinding(this.includeVip);
        this.includeWeekly = includeWeekly;
        setContainedBinding(this.includeWeekly);
        this.ivClose = ivClose;
        this.ivStarLeft = ivStarLeft;
        this.ivStarRight = ivStarRight;
        this.layoutAchievement = layoutAchievement;
        setContainedBinding(this.layoutAchievement);
        this.layoutBackground = layoutBackground;
        this.layoutExamAchievement = layoutExamAchievement;
        setContainedBinding(this.layoutExamAchievement);
        this.layoutFifth = layoutFifth;
        setContainedBinding(this.layoutFifth);
        this.layoutFourth = layoutFourth;
        setContainedBinding(this.layoutFourth);
        this.layoutInviteAchievement = layoutInviteAchievement;
        setContainedBinding(this.layoutInviteAchievement);
        this.layoutMasterAchievement = layoutMasterAchievement;
        setContainedBinding(this.layoutMasterAchievement);
        this.layoutPayAchievement = layoutPayAchievement;
        setContainedBinding(this.layoutPayAchievement);
        this.layoutPracticeAchievement = layoutPracticeAchievement;
        setContainedBinding(this.layoutPracticeAchievement);
        this.layoutRankAchievement = layoutRankAchievement;
        setContainedBinding(this.layoutRankAchievement);
        this.layoutSecond = layoutSecond;
        setContainedBinding(this.layoutSecond);
        this.layoutSeventh = layoutSeventh;
        setContainedBinding(this.layoutSeventh);
        this.layoutShareHeader = layoutShareHeader;
        setContainedBinding(this.layoutShareHeader);
        this.layoutSignAchievement = layoutSignAchievement;
        setContainedBinding(this.layoutSignAchievement);
        this.layoutSixth = layoutSixth;
        setContainedBinding(this.layoutSixth);
        this.layoutStudyAchievement = layoutStudyAchievement;
        setContainedBinding(this.layoutStudyAchievement);
        this.layoutSubtitle = layoutSubtitle;
        this.layoutThird = layoutThird;
        // layoutThird is the last included binding registered; every field assigned after it is a
        // plain view.
        setContainedBinding(this.layoutThird);
        this.shareQq1 = shareQq1;
        this.shareQqzone1 = shareQqzone1;
        this.shareRewardEntry = shareRewardEntry;
        this.shareTimeline1 = shareTimeline1;
        this.shareWeibo1 = shareWeibo1;
        this.shareWeixin1 = shareWeixin1;
        this.tvShareHint = tvShareHint;
        this.tvShareReward = tvShareReward;
        this.tvShareRule = tvShareRule;
        this.tvShareTip = tvShareTip;
        this.viewShareLeft = viewShareLeft;
        this.viewShareRight = viewShareRight;
    }

    public abstract void setModel(@Nullable ShareModel model);

    /**
     * Separate from setModel even though both take a ShareModel, and calling one does not call the
     * other here.
     */
    public abstract void setShareModel(@Nullable ShareModel shareModel);
}
