/*
 * Connects the exam point detail header layout to code. The static tables tell mapBindings which
 * of 24 slots each view or included layout fills, and the constructor casts those slots into
 * public fields. The overridden methods keep a dirty-flag word in step with two included note
 * blocks and two lazily inflated stubs. Construction ends in invalidateAll, which marks everything
 * dirty and asks for a rebind. executeBindings later clears the flag and forwards the pass to each
 * child binding that exists.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.LoadVideoStatusView;

/**
 * Binds layout header_examination_detail: the exam point detail header. stubContent inflates
 * fragment_examination_point_detail_web_detail and stubAnalysis
 * fragment_examination_point_detail_web_explain.
 */
public class HeaderExaminationDetailBinding extends ViewDataBinding {

    /**
     * The root at slot 0 holds two include tags for the same layout, include_custom_ask_everyone,
     * and their bindings land in slots 1 and 2; the size 24 equals the slot count passed to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"include_custom_ask_everyone", "include_custom_ask_everyone"}, new int[] {1, 2}, new int[] {R.layout.include_custom_ask_everyone, R.layout.include_custom_ask_everyone});
        // Maps view ids to slots 3 to 23; each slot must hold the widget type the constructor
        // casts it to, or that cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_difficulty, 3);
        sViewsWithIds.put(R.id.rating_importance, 4);
        sViewsWithIds.put(R.id.stub_analysis, 5);
        sViewsWithIds.put(R.id.stub_content, 6);
        sViewsWithIds.put(R.id.tv_grasp_status, 7);
        sViewsWithIds.put(R.id.tv_right_rate, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.imgReplyExam, 10);
        sViewsWithIds.put(R.id.imgShadowCover, 11);
        sViewsWithIds.put(R.id.imgVideoBackLandscape, 12);
        sViewsWithIds.put(R.id.imgVideoBuyStatus, 13);
        sViewsWithIds.put(R.id.imgVideoCover, 14);
        sViewsWithIds.put(R.id.ivLoadVideo, 15);
        sViewsWithIds.put(R.id.linearVideoPlay, 16);
        sViewsWithIds.put(R.id.relVideoCover, 17);
        sViewsWithIds.put(R.id.relVideoRoot, 18);
        sViewsWithIds.put(R.id.tvCybevelVideoPlay, 19);
        sViewsWithIds.put(R.id.tvStsReload, 20);
        sViewsWithIds.put(R.id.tvVideoText, 21);
        sViewsWithIds.put(R.id.videoProgress, 22);
        sViewsWithIds.put(R.id.video_view, 23);
    }
    // views
    @NonNull
    public final ImageView imgReplyExam;
    @NonNull
    public final ImageView imgShadowCover;
    @NonNull
    public final ImageView imgVideoBackLandscape;
    @NonNull
    public final ImageView imgVideoBuyStatus;
    @NonNull
    public final ImageView imgVideoCover;
    @NonNull
    public final LoadVideoStatusView ivLoadVideo;
    @NonNull
    public final LinearLayout linearVideoPlay;
    @NonNull
    public final RelativeLayout relVideoCover;
    @NonNull
    public final RelativeLayout relVideoRoot;
    @NonNull
    public final TextView tvCybevelVideoPlay;
    @NonNull
    public final TextView tvStsReload;
    @NonNull
    public final TextView tvVideoText;
    @NonNull
    public final ProgressBar videoProgress;
    @NonNull
    public final AliyunVodPlayerView videoView;
    @NonNull
    public final IncludeAskEveryoneBinding includeNote;
    @NonNull
    public final IncludeAskEveryoneBinding includeQuestion;
    @NonNull
    public final RatingBar ratingDifficulty;
    @NonNull
    public final RatingBar ratingImportance;
    @NonNull
    public final ViewStubProxy stubAnalysis;
    @NonNull
    public final ViewStubProxy stubContent;
    @NonNull
    public final TextView tvGraspStatus;
    @NonNull
    public final TextView tvRightRate;
    @NonNull
    public final TextView tvTitle;
    // pending rebind flags, non-zero until bindings have been executed
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root once and returns the 24-entry slot array that the private constructor
     * unpacks; the annotation allows a null bindingComponent.
     */
    public HeaderExaminationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 as localFieldCount, so the base reserves two local field slots; bits 0x1 and 0x2
     * are left below the 0x4 that invalidateAll sets.
     */
    private HeaderExaminationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.imgReplyExam = (ImageView) bindings[10];
        this.imgShadowCover = (ImageView) bindings[11];
        this.imgVideoBackLandscape = (ImageView) bindings[12];
        this.imgVideoBuyStatus = (ImageView) bindings[13];
        this.imgVideoCover = (ImageView) bindings[14];
        this.ivLoadVideo = (LoadVideoStatusView) bindings[15];
        this.linearVideoPlay = (LinearLayout) bindings[16];
        this.relVideoCover = (RelativeLayout) bindings[17];
        this.relVideoRoot = (RelativeLayout) bindings[18];
        this.tvCybevelVideoPlay = (TextView) bindings[19];
        this.tvStsReload = (TextView) bindings[20];
        this.tvVideoText = (TextView) bindings[21];
        this.videoProgress = (ProgressBar) bindings[22];
        this.videoView = (AliyunVodPlayerView) bindings[23];
        this.includeNote = (IncludeAskEveryoneBinding) bindings[1];
        // Registering each included binding as contained routes its rebind requests through this
        // binding instead of scheduling a separate pass.
        setContainedBinding(this.includeNote);
        this.includeQuestion = (IncludeAskEveryoneBinding) bindings[2];
        setContainedBinding(this.includeQuestion);
        this.ratingDifficulty = (RatingBar) bindings[3];
        this.ratingImportance = (RatingBar) bindings[4];
        // The stubs are wrapped rather than cast because their layouts inflate later; until then
        // each proxy has no binding.
        this.stubAnalysis = new ViewStubProxy((ViewStub) bindings[5]);
        this.stubContent = new ViewStubProxy((ViewStub) bindings[6]);
        this.tvGraspStatus = (TextView) bindings[7];
        this.tvRightRate = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Gives both proxies this binding, so a stub inflated later is bound with this binding's
        // component.
        this.stubAnalysis.setContainingBinding(this);
        this.stubContent.setContainingBinding(this);
        // setRootTag records this binding on root so it can be found from the view. invalidateAll
        // must come last because it dereferences includeNote and includeQuestion, which are null
        // until assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the whole-layout bit. The included bindings are invalidated outside the lock, and
        // requestRebind schedules one executeBindings rather than running it now.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        includeNote.invalidateAll();
        includeQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this flag and the two includes decide the answer; the stub bindings are not asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNote.hasPendingBindings()) {
            return true;
        }
        if (includeQuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a concurrent invalidateAll is either seen
        // now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass; a stub binding exists only after
        // its ViewStub has been inflated, hence the null checks.
        executeBindingsOn(includeNote);
        executeBindingsOn(includeQuestion);
        if (stubAnalysis.getBinding() != null) {
            executeBindingsOn(stubAnalysis.getBinding());
        }
        if (stubContent.getBinding() != null) {
            executeBindingsOn(stubContent.getBinding());
        }
    }
}
