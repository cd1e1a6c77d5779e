/*
 * Renders an invitation poster for one item passed in the intent and sends it through a chosen
 * share channel. onCreate reads the item, a link template and a share type from the extras.
 * initStyleListener then draws a preview and redraws it whenever one of four style buttons is
 * checked, storing the choice in styleIndex. Each poster comes from createShareBitmap, which
 * inflates a cover layout through createCoverView, fills it with item text, the user's nickname
 * and a QR code, and rasterises it. The share buttons call shareTo, which requests a share id from
 * LighthouseModel and, on success, rebuilds the poster around the final link before dispatching
 * it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ExclusiveInvitationBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.LighthouseListData;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareLighthouseData;
import com.cybevel.cloudinstitute.model.LighthouseModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.view.text.GradientTextView;
import com.cybevel.cloudinstitute2.util.BitmapUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.dorrivex.baselibrary.util.ScreenUtils;
import com.dorrivex.baselibrary.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.util.HashMap;

/**
 * 专享邀请函界面
 */

public class ExclusiveInvitationActivity extends DataBindingBaseActivity<ExclusiveInvitationBinding> {
    //分享组件
    public ShareModel shareModel;
    //分享按钮
    TextView shareWeixinView;
    /**
     * Channel buttons found inside binding.shareLayout; shareTo passes the one matching the chosen
     * position to ShareModel.onClick.
     */
    TextView shareTimelineView;
    TextView shareQqView;
    TextView shareQzoneView;
    TextView shareWeiboView;
    TextView copyLinkView;
    TextView saveCoverView;

    /**
     * Item read from the "share_lighthouse_data" extra; while it is null, createCoverView returns
     * null and no poster is drawn.
     */
    private LighthouseListData.DataBean.ItemsBean shareItem; //分享内容项
    private LighthouseModel lighthouseModel;//灯塔专业Model
    /**
     * Style chosen in the radio group, 1 to 4; shareTo reads it so the shared poster uses the last
     * previewed style.
     */
    private int styleIndex = 1;//样式1-4
    /**
     * Template whose "groupId={0}" and "shareId={1}" parts shareTo fills in after the share
     * request succeeds; it is empty when the intent has no extras.
     */
    private String shareLink = "";//分享链接
    /**
     * Share kind from the "share_what" extra: 2 selects the recommended-course poster and
     * analytics type "2", while 0 and 1 report type "1".
     */
    private int shareType;//分享内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive_invitation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lighthouseModel = new LighthouseModel(this);
        // Extras must be read before initStyleListener runs, because the first preview it draws
        // depends on shareItem and shareType.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shareItem = (LighthouseListData.DataBean.ItemsBean) bundle.getSerializable("share_lighthouse_data");
            shareLink = bundle.getString("share_link");
            shareType = bundle.getInt("share_what");
        }
        StatusBarUtils.setStatusBarDark(true,this);
        initStyleListener();
        initShareViews();
    }

    /**
     * The preview starts with style 1 and a QR code of a fixed link, because the real share link
     * only exists after shareTo succeeds.
     */
    private void initStyleListener() {
        //设置默认为第一个
        binding.coverImage.setImageBitmap(createShareBitmap(1,"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE"));
        // Each checked button rebuilds the whole poster, updates styleIndex and reports the style;
        // an unrecognised id leaves shareBitmap null, which clears the preview.
        binding.styleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Bitmap shareBitmap = null;
            switch (checkedId) {
                case R.id.rbStyle1:
                    shareBitmap = createShareBitmap(1,"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE");
                    styleIndex = 1;
                    break;
                case R.id.rbStyle2:
                    shareBitmap = createShareBitmap(2,"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE");
                    styleIndex = 2;
                    break;
                case R.id.rbStyle3:
                    shareBitmap = createShareBitmap(3,"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE");
                    styleIndex = 3;
                    break;
                case R.id.rbStyle4:
                    shareBitmap = createShareBitmap(4,"https://a.app.qq.com/o/simple.jsp?pkgname=YOUR_APP_PACKAGE");
                    styleIndex = 4;
                    break;
            }
            binding.coverImage.setImageBitmap(shareBitmap);
            reportShareStyleClick(shareType, styleIndex);
        });
    }

    /**
     * 生成分享的bitmap
     *
     * @param url 分享链接
     * @return 分享的bitmap
     */
    private Bitmap createShareBitmap(int styleId,String url) {
        // The poster is laid out at 375 x 667 dp converted to pixels, so its pixel size follows
        // screen density; at density 3 it is 1125 x 2001 px before BitmapUtils.resizeBitmap is
        // applied with 1334.
        int width = SizeUtils.dp2px(375);
        int height = SizeUtils.dp2px(667);
        View shareView = createCoverView(styleId,url);
        // Null is passed on when there is no share item, so callers may set a null bitmap on the
        // preview.
        if (shareView == null) {
            return null;
        }
        Bitmap shareBitmap = BitmapUtils.createBitmapFromView(shareView, width, height);
        return BitmapUtils.resizeBitmap(shareBitmap, 1334);
    }

    /**
     * 创建分享图片
     */
    public View createCoverView(int styleId,String shareLink) {
        // Without a share item there is nothing to print, so no view is inflated.
        if (shareItem == null) {
            return null;
        }
        View view = null;
        // The views looked up below are used from whichever layout is inflated, so each of the
        // four cover layouts must define all of these ids.
        switch (styleId) {
            case 1:
                view = LayoutInflater.from(this).inflate(R.layout.layout_share_lighthouse_cover_1, null);
                break;
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.layout_share_lighthouse_cover_2, null);
                break;
            case 3:
                view = LayoutInflater.from(this).inflate(R.layout.layout_share_lighthouse_cover_3, null);
                break;
            case 4:
                view = LayoutInflater.from(this).inflate(R.layout.layout_share_lighthouse_cover_4, null);
                break;
        }
        TextView startVipView = view.findViewById(R.id.tvStartVip);
        TextView presenterNameView = view.findViewById(R.id.tvPresenterName);
        RelativeLayout vipLayout = view.findViewById(R.id.view_vip);
        GradientTextView groupNameView = view.findViewById(R.id.tv_GroupName);
        TextView groupDescView = view.findViewById(R.id.tvGroupDesc);
        ImageView lineView = view.findViewById(R.id.imgLine);
        ImageView qrCodeView = view.findViewById(R.id.ivQCCode);
        TextView recommendTitleView = view.findViewById(R.id.tvRecommendProductTitle);

        // The start-VIP label is always hidden on the poster, although applyCoverStyle may still
        // restyle it.
        startVipView.setVisibility(View.GONE);
        groupNameView.setText(shareItem.getGroupName());
        groupDescView.setText(shareItem.getContent());
        // The presenter name is the current user's nickname, so the poster names the person
        // sharing it.
        presenterNameView.setText(BaseApplication.getInstance().getCurrentUser().getNick_name());
        // The QR code encodes whatever link the caller passes: the fixed link for previews, or the
        // filled share link coming from shareTo.
        Bitmap qrBitmap = createQrCode(shareLink);
        qrCodeView.setImageBitmap(qrBitmap);
        //推荐课程分享图不需要显示分组标题及简介
        if (shareType == 2) {
            // Type 2 posters show the group name as a recommendation title on a course-card
            // background, in place of the name, description and divider.
            recommendTitleView.setVisibility(View.VISIBLE);
            groupNameView.setVisibility(View.GONE);
            groupDescView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            recommendTitleView.setText(shareItem.getGroupName());
            vipLayout.setBackground(UiUtils.getDrawable(R.drawable.bg_share_course_card));
        } else { //灯塔专业分享
            // All other types keep the group name and description, coloured according to the
            // item's data type.
            recommendTitleView.setVisibility(View.GONE);
            groupNameView.setText(shareItem.getGroupName());
            groupDescView.setText(shareItem.getContent());
            //灯塔专业图片显示
            applyCoverStyle(shareItem.getDataType(), startVipView, vipLayout, groupNameView,
                    groupDescView, lineView);
        }
        return view;
    }

    //应用专业样式
    private void applyCoverStyle(int type, TextView startVipView, RelativeLayout vipLayout, GradientTextView groupNameView, TextView groupDescView, ImageView lineView) {
        //VIP展示
        if (type == 0) {
            // Data type 0 turns the name, description and label white and uses a matching line
            // image; type 1 swaps in the super background and gradient; any other type keeps the
            // layout's own styling.
            groupNameView.setGradientColor(R.color.white, R.color.white);
            startVipView.setBackground(UiUtils.getDrawable(R.drawable.shape_gradient_grayyellow_ky_yanxing_30));
            groupDescView.setTextColor(UiUtils.getColor(R.color.white));
            startVipView.setTextColor(UiUtils.getColor(R.color.white));
            lineView.setImageResource(R.drawable.line_yanxing_ky);

        } else if (type == 1) { //超级VIP展示
            vipLayout.setBackgroundResource(R.drawable.bg_super);
            groupNameView.setTextColor(UiUtils.getColor(R.color.vip_text_color));
            groupNameView.setGradientColor(R.color.super_status_start_color, R.color.super_status_end_color);
        }
    }

    /**
     * Looks up the channel buttons, sizes them, and maps each to a fixed shareTo position: 0
     * WeChat, 1 timeline, 2 QQ, 3 Qzone, 4 Weibo, 5 copy link, 6 save cover.
     */
    private void initShareViews(){
        shareWeixinView = (TextView) binding.shareLayout.findViewById(R.id.share_weixin);
        shareTimelineView = (TextView) binding.shareLayout.findViewById(R.id.share_timeline);
        shareQqView = (TextView) binding.shareLayout.findViewById(R.id.share_qq);
        shareQzoneView = (TextView) binding.shareLayout.findViewById(R.id.share_qqzone);
        shareWeiboView = (TextView) binding.shareLayout.findViewById(R.id.share_weibo);
        copyLinkView = (TextView) binding.shareLayout.findViewById(R.id.copy_link);
        saveCoverView = (TextView) binding.shareLayout.findViewById(R.id.tvSaveCover);

        // Only the six channel buttons are resized; the save-cover button keeps its layout width.
        setShareButtonWidth(shareWeixinView);
        setShareButtonWidth(shareTimelineView);
        setShareButtonWidth(shareQqView);
        setShareButtonWidth(shareQzoneView);
        setShareButtonWidth(shareWeiboView);
        setShareButtonWidth(copyLinkView);

        shareWeixinView.setOnClickListener(v -> {
            shareTo(0); // 微信
        });
        shareTimelineView.setOnClickListener(v -> {
            shareTo(1);// 朋友圈
        });
        shareQqView.setOnClickListener(v -> {
            shareTo(2);// qq
        });
        shareQzoneView.setOnClickListener(v -> {
            shareTo(3);// 空间
        });
        shareWeiboView.setOnClickListener(v -> {
            shareTo(4);// 微博
        });
        copyLinkView.setOnClickListener(v -> {
            shareTo(5);// 复制链接
        });
        saveCoverView.setOnClickListener(v -> {
            shareTo(6); // 生成本地
        });
        //屏蔽微博分享，复制链接
        shareWeiboView.setVisibility(View.GONE);
        // With Weibo and copy link hidden, positions 4 and 5 can only be reached if those buttons
        // are shown again.
        copyLinkView.setVisibility(View.GONE);
        //显示保存专属封面
        saveCoverView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置分享按钮宽度
     */
    private void setShareButtonWidth(TextView view) {
        // Each button gets 22.2% of the screen width, truncated; for example, a 1080 px screen
        // gives (int) 239.76 = 239 px.
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        linearParams.width = (int) (ScreenUtils.getScreenWidth(this) * 0.222);
        view.setLayoutParams(linearParams);
    }

    /**
     * Reports the tap, then asks the server for a share record before building anything, so
     * nothing is shared if that request fails. The sign is the MD5 of timestamp, position, group
     * id, user id and a fixed suffix, concatenated in that order. The same string t is sent
     * alongside it, so both must come from one value.
     */
    public void shareTo(int position) {
        //上报分享渠道的点击事件
        reportShareZoneClick(shareType, position);
        //组ID
        final String groupId = String.valueOf(shareItem.getGroupId());
        //当前时间
        String t = String.valueOf(System.currentTimeMillis());
        //sign
        String sign = MD5Utils.getMD5String(t + position + groupId + String.valueOf(BaseApplication.getInstance().getUserId()) + "YOUR_SIGN_SALT");
        //调用分享接口
        lighthouseModel.shareLighthouse(groupId, String.valueOf(position), t, sign, new LighthouseModel.OnShareListener() {
            @Override
            public void onSuccess(ShareLighthouseData shareLighthouseData) {
                // Fills the template with this group id and the returned share id; for example,
                // "groupId={0}&shareId={1}" with group 12 and share 34 becomes
                // "groupId=12&shareId=34".
                String shareUrl = shareLink.replace("groupId={0}", "groupId=" + groupId).replace("shareId={1}", "shareId=" + shareLighthouseData.getData().getId());
                ShareBitmapBean shareBitmapBean = new ShareBitmapBean();
                shareBitmapBean.setShareUrl(shareUrl);
                // The poster is rebuilt with the final link in its QR code and the current
                // styleIndex, and it replaces the preview, so what is shared or saved matches what
                // is shown.
                Bitmap shareBitmap = createShareBitmap(styleIndex,shareUrl);
                binding.coverImage.setImageBitmap(shareBitmap);
                shareBitmapBean.setBitmap(shareBitmap);
                // A new ShareModel is created for every successful share, carrying this bitmap and
                // link.
                shareModel = new ShareModel(ExclusiveInvitationActivity.this, true, shareBitmapBean);
                // Positions 0 to 4 hand ShareModel the button view of that channel; 5 and 6 are
                // handled here directly.
                switch (position) {
                    case 0:
                        shareModel.onClick(shareWeixinView);
                        // 微信
                        break;

                    case 1:
                        shareModel.onClick(shareTimelineView);
                        // 朋友圈
                        break;

                    case 2:
                        shareModel.onClick(shareQqView);
                        // qq
                        break;

                    case 3:
                        shareModel.onClick(shareQzoneView);
                        // 空间
                        break;

                    case 4:
                        shareModel.onClick(shareWeiboView);
                        // 微博
                        break;

                    // Copies the bean's subtitle, the share link and the app name as one
                    // plain-text clipboard entry.
                    case 5:
                        // 复制链接
                        ClipData clipData = ClipData.newPlainText("text", shareBitmapBean.getShowSubtitle() + " :" + shareUrl + "" + getResources().getString(R.string.app_name) + ")");
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(clipData);
                        ToastUtils.show("", Toast.LENGTH_SHORT);
                        break;

                    // Saves the same bitmap just set on the preview to the gallery; the result
                    // only decides which toast appears.
                    case 6:
                        // 保存到相册
                        boolean isSuccess = ImageLoader.saveBitmapToGallery(getApplicationContext(), shareBitmap);
                        if (isSuccess) {
                            ToastUtils.show("", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtils.show("", Toast.LENGTH_SHORT);
                        }
                        break;

                }
            }

            @Override
            public void onFailure(String message) {
                // The server message is shown as is, and the preview keeps its previous poster.
                ToastUtils.show(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 创建二维码Bitmap
     *
     * @param shareLink 分享链接
     * @return 二维码Bitmap
     */
    public Bitmap createQrCode(String shareLink) {
        // Encodes the link as a square QR code 100 dp wide in pixels; any failure, including
        // throwables other than WriterException, yields null instead of an exception.
        Bitmap bit = null;
        try {
            try {
                int qrCodeSize = SizeUtils.dp2px(100);
                Bitmap qrcodeBit = EncodingHandler.createQRCode(shareLink, qrCodeSize);
                return qrcodeBit;
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return bit;
    }

    /**
     * 上报分享卡样式点击事件
     *
     * @param shareType 分享类型
     * @param style     分享卡样式
     */
    public void reportShareStyleClick(int shareType, int style) {
        // type is "1" for share types 0 and 1 and "2" for type 2, while any other type sends only
        // the style; for example, type 2 with style 3 records {type=2, style=3}.
        HashMap<String, String> map = new HashMap<>(1);
        switch (shareType) {
            case 0:
            case 1:
                map.put("type", "1");
                break;
            case 2:
                map.put("type", "2");
                break;
        }
        map.put("style", String.valueOf(style));
        EventAnalytics.recordEvent("mine_lighthouse_action_adv_share_paper_style_click", map);
    }

    /**
     * 上报分享专区内置分享出口的点击事件
     *
     * @param typePlace 点击的是第几个分享图标
     */
    public void reportShareZoneClick(int shareType, int typePlace) {
        //判断点击的是增加项时不上报
        if (typePlace > 3) {
            // Only positions 0 to 3 are reported; Weibo, copy link and save return early.
            return;
        }
        HashMap<String, String> map = new HashMap<>(1);
        switch (shareType) {
            case 0:
            case 1:
                map.put("type", "1");
                break;
            case 2:
                map.put("type", "2");
                break;
        }
        // place is one-based, so position 0 is recorded as place 1 and position 3 as place 4.
        map.put("place", String.valueOf(typePlace + 1));
        EventAnalytics.recordEvent("mine_lighthouse_action_adv_share_paper_style_zone_click", map);
    }
}
