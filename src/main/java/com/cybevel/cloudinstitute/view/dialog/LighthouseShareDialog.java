/*
 * Shows a bottom-anchored share sheet for one group item, with a poster preview and buttons for
 * WeChat friends, WeChat Moments, QQ, QQ Zone, Weibo and copying a link. The poster is drawn from
 * a cover layout filled with the user's nickname, the group text and a QR code, then turned into a
 * bitmap. Arguments stored by getInstance are read in onCreateView before any view is built,
 * because the cover and every click handler depend on them. A share click logs analytics and asks
 * LighthouseModel for a share record signed with a timestamp hash. Only when that succeeds does
 * the code fill in the real URL, pick cover images by mShareWhat and pass the matching button to
 * ShareModel, or copy the URL.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.LighthouseListData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareLighthouseData;
import com.cybevel.cloudinstitute.model.LighthouseModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.ExclusiveInvitationActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.RoundImageView;
import com.cybevel.cloudinstitute.view.text.GradientTextView;
import com.cybevel.cloudinstitute2.util.BitmapUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.dorrivex.baselibrary.util.ScreenUtils;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.tencent.qcloud.tim.uikit.utils.SavePhoto;

import java.util.HashMap;

public class LighthouseShareDialog extends DialogFragment {
    /**
     * 分享到微信好友
     */
    public static final int SHARE_TYPE_WECHAT = 0;
    /**
     * 分享到微信朋友圈
     */
    public static final int SHARE_TYPE_TIME_LINE = 1;
    /**
     * 分享到QQ
     */
    public static final int SHARE_TYPE_QQ = 2;
    /**
     * 分享到QQ空间
     */
    public static final int SHARE_TYPE_QQ_ZONE = 3;
    /**
     * 分享到微博
     */
    public static final int SHARE_TYPE_WEIBO = 4;
    /**
     * 复制链接
     */
    public static final int SHARE_TYPE_COPY = 5;

    /**
     * Folder under external storage where the QQ and QQ Zone cover images are written, so the
     * share path can point at a local file.
     */
    private static final String SAVE_BITMAP_PATH = Environment.getExternalStorageDirectory().getPath() + "/appshare/";

    private ConstraintLayout mClRootView;
    private RoundImageView mIvShareCover;
    TextView mTvShareWx;
    TextView mTvShareTimeLine;
    TextView mTvShareQQ;
    TextView mTvShareQQZone;
    TextView mTvShareWeibo;
    TextView mTvShareLink;

    private String mInviteCode = "";
    /**
     * Stays -1 until onCreateView reads it; it then picks the cover layout, the share images, the
     * share text and the analytics "type" value.
     */
    private int mShareWhat = -1;
    private LighthouseListData.DataBean.ItemsBean mShareData;
    private LighthouseModel mLighthouseModel;
    private ShareModel mShareModel;
    private Drawable mShareDefaultDrawable;
    private Drawable mShareFriendsDrawable;
    /**
     * Filled by initShareCover on each successful share; QQ uses the "friends" image and QQ Zone
     * the "default" one.
     */
    private Bitmap mShareQQBitmap;
    private Bitmap mShareQZoneBitmap;
    /**
     * Template that holds "groupId={0}" and "shareId={1}"; share() turns it into the real link
     * once the server returns a share id.
     */
    private String mShareUrl = "";

    /**
     * Everything travels in the arguments bundle so it survives recreation of the fragment; these
     * keys must match the ones read in onCreateView.
     */
    public static LighthouseShareDialog getInstance(String inviteCode, int shareWhat, LighthouseListData.DataBean.ItemsBean shareData, String shareUrl) {
        LighthouseShareDialog lighthouseShareDialog = new LighthouseShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extend_invite_code", inviteCode);
        bundle.putInt("share_what", shareWhat);
        bundle.putSerializable("share_lighthouse_data", shareData);
        bundle.putSerializable("share_link", shareUrl);
        lighthouseShareDialog.setArguments(bundle);
        return lighthouseShareDialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mInviteCode = getArguments().getString("extend_invite_code");
        mShareWhat = getArguments().getInt("share_what");
        mShareUrl = getArguments().getString("share_link");
        mShareData = (LighthouseListData.DataBean.ItemsBean) getArguments().getSerializable("share_lighthouse_data");
        // The model is created with the view, so a share click made after onCreateView always has
        // a model to call.
        mLighthouseModel = new LighthouseModel(getActivity());
        initView(inflater);
        // Turns off the dialog's title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return mClRootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, and attributes set here replace the default dialog
        // size and position each time it starts.
        initDialog();
    }

    private void initView(LayoutInflater inflater) {
        // Inflated with no parent; the final width and height come from the window attributes set
        // in initDialog.
        mClRootView = (ConstraintLayout) inflater.inflate(R.layout.dialog_share_lighthouse, null);
        mIvShareCover = mClRootView.findViewById(R.id.ivShareCover);
        ImageView ivClose = mClRootView.findViewById(R.id.ivClose);
        TextView tvShareExclusive = mClRootView.findViewById(R.id.tvShareExclusive);
        // 初始化下方分享布局
        initBottomView();
        // The poster, including QR encoding, is drawn on the main thread while the view is built.
        mIvShareCover.setImageBitmap(getCoverBitmap());
        // Opens the invitation screen with the same data, link and share kind under the same keys,
        // after logging the click.
        tvShareExclusive.setOnClickListener((v) -> {
            analysis(mShareWhat);
            Intent intent = new Intent(getActivity(), ExclusiveInvitationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("share_lighthouse_data", mShareData);
            bundle.putString("share_link", mShareUrl);
            bundle.putInt("share_what", mShareWhat);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        ivClose.setOnClickListener((v) -> {
            dismiss();
        });
    }

    /**
     * 获取封面的Bitmap
     */
    private Bitmap getCoverBitmap() {
        // Draws the cover view on a fixed 375 x 667 dp canvas; at density 2 that is 750 x 1334
        // pixels.
        int coverHeight = SizeUtils.dp2px(667);
        int coverWidth = SizeUtils.dp2px(375);
        Bitmap bitmap = BitmapUtils.createBitmapFromView(getCoverView(), coverWidth, coverHeight);
        return BitmapUtils.compressBitmap(bitmap, 1334);
    }

    /**
     * 作图
     */
    public View getCoverView() {
        View coverView = null;
        // With no share data no layout is inflated and null is returned.
        if (mShareData != null) {
            coverView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share_lighthouse_cover_1, null);
            TextView tvStartVip = coverView.findViewById(R.id.tvStartVip);
            TextView tvPresenterName = coverView.findViewById(R.id.tvPresenterName);
            RelativeLayout viewVip = coverView.findViewById(R.id.view_vip);
            GradientTextView tvGroupName = coverView.findViewById(R.id.tv_GroupName);
            TextView tvGroupDesc = coverView.findViewById(R.id.tvGroupDesc);
            ImageView imgLine = coverView.findViewById(R.id.imgLine);
            ImageView ivQCCode = coverView.findViewById(R.id.ivQCCode);
            TextView tvRecommendProductTitle = coverView.findViewById(R.id.tvRecommendProductTitle);
            tvStartVip.setVisibility(View.GONE);
            tvPresenterName.setText(BaseApplication.getInstance().getCurrentUser().getNick_name());
            // The QR code holds a fixed address, not mShareUrl, so it is the same on every poster.
            Bitmap bitmap = getQRCodeBitmap("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.study");
            // Kind 2 hides the group name, description and divider, and shows the group name as a
            // title on its own background; initCardStyle is skipped for it.
            if (mShareWhat == 2) {
                tvRecommendProductTitle.setVisibility(View.VISIBLE);
                tvGroupName.setVisibility(View.GONE);
                tvGroupDesc.setVisibility(View.GONE);
                imgLine.setVisibility(View.GONE);
                tvRecommendProductTitle.setText(mShareData.getGroupName());
                viewVip.setBackground(UiUtils.getDrawable(R.drawable.bg_share_course_card));
            } else {
                tvRecommendProductTitle.setVisibility(View.GONE);
                tvGroupName.setText(mShareData.getGroupName());
                tvGroupDesc.setText(mShareData.getContent());
                // Every other kind keeps the group name and description and styles them by the
                // item's data type.
                initCardStyle(mShareData.getDataType(), tvStartVip, viewVip, tvGroupName, tvGroupDesc, imgLine);
            }
            // If QR encoding failed the bitmap is null and the image view stays empty.
            ivQCCode.setImageBitmap(bitmap);
        }
        return coverView;
    }

    /**
     * Data type 0 gets white text, a gradient badge and its own divider; type 1 swaps the card
     * background and the name gradient; any other value keeps the layout's defaults. The badge is
     * styled even though getCoverView hides it.
     */
    private void initCardStyle(int dataType, TextView tvStartVip, RelativeLayout viewVip, GradientTextView tvGroupName, TextView tvGroupDesc, ImageView imgLine) {
        // 0.研学版 1.超级研学版
        if (dataType == 0) { // 研学
            tvGroupName.setGradientColor(R.color.white, R.color.white);
            tvStartVip.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grayyellow_ky_yanxing_30));
            tvGroupDesc.setTextColor(UiUtils.getColor(R.color.white));
            tvStartVip.setTextColor(UiUtils.getColor(R.color.white));
            imgLine.setImageResource(R.drawable.line_yanxing_ky);
        } else if (dataType == 1) { // 超级研学
            viewVip.setBackgroundResource(R.drawable.bg_super);
            tvGroupName.setTextColor(UiUtils.getColor(R.color.vip_text_color));
            tvGroupName.setGradientColor(R.color.super_status_start_color, R.color.super_status_end_color);
        }
    }

    public void initDialog() {
        Window window = getDialog().getWindow();
        // The drawable replaces the default window background, so the sheet shows its own shape.
        window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_dialog_share_lighthouse));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full screen width, height fitted to the content, anchored to the bottom edge.
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }


    private void initBottomView() {
        mTvShareWx = mClRootView.findViewById(R.id.share_weixin);
        mTvShareTimeLine = mClRootView.findViewById(R.id.share_timeline);
        mTvShareQQ = mClRootView.findViewById(R.id.share_qq);
        mTvShareQQZone = mClRootView.findViewById(R.id.share_qqzone);
        mTvShareWeibo = mClRootView.findViewById(R.id.share_weibo);
        mTvShareLink = mClRootView.findViewById(R.id.copy_link);
        // 设置每个分享item的宽度为屏幕宽度的0.23
        setTextViewQuarterScreenWidth(mTvShareWx);
        setTextViewQuarterScreenWidth(mTvShareTimeLine);
        setTextViewQuarterScreenWidth(mTvShareQQ);
        setTextViewQuarterScreenWidth(mTvShareQQZone);
        setTextViewQuarterScreenWidth(mTvShareWeibo);
        setTextViewQuarterScreenWidth(mTvShareLink);
        // Each button only passes its SHARE_TYPE constant to share(); the real work waits for the
        // server reply.
        mTvShareWx.setOnClickListener((v) -> {
            share(SHARE_TYPE_WECHAT);
        });
        mTvShareTimeLine.setOnClickListener((v) -> {
            share(SHARE_TYPE_TIME_LINE);
        });
        mTvShareQQ.setOnClickListener((v) -> {
            share(SHARE_TYPE_QQ);
        });
        mTvShareQQZone.setOnClickListener((v) -> {
            share(SHARE_TYPE_QQ_ZONE);
        });
        mTvShareWeibo.setOnClickListener((v) -> {
            share(SHARE_TYPE_WEIBO);
        });
        mTvShareLink.setOnClickListener((v) -> {
            share(SHARE_TYPE_COPY);
        });
        // 隐藏微博分享
        mTvShareWeibo.setVisibility(View.GONE);
    }

    private void setTextViewQuarterScreenWidth(TextView textView) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // Width is 23% of the screen width, truncated; on a 1080 px screen, 1080 * 0.23 = 248.4
        // gives 248 px.
        params.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.23);
        textView.setLayoutParams(params);
    }

    public void share(int type) {
        // The click is logged before the request, so it is counted even when the request fails.
        analysisShare(mShareWhat, type);
        String groupId = String.valueOf(mShareData.getGroupId());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature is an MD5 of the timestamp, type, group id, user id and a fixed suffix,
        // joined in that order; for type 2 and group 15 the input starts with the timestamp
        // followed by "215".
        String token = MD5Utils.getMD5String(timestamp + type + groupId + String.valueOf(BaseApplication.getInstance().getUserId()) + "SIGN_SALT_PLACEHOLDER");
        // The reply comes back through the listener, and nothing is shared until onSuccess runs.
        mLighthouseModel.shareLighthouse(groupId, String.valueOf(type), timestamp, token, new LighthouseModel.OnShareListener() {
            @Override
            public void onSuccess(ShareLighthouseData data) {
                // The dialog may have been closed, or its screen left, while the answer was on its way.
                if (!isAdded()) {
                    return;
                }
                //真实的分享地址
                String shareUrl = mShareUrl.replace("groupId={0}", "groupId=" + groupId)
                        .replace("shareId={1}", "shareId=" + data.getData().getId());
                ShareBean shareBean = new ShareBean();
                shareBean.setShareUrl(shareUrl);
                String shareContent = getShareContent();
                shareBean.setLinkShowTitle(shareContent);
                shareBean.setShowSubtitle(shareContent);
                shareBean.setShowTitle(getShareTitle());
                // The cover images are chosen and decoded again on each successful share, so they
                // always match mShareWhat.
                initShareCover();
                // Every share target starts with the default cover; only the WeChat case swaps in
                // the friends cover below.
                shareBean.setFriendsCoverDrawable(mShareDefaultDrawable);
                // A new ShareModel is built for each share and is handed the button that matches
                // the chosen type.
                mShareModel = new ShareModel(getActivity(), true, shareBean);
                switch (type) {
                    case SHARE_TYPE_WECHAT:
                        mShareModel.getShareBean().setFriendsCoverDrawable(mShareFriendsDrawable);
                        mShareModel.onClick(mTvShareWx);
                        dismiss();
                        break;
                    case SHARE_TYPE_TIME_LINE:
                        mShareModel.onClick(mTvShareTimeLine);
                        dismiss();
                        break;
                    case SHARE_TYPE_QQ: {
                        // The QQ image is written to a file named after mShareWhat, and that local
                        // path becomes the link cover.
                        String shareQQLinkCover = getShareQQLinkCover(mShareQQBitmap, String.valueOf(mShareWhat));
                        mShareModel.getShareBean().setShareLinkCoverLocalUrl(shareQQLinkCover);
                        mShareModel.onClick(mTvShareQQ);
                        dismiss();
                        break;
                    }
                    case SHARE_TYPE_QQ_ZONE: {
                        // Uses the same file name as the QQ case, so each QQ or QQ Zone share
                        // writes over the file left by the last one with the same share kind.
                        String shareQQLinkCover = getShareQQLinkCover(mShareQZoneBitmap, String.valueOf(mShareWhat));
                        mShareModel.getShareBean().setShareLinkCoverLocalUrl(shareQQLinkCover);
                        mShareModel.onClick(mTvShareQQZone);
                        dismiss();
                        break;
                    }
                    case SHARE_TYPE_WEIBO:
                        mShareModel.onClick(mTvShareWeibo);
                        dismiss();
                        break;
                    case SHARE_TYPE_COPY: {
                        // Copying puts the finished URL on the clipboard and shows a toast, and it
                        // is the only branch that leaves the dialog open.
                        ClipData textCd = ClipData.newPlainText("text", shareUrl);
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(textCd);
                        ToastUtils.show("", Toast.LENGTH_SHORT);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the server's message is shown and the dialog stays open with nothing
                // shared.
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化分享图片封面
     */
    public void initShareCover() {
        // Kinds 0, 1 and 2 each have their own image set, and any other value falls back to the
        // same images as kind 2.
        switch (mShareWhat) {
            case 0:
                mShareDefaultDrawable = UiUtils.getDrawable(R.drawable.ic_share_xingyan_vip_default);
                mShareFriendsDrawable = UiUtils.getDrawable(R.drawable.ic_share_xingyan_vip_friends);
                mShareQQBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_xingyan_vip_friends);
                mShareQZoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_xingyan_vip_default);
                break;
            case 1:
                mShareDefaultDrawable = UiUtils.getDrawable(R.drawable.ic_share_super_xingyan_vip_default);
                mShareFriendsDrawable = UiUtils.getDrawable(R.drawable.ic_share_super_xingyan_vip_friends);
                mShareQQBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_super_xingyan_vip_friends);
                mShareQZoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_super_xingyan_vip_default);
                break;
            case 2:
                mShareDefaultDrawable = UiUtils.getDrawable(R.drawable.ic_share_course_default);
                mShareFriendsDrawable = UiUtils.getDrawable(R.drawable.ic_share_course_friends);
                mShareQQBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_course_friends);
                mShareQZoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_course_default);
                break;
            default:
                mShareDefaultDrawable = UiUtils.getDrawable(R.drawable.ic_share_course_default);
                mShareFriendsDrawable = UiUtils.getDrawable(R.drawable.ic_share_course_friends);
                mShareQQBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_course_friends);
                mShareQZoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_course_default);
                break;
        }
    }

    /**
     * 获取分享的标题
     */
    public String getShareTitle() {
        // Builds "@" + nickname + group name with nothing between the name and the group name.
        return "@" + BaseApplication.getInstance().getCurrentUser().getNick_name() + "" + mShareData.getGroupName();
    }

    /**
     * 获取分享的内容
     */
    private String getShareContent() {
        String shareTitle = "";
        // Kinds 0 and 1 share the group content, kind 2 shares the group name, and any other kind
        // gives an empty string.
        switch (mShareWhat) {
            case 0:
            case 1:
                shareTitle = mShareData.getContent();
                break;
            case 2:
                shareTitle = mShareData.getGroupName();
                break;
        }
        return shareTitle;
    }

    /**
     * 保存分享到QQ的图片到本地
     */
    public String getShareQQLinkCover(Bitmap bitmap, String filename) {
        // SavePhoto writes the bitmap under SAVE_BITMAP_PATH and returns the string that share()
        // stores as the local cover path.
        SavePhoto savePhoto = new SavePhoto(getActivity());
        return savePhoto.saveShareBitmap(bitmap, SAVE_BITMAP_PATH, filename);
    }

    /**
     * 获取二维码的Bitmap
     */
    public Bitmap getQRCodeBitmap(String content) {
        Bitmap qRCodeBitmap = null;
        try {
            // Encodes the text as a QR bitmap sized from 100 dp in pixels.
            qRCodeBitmap = EncodingHandler.createQRCode(content, SizeUtils.dp2px(100));
        } catch (WriterException e) {
            // Any encoding error, or any other throwable, returns null instead of crashing the
            // poster drawing.
            e.printStackTrace();
        } catch (Throwable throwable) {
        }
        return qRCodeBitmap;
    }

    public void analysis(int from) {
        // Kinds 0 and 1 log type "1", kind 2 logs type "2", and any other kind sends the event
        // with an empty map.
        HashMap<String, String> map = new HashMap<>(1);
        switch (from) {
            case 0:
			case 1:
                map.put("type", "1");
				break;
            case 2:
                map.put("type", "2");
                break;
        }
        XiaoxiAnalytics.recordXiaoxiEvent("mine_lighthouse_action_adv_share_paper_click", map);
    }

    public void analysisShare(int from, int type) {
        // Only types 0 to 3 are logged, so Weibo (4) and copy link (5) send nothing. "place" is
        // type + 1, so QQ (2) logs place "3".
        if (type > 3) return;
        HashMap<String, String> map = new HashMap<>(2);
        switch (from) {
            case 0:
			case 1:
                map.put("type", "1");
				break;
            case 2:
                map.put("type", "2");
                break;
        }
        map.put("place", String.valueOf(type + 1));
        XiaoxiAnalytics.recordXiaoxiEvent("mine_lighthouse_action_adv_share_zone_click", map);
    }
}
