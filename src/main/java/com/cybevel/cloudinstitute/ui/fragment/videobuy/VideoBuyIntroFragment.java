/*
 * Makes the intro tab for a video package. It puts the cover image info and the purchase flag into
 * the fragment's arguments.
 */
package com.cybevel.cloudinstitute.ui.fragment.videobuy;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.prewar.VideoBuyInfoData;
import com.cybevel.cloudinstitute.ui.fragment.video.VideoIntroduceFragment;

/**
 * The "介绍" tab of VideoBuyActivity: the package's intro picture, as VideoIntroduceFragment
 * shows it.
 */
public class VideoBuyIntroFragment extends VideoIntroduceFragment {

    public static VideoBuyIntroFragment newInstance(VideoBuyInfoData.DataBean.CoverImgInfo coverImgInfo, boolean isBuy) {
        Bundle args = new Bundle();
        // A null cover leaves the "introduceImgInfo" key out of the bundle instead of storing
        // null.
        if (coverImgInfo != null) {
            args.putSerializable("introduceImgInfo", coverImgInfo);
        }
        args.putBoolean("isBuy", isBuy);
        VideoBuyIntroFragment fragment = new VideoBuyIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
