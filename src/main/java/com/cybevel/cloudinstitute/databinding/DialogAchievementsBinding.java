/*
 * Binds an achievements dialog: a FrameLayout root holding 40 included sub-layouts, several close
 * and decoration views, and a row of share views whose clicks go to a ShareModel. The static
 * tables tell mapBindings which slot each include and id'd view lands in, and the constructor
 * casts those slots in order into the superclass fields. setModel and setShareModel each store a
 * model and set their own dirty bit. executeBindings picks one model as the click listener for
 * five share views, then runs pending bindings on every include. invalidateAll and
 * hasPendingBindings likewise cascade to all 40 includes in one fixed order.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.model.ShareModel;

/**
 * Binds layout dialog_achievements.
 */
public class DialogAchievementsBinding extends AchievementsDialogBinding {

    /**
     * Describes which included layouts sit in which slots under the root (slot 0), so mapBindings
     * gives each include its own child binding object.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of plain views to their slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 60 slots in all: 0 for the root, 40 for includes, and 19 for id'd views (1, 2, 27 to 29,
        // 31, 46 and 48 to 59).
        sIncludes = new ViewDataBinding.IncludedLayouts(60);
        // The three arrays run in parallel: entry i names a layout, the slot it fills and its
        // resource id. For example, entry 19 is dialog_study_checkin in slot 22, which the
        // constructor casts to DialogStudyCheckinBinding. Adding or moving an include means
        // updating all three arrays and the casts together.
        sIncludes.setIncludes(0, new String[] {"dialog_achievements_content", "dialog_count_down", "dialog_sign_in", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_study_checkin", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_weekly", "dialog_first_achievements", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_pay_success", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content", "dialog_achievements_content"}, new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 30, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 47}, new int[] {R.layout.dialog_achievements_content, R.layout.dialog_count_down, R.layout.dialog_sign_in, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_study_checkin, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_weekly, R.layout.dialog_first_achievements, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_pay_success, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content, R.layout.dialog_achievements_content});
        // Keys are resource ids and values the slot each view fills. The constructor casts slots
        // 1, 2 and 27 to 29 to ImageView; 31, 46 and 50 to LinearLayout; 58 and 59 to View; and
        // the rest to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.iv_close, 27);
        sViewsWithIds.put(R.id.iv_star_left, 28);
        sViewsWithIds.put(R.id.iv_star_right, 29);
        sViewsWithIds.put(R.id.layout_background, 31);
        sViewsWithIds.put(R.id.layout_subtitle, 46);
        sViewsWithIds.put(R.id.share_qq1, 48);
        sViewsWithIds.put(R.id.share_qqzone1, 49);
        sViewsWithIds.put(R.id.share_reward_entry, 50);
        sViewsWithIds.put(R.id.share_timeline1, 51);
        sViewsWithIds.put(R.id.share_weibo1, 52);
        sViewsWithIds.put(R.id.share_weixin1, 53);
        sViewsWithIds.put(R.id.tv_share_hint, 54);
        sViewsWithIds.put(R.id.tv_share_reward, 55);
        sViewsWithIds.put(R.id.tv_share_rule, 56);
        sViewsWithIds.put(R.id.tv_share_tip, 57);
        sViewsWithIds.put(R.id.view_share_left, 58);
        sViewsWithIds.put(R.id.view_share_right, 59);
    }
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Public entry point: the caller supplies the inflated dialog root, and the component may be
     * null.
     */
    public DialogAchievementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array to the 60 slots described by the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings; slot i holds the view or child binding that the
     * static tables assigned to i.
     */
    private DialogAchievementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 59 are passed in ascending order to the superclass constructor, so a cast
        // throws ClassCastException if the layout puts a different view type in a slot. The 40
        // reserves that many local field slots.
        super(bindingComponent, root, 40
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (DialogAchievementsContentBinding) bindings[3]
            , (DialogCountDownBinding) bindings[4]
            , (DialogSignInBinding) bindings[5]
            , (DialogAchievementsContentBinding) bindings[6]
            , (DialogAchievementsContentBinding) bindings[7]
            , (DialogAchievementsContentBinding) bindings[8]
            , (DialogAchievementsContentBinding) bindings[9]
            , (DialogAchievementsContentBinding) bindings[10]
            , (DialogAchievementsContentBinding) bindings[11]
            , (DialogAchievementsContentBinding) bindings[12]
            , (DialogAchievementsContentBinding) bindings[13]
            , (DialogAchievementsContentBinding) bindings[14]
            , (DialogAchievementsContentBinding) bindings[15]
            , (DialogAchievementsContentBinding) bindings[16]
            , (DialogAchievementsContentBinding) bindings[17]
            , (DialogAchievementsContentBinding) bindings[18]
            , (DialogAchievementsContentBinding) bindings[19]
            , (DialogAchievementsContentBinding) bindings[20]
            , (DialogAchievementsContentBinding) bindings[21]
            , (DialogStudyCheckinBinding) bindings[22]
            , (DialogAchievementsContentBinding) bindings[23]
            , (DialogAchievementsContentBinding) bindings[24]
            , (DialogAchievementsContentBinding) bindings[25]
            , (DialogWeeklyBinding) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (DialogFirstAchievementsBinding) bindings[30]
            , (LinearLayout) bindings[31]
            , (DialogAchievementsContentBinding) bindings[32]
            , (DialogAchievementsContentBinding) bindings[33]
            , (DialogAchievementsContentBinding) bindings[34]
            , (DialogAchievementsContentBinding) bindings[35]
            , (DialogAchievementsContentBinding) bindings[36]
            , (DialogPaySuccessBinding) bindings[37]
            , (DialogAchievementsContentBinding) bindings[38]
            , (DialogAchievementsContentBinding) bindings[39]
            , (DialogAchievementsContentBinding) bindings[40]
            , (DialogAchievementsContentBinding) bindings[41]
            , (DialogAchievementsContentBinding) bindings[42]
            , (DialogAchievementsContentBinding) bindings[43]
            , (DialogAchievementsContentBinding) bindings[44]
            , (DialogAchievementsContentBinding) bindings[45]
            , (LinearLayout) bindings[46]
            , (DialogAchievementsContentBinding) bindings[47]
            , (TextView) bindings[48]
            , (TextView) bindings[49]
            , (LinearLayout) bindings[50]
            , (TextView) bindings[51]
            , (TextView) bindings[52]
            , (TextView) bindings[53]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (View) bindings[58]
            , (View) bindings[59]
            );
        // The root is read from slot 0 after the superclass has stored the other views.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with bit 42 set and cascades invalidation to every include, so the first pass
        // binds the whole dialog.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 42 alone, which still falls inside the mask executeBindings
     * tests, so the share listeners are reapplied. It then invalidates each include before asking
     * for one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40000000000L is bit 42, above the model bits 40 and 41 set by setModel and
            // setShareModel.
            mDirtyFlags = 0x40000000000L;
        }
        // Each include tracks its own dirty flags, so invalidating this binding alone would not
        // mark them.
        includeAchievement.invalidateAll();
        includeCountDown.invalidateAll();
        includeDailySignIn.invalidateAll();
        includeFifthCard.invalidateAll();
        includeFirstCard.invalidateAll();
        includeFourthCard.invalidateAll();
        includeLevelUp.invalidateAll();
        includeMedal.invalidateAll();
        includeOtherFifth.invalidateAll();
        includeOtherFirst.invalidateAll();
        includeOtherFourth.invalidateAll();
        includeOtherSecond.invalidateAll();
        includeOtherSeventh.invalidateAll();
        includeOtherSixth.invalidateAll();
        includeOtherThird.invalidateAll();
        includeRank.invalidateAll();
        includeSecondCard.invalidateAll();
        includeSeventhCard.invalidateAll();
        includeSixthCard.invalidateAll();
        includeStudySignIn.invalidateAll();
        includeTask.invalidateAll();
        includeThirdCard.invalidateAll();
        includeVip.invalidateAll();
        includeWeekly.invalidateAll();
        layoutAchievement.invalidateAll();
        layoutExamAchievement.invalidateAll();
        layoutFifth.invalidateAll();
        layoutFourth.invalidateAll();
        layoutInviteAchievement.invalidateAll();
        layoutMasterAchievement.invalidateAll();
        layoutPayAchievement.invalidateAll();
        layoutPracticeAchievement.invalidateAll();
        layoutRankAchievement.invalidateAll();
        layoutSecond.invalidateAll();
        layoutSeventh.invalidateAll();
        layoutShareHeader.invalidateAll();
        layoutSignAchievement.invalidateAll();
        layoutSixth.invalidateAll();
        layoutStudyAchievement.invalidateAll();
        layoutThird.invalidateAll();
        // Scheduled after every include is marked, so the coming pass sees all of them dirty.
        requestRebind();
    }

    /**
     * Checks this binding's flags first, then each include in the same order as invalidateAll,
     * returning true at the first one with work pending. It returns false only when all 41 are
     * clean.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this object's flags; includes are asked after it is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAchievement.hasPendingBindings()) {
            return true;
        }
        if (includeCountDown.hasPendingBindings()) {
            return true;
        }
        if (includeDailySignIn.hasPendingBindings()) {
            return true;
        }
        if (includeFifthCard.hasPendingBindings()) {
            return true;
        }
        if (includeFirstCard.hasPendingBindings()) {
            return true;
        }
        if (includeFourthCard.hasPendingBindings()) {
            return true;
        }
        if (includeLevelUp.hasPendingBindings()) {
            return true;
        }
        if (includeMedal.hasPendingBindings()) {
            return true;
        }
        if (includeOtherFifth.hasPendingBindings()) {
            return true;
        }
        if (includeOtherFirst.hasPendingBindings()) {
            return true;
        }
        if (includeOtherFourth.hasPendingBindings()) {
            return true;
        }
        if (includeOtherSecond.hasPendingBindings()) {
            return true;
        }
        if (includeOtherSeventh.hasPendingBindings()) {
            return true;
        }
        if (includeOtherSixth.hasPendingBindings()) {
            return true;
        }
        if (includeOtherThird.hasPendingBindings()) {
            return true;
        }
        if (includeRank.hasPendingBindings()) {
            return true;
        }
        if (includeSecondCard.hasPendingBindings()) {
            return true;
        }
        if (includeSeventhCard.hasPendingBindings()) {
            return true;
        }
        if (includeSixthCard.hasPendingBindings()) {
            return true;
        }
        if (includeStudySignIn.hasPendingBindings()) {
            return true;
        }
        if (includeTask.hasPendingBindings()) {
            return true;
        }
        if (includeThirdCard.hasPendingBindings()) {
            return true;
        }
        if (includeVip.hasPendingBindings()) {
            return true;
        }
        if (includeWeekly.hasPendingBindings()) {
            return true;
        }
        if (layoutAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutExamAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutFifth.hasPendingBindings()) {
            return true;
        }
        if (layoutFourth.hasPendingBindings()) {
            return true;
        }
        if (layoutInviteAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutMasterAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutPayAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutPracticeAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutRankAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutSecond.hasPendingBindings()) {
            return true;
        }
        if (layoutSeventh.hasPendingBindings()) {
            return true;
        }
        if (layoutShareHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutSignAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutSixth.hasPendingBindings()) {
            return true;
        }
        if (layoutStudyAchievement.hasPendingBindings()) {
            return true;
        }
        if (layoutThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the model, then sets bit 40; executeBindings uses it as the share click listener only
     * when no ShareModel is set.
     */
    @Override
    public void setModel(@Nullable ShareModel model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps other pending bits: for example, a setShareModel before this call leaves
            // 0x30000000000L.
            mDirtyFlags |= 0x10000000000L;
        }
        // Each setter requests a rebind; flags from calls made before the pass runs are combined
        // into one executeBindings.
        requestRebind();
    }

    /**
     * Stores the preferred click source and sets bit 41; a null here falls back to the model from
     * setModel.
     */
    @Override
    public void setShareModel(@Nullable ShareModel shareModel) {
        this.mShareModel = shareModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        requestRebind();
    }

    /**
     * Takes and clears the flags under the lock and applies the share listener if any of bits 40
     * to 42 was set. It then runs pending bindings on every include.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read into locals once, so the choice below works on one consistent pair.
        ShareModel shareModel = mShareModel;
        ShareModel model = mModel;
        // Mask 0x70000000000L covers bits 40 to 42, set by setModel, setShareModel and
        // invalidateAll. For example, after setModel alone dirtyFlags is 0x10000000000L, the AND
        // is non-zero, and the listeners are set again.
        if ((dirtyFlags & 0x70000000000L) != 0) {
            // ShareModel is itself a View.OnClickListener, and shareModel wins whenever it is
            // non-null. With both null, the listener becomes null and the five views lose any
            // earlier listener.
            View.OnClickListener shareClick = shareModel != null ? shareModel : model;
            // The same listener goes on all five share views; the other id'd views, such as the
            // close buttons and share_reward_entry, get no listener here.
            this.shareWeixin1.setOnClickListener(shareClick);
            this.shareTimeline1.setOnClickListener(shareClick);
            this.shareQq1.setOnClickListener(shareClick);
            this.shareQqzone1.setOnClickListener(shareClick);
            this.shareWeibo1.setOnClickListener(shareClick);
        }
        // executeBindingsOn is called for every include on each pass, in the same order as
        // invalidateAll.
        executeBindingsOn(includeAchievement);
        executeBindingsOn(includeCountDown);
        executeBindingsOn(includeDailySignIn);
        executeBindingsOn(includeFifthCard);
        executeBindingsOn(includeFirstCard);
        executeBindingsOn(includeFourthCard);
        executeBindingsOn(includeLevelUp);
        executeBindingsOn(includeMedal);
        executeBindingsOn(includeOtherFifth);
        executeBindingsOn(includeOtherFirst);
        executeBindingsOn(includeOtherFourth);
        executeBindingsOn(includeOtherSecond);
        executeBindingsOn(includeOtherSeventh);
        executeBindingsOn(includeOtherSixth);
        executeBindingsOn(includeOtherThird);
        executeBindingsOn(includeRank);
        executeBindingsOn(includeSecondCard);
        executeBindingsOn(includeSeventhCard);
        executeBindingsOn(includeSixthCard);
        executeBindingsOn(includeStudySignIn);
        executeBindingsOn(includeTask);
        executeBindingsOn(includeThirdCard);
        executeBindingsOn(includeVip);
        executeBindingsOn(includeWeekly);
        executeBindingsOn(layoutAchievement);
        executeBindingsOn(layoutExamAchievement);
        executeBindingsOn(layoutFifth);
        executeBindingsOn(layoutFourth);
        executeBindingsOn(layoutInviteAchievement);
        executeBindingsOn(layoutMasterAchievement);
        executeBindingsOn(layoutPayAchievement);
        executeBindingsOn(layoutPracticeAchievement);
        executeBindingsOn(layoutRankAchievement);
        executeBindingsOn(layoutSecond);
        executeBindingsOn(layoutSeventh);
        executeBindingsOn(layoutShareHeader);
        executeBindingsOn(layoutSignAchievement);
        executeBindingsOn(layoutSixth);
        executeBindingsOn(layoutStudyAchievement);
        executeBindingsOn(layoutThird);
    }
}
