/*
 * Shows a centered medal-award dialog that back presses and outside taps cannot close. The
 * constructor inflates dialog_medal and wires its views. setData or setDataWithNoBottomButton then
 * fill the title, description and image from the data → example beans of a ShowMedalData. After
 * data is set, the dialog shows exactly one of two controls: the bottom text button when
 * showButton is true, or the top close icon when it is false. Either control only dismisses the
 * dialog.
 */
package com.cybevel.cloudinstitute.view.dialog.medal;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.medal.ShowMedalData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class MedalDialog extends Dialog {
    /**
     * 成员变量：
     */
    private Context mContext;
    /**
     * Stored once the outer object is non-null, even if its nested beans turn out null and no view
     * is updated.
     */
    private ShowMedalData mShowMedalData;

    private View mRootView;
    private ImageView mImgMedal, mImgMedalClose;
    private TextView mTvTitle, mTvSubTitle, mTvGetMedal;

    /*****************************************************
     *  构造方法
     ******************************************************/

    public MedalDialog(@NonNull Context context) {
        // Uses R.style.MyDialogStyle as the default theme.
        this(context, R.style.MyDialogStyle);
    }

    public MedalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater, init stops here and every view field stays null.
        if (inflater == null) {
            return;
        }
        mRootView = inflater.inflate(R.layout.dialog_medal, null);
        setContentView(mRootView);
        // Only the two controls wired at the end of init can dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (getWindow() == null)
            return;
        // Only the gravity changes; the window's other attributes are written back as they were.
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.gravity = Gravity.CENTER;
        getWindow().setAttributes(lay);

        mTvTitle = (TextView) mRootView.findViewById(R.id.tvMedalTitle);
        mTvSubTitle = (TextView) mRootView.findViewById(R.id.tvMedalIntroduce);
        mTvGetMedal = (TextView) mRootView.findViewById(R.id.tvGetMedal);
        mImgMedal = (ImageView) mRootView.findViewById(R.id.imgMedal);
        mImgMedalClose = (ImageView) mRootView.findViewById(R.id.imgMedalClose);
        // Hidden until setDataWithNoBottomButton picks which control to show.
        mImgMedalClose.setVisibility(View.GONE);
        mImgMedalClose.setOnClickListener(v -> dismiss());
        mTvGetMedal.setOnClickListener(v -> dismiss());
    }

    public void setData(ShowMedalData showMedalData) {
        // Always shows the bottom button, so the close icon stays hidden.
        setDataWithNoBottomButton(showMedalData, true);
    }

    /**
     * A null data object, data bean or example bean makes this return before any view changes.
     * When showButton is false, the bottom button is gone and the close icon is visible.
     */
    public void setDataWithNoBottomButton(ShowMedalData showMedalData, boolean showButton) {
        if (showMedalData == null)
            return;
        mShowMedalData = showMedalData;
        ShowMedalData.DataBean dataBean = mShowMedalData.getData();
        if (dataBean == null)
            return;
        ShowMedalData.ExampleBean exampleBean = dataBean.getExample();
        if (exampleBean == null)
            return;
        if (showButton) {
            mImgMedalClose.setVisibility(View.GONE);
        } else {
            mImgMedalClose.setVisibility(View.VISIBLE);
        }
        //勋章名称
        String name = exampleBean.getName();

        //勋章描述
        String tagerDesc = exampleBean.getTagerDesc();

        //勋章图片地址
        String imgUrl = exampleBean.getImge();
        // Null or empty text clears the field, so a reused dialog never keeps an earlier medal's
        // name or description.
        if (!StringUtils2.isEmpty(name)) {
            mTvTitle.setText(name);
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtils2.isEmpty(tagerDesc)) {
            mTvSubTitle.setText(tagerDesc);
        } else {
            mTvSubTitle.setText("");
        }
        // A null or empty URL skips loading, so the image view keeps whatever it showed before.
        if (!StringUtils2.isEmpty(imgUrl)) {
            ImageLoader.loadImage(mContext, imgUrl, mImgMedal, -1);
        }

        if (showButton) {
            mTvGetMedal.setVisibility(View.VISIBLE);
        } else {
            mTvGetMedal.setVisibility(View.GONE);
        }

    }

}
