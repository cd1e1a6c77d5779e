/*
 * Abstract binding base for a camera screen. It combines a CameraView preview, two custom capture
 * views, a video player and the buttons, hints and counters around them. It holds 44 views as
 * public final fields. A concrete subclass pulls these views out of its inflated layout and passes
 * them to the constructor. The constructor stores them and hands the component, root and local
 * field count to ViewDataBinding. The fields are set once and never replaced, so screen code can
 * keep them, but showing, hiding or updating the views is left to that code.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.view.CaptureUcropView;
import com.cybevel.cloudinstitute.view.CaptureView;
import com.cybevel.cloudinstitute.view.MyJzvdStd;
import com.cybevel.cloudinstitute.view.VerticalLayoutTextView;
import com.otaliastudios.cameraview.CameraView;

/**
 * Holds the views of the camera (photo search) screen (activity_camera_view).
 */
public abstract class CaptureBaseBinding extends ViewDataBinding {
    /**
     * Typed as the CameraView library's own class, so screen code can call its camera methods
     * directly. Nothing in this class starts, stops or configures the camera.
     */
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final CaptureUcropView captureUcropView;
    @NonNull
    public final CaptureView captureView;
    @NonNull
    public final FrameLayout captureLayout;
    @NonNull
    public final FrameLayout topFrame;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView videoCloseButton;
    @NonNull
    public final ImageView rightCancelButton;
    @NonNull
    public final ImageView leftCancelButton;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final ImageView lightButton;
    @NonNull
    public final ImageView lightNextButton;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView videoButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView leftNextButton;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView extraImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout bottomLinearLayout;
    @NonNull
    public final LinearLayout rightSubLayout;
    @NonNull
    public final LinearLayout leftSubLayout;
    @NonNull
    public final RelativeLayout cancelLayout;
    @NonNull
    public final RelativeLayout vipLayout;
    @NonNull
    public final RelativeLayout maskLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout tryLayout;
    @NonNull
    public final RelativeLayout rlVideoView;
    @NonNull
    public final TextView freeCountText;
    @NonNull
    public final TextView tryText;
    @NonNull
    public final TextView notOpenText;
    @NonNull
    public final TextView portraitHint;
    @NonNull
    public final TextView landscapeHint;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final TextView subTextButton;
    /**
     * Typed as VerticalLayoutTextView rather than TextView. A subclass that casts a layout view to
     * this type fails at construction if the layout declares a plain TextView at that id.
     */
    @NonNull
    public final VerticalLayoutTextView verticalLabel;
    @NonNull
    public final VerticalLayoutTextView verticalLabel2;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView unusedLabel;
    @NonNull
    public final TextView tryCountText;
    /**
     * Typed as MyJzvdStd, so callers get that class's player methods without a cast. Playback
     * state is neither started nor released here.
     */
    @NonNull
    public final MyJzvdStd videoPlayer;

    /**
     * Parameters follow the field order exactly. Many share a type; there are fifteen ImageViews
     * alone. Swapping two arguments of the same type in a subclass therefore compiles and runs,
     * but wires the wrong view, so any caller must keep this order.
     */
    protected CaptureBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CameraView cameraView
        , CaptureUcropView captureUcropView
        , CaptureView captureView
        , FrameLayout captureLayout
        , FrameLayout topFrame
        , FrameLayout leftFrame
        , ImageView closeButton
        , ImageView videoCloseButton
        , ImageView rightCancelButton
        , ImageView leftCancelButton
        , ImageView rightArrow
        , ImageView leftArrow
        , ImageView imageButton
        , ImageView lightButton
        , ImageView lightNextButton
        , ImageView topImage
        , ImageView videoButton
        , ImageView nextButton
        , ImageView leftNextButton
        , ImageView previewImage
        , ImageView extraImage
        , LinearLayout bottomLayout
        , LinearLayout bottomLinearLayout
        , LinearLayout rightSubLayout
        , LinearLayout leftSubLayout
        , RelativeLayout cancelLayout
        , RelativeLayout vipLayout
        , RelativeLayout maskLayout
        , RelativeLayout topLayout
        , RelativeLayout tryLayout
        , RelativeLayout rlVideoView
        , TextView freeCountText
        , TextView tryText
        , TextView notOpenText
        , TextView portraitHint
        , TextView landscapeHint
        , TextView rightLabel
        , TextView subTextButton
        , VerticalLayoutTextView verticalLabel
        , VerticalLayoutTextView verticalLabel2
        , TextView categoryText
        , TextView unusedLabel
        , TextView tryCountText
        , MyJzvdStd videoPlayer
    ) {
        // ViewDataBinding has to be constructed first. The stores below only keep references and
        // change no view state, so their relative order does not matter.
        super(bindingComponent, root, localFieldCount);
        // Every field receives the argument in its own position, one to one, with no aliases. Each
        // field therefore refers to exactly the view passed for it.
        this.cameraView = cameraView;
        this.captureUcropView = captureUcropView;
        this.captureView = captureView;
        this.captureLayout = captureLayout;
        this.topFrame = topFrame;
        this.leftFrame = leftFrame;
        this.closeButton = closeButton;
        this.videoCloseButton = videoCloseButton;
        this.rightCancelButton = rightCancelButton;
        this.leftCancelButton = leftCancelButton;
        this.rightArrow = rightArrow;
        this.leftArrow = leftArrow;
        this.imageButton = imageButton;
        this.lightButton = lightButton;
        this.lightNextButton = lightNextButton;
        this.topImage = topImage;
        this.videoButton = videoButton;
        this.nextButton = nextButton;
        this.leftNextButton = leftNextButton;
        this.previewImage = previewImage;
        this.extraImage = extraImage;
        this.bottomLayout = bottomLayout;
        this.bottomLinearLayout = bottomLinearLayout;
        this.rightSubLayout = rightSubLayout;
        this.leftSubLayout = leftSubLayout;
        this.cancelLayout = cancelLayout;
        this.vipLayout = vipLayout;
        this.maskLayout = maskLayout;
        this.topLayout = topLayout;
        this.tryLayout = tryLayout;
        this.rlVideoView = rlVideoView;
        this.freeCountText = freeCountText;
        this.tryText = tryText;
        this.notOpenText = notOpenText;
        this.portraitHint = portraitHint;
        this.landscapeHint = landscapeHint;
        this.rightLabel = rightLabel;
        this.subTextButton = subTextButton;
        this.verticalLabel = verticalLabel;
        this.verticalLabel2 = verticalLabel2;
        this.categoryText = categoryText;
        this.unusedLabel = unusedLabel;
        this.tryCountText = tryCountText;
        this.videoPlayer = videoPlayer;
    }
}
