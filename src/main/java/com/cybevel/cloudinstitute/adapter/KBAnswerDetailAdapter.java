/*
 * Binds each answer row of a question-and-answer page: author, date, avatar, content with a
 * remembered expand state, a like counter, up to three attached images, a share sheet and, for
 * reward questions, either the adopt button or the awarded badge. setDetail must run before rows
 * bind, because the reward fields it copies decide which controls show and convertItem passes its
 * detail straight to buildShareBean. Taps on like and adopt go to an AnswerActionHandler, which
 * calls QuestionAnswerModel and, when the model reports back, updates the list or posts an
 * AdoptToAnswerEvent. The three content image fields are reassigned on every bind and read by
 * loadImages within that same bind.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ExperMuseUrls;
import com.cybevel.cloudinstitute.data.AdoptToAnswerBean;
import com.cybevel.cloudinstitute.data.AskAnswerDetailData;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.LikeAskBean;
import com.cybevel.cloudinstitute.data.PageAskMsgBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AdoptToAnswerEvent;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KBAnswerDetailAdapter extends CommonRecyclerAdapter<PageAskMsgBean.ItemsBean> implements
        ExpandableTextView.OnExpandStateChangeListener {

    /**
     * One model serves every row; each request passes the tapped row's AnswerActionHandler as its
     * listener.
     */
    private final QuestionAnswerModel answerModel;
    private Context context;
    /**
     * Passed unchanged into the share link's type query parameter.
     */
    private int type = 1;

    @Override
    protected void convert(BaseViewHolder helper, PageAskMsgBean.ItemsBean item) {
        convertItem(helper,item);
    }

    /**
     * Every index of the initial list starts with expand state true. The Gson instance set here
     * must exist before any row parses its image JSON.
     */
    public KBAnswerDetailAdapter(Context context, List<PageAskMsgBean.ItemsBean> datas,int type) {
        super( context, R.layout.item_ask_answer_detail_layout_new,datas);
        this.context = context;
        this.type = type;
        initExpandStates(datas);
        answerModel = new QuestionAnswerModel();
        gson = GsonProvider.getGson();
    }

    private AppCompatActivity activity;

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    private AskAnswerDetailData answerDetail;

    /**
     * Copies the question-level values that convertItem reads for every row. A null detail leaves
     * the previous values in place, or the zero defaults, and a rewardGold of 0 hides all reward
     * controls.
     */
    public void setDetail(AskAnswerDetailData detail) {
        this.answerDetail = detail;
        if (this.answerDetail != null) {
            rewardGold = this.answerDetail.getRewardGold();
            acceptFlag = this.answerDetail.getAcceptFlag();
            userId = this.answerDetail.getUserId();
            answerId = this.answerDetail.getId();
        }
    }

    /**
     * Views are fetched on every bind because holders are recycled, and every listener is set
     * again so it points at this row's item.
     */
    protected void convertItem(BaseViewHolder helper, PageAskMsgBean.ItemsBean item) {
        super.convert(helper,item);
        final ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        final TextView tvAnswerName = helper.getView(R.id.tvAnswerName);
        final ImageView ivToGrade = helper.getView(R.id.ivToGrade);
        final CommentAllContentView commentAllView = helper.getView(R.id.commentAllView);
        final LinearLayout collect_layout = helper.getView(R.id.collect_layout);
        final LinearLayout share_layout = helper.getView(R.id.share_layout);
        final ImageView ivCollect = helper.getView(R.id.ivCollect);
        final TextView tvTime = helper.getView(R.id.tvTime);
        final TextView tvAdopt = helper.getView(R.id.tvAdopt);
        final TextView tv_question_award = helper.getView(R.id.tv_question_award);
        final LinearLayout ll_award = helper.getView(R.id.ll_award);
        final RelativeLayout rlImg = helper.getView(R.id.rlImg);
        contentImage1 = helper.getView(R.id.iv_image_content);
        contentImage2 = helper.getView(R.id.imgCommon1_2);
        contentImage3 = helper.getView(R.id.imgCommon1_3);
        final ImageView ivAdopt = helper.getView(R.id.ivAdopt);
        final TextView tvCollect = helper.getView(R.id.tvCollect);
        // Both handlers get the position with header rows subtracted, which is the index
        // adoptToAnswer receives.
        collect_layout.setOnClickListener(new AnswerActionHandler(helper,item,
                helper.getAdapterPosition() - getHeaderLayoutCount()));
        tvAdopt.setOnClickListener(new AnswerActionHandler(helper,item,
                helper.getAdapterPosition() - getHeaderLayoutCount()));
        long createTime = item.getCreateTime();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成后的时间的格式
        String sd = TimeUtils.millis2String(createTime,sdf);// 时间戳转换成时间
        tvTime.setText(!StringUtils2.isEmpty(sd) ? sd : "");
        String userName = item.getUserName();
        tvAnswerName.setText(!StringUtils2.isEmpty(userName) ? userName+"的回答" : "");

        String avatar = item.getAvatar();
        if (!StringUtils2.isEmpty(avatar)) {
            // Relative API paths are prefixed with the API base URL; any other path is loaded as
            // given, with the default face drawable as fallback.
            String path = avatar;
            if (StringUtils2.isLocalApiUrl(avatar)) {
                path = ApiEndpoints.baseUrl + avatar;
            }
            ImageLoader.loadImageCached(context, path, ivAvatar, R.drawable.widget_dface);
        }
        // Taps within 1000 ms of the previous one are ignored, so a double tap opens the profile
        // only once.
        ivAvatar.setOnClickListener(v -> {
            if (DoubleClickUtils.isFastDoubleClick(v, 1000))
                return;
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("uid", item.getUserId());
            context.startActivity(intent);
        });
        tvAnswerName.setOnClickListener(v -> ivAvatar.performClick());
        // With rewardGold 0, adopt and award are hidden. Once an answer is accepted (acceptFlag
        // 1), only the item with isAccept 1 shows the badge and the gold amount. Before that,
        // adopt shows only when the signed-in user asked the question and did not write this
        // answer: asker 42 sees adopt on an answer by user 7, but not on his own.
        if (rewardGold == 0) {
            tvAdopt.setVisibility(View.GONE);
            ll_award.setVisibility(View.GONE);
        } else {
            if (acceptFlag == 1) {
                tvAdopt.setVisibility(View.GONE);
                if (item.getIsAccept() == 1) {
                    ll_award.setVisibility(View.VISIBLE);
                    ivAdopt.setVisibility(View.VISIBLE);
                    tv_question_award.setText("获得"+rewardGold+"学金币");
                } else {
                    ll_award.setVisibility(View.GONE);
                    ivAdopt.setVisibility(View.GONE);
                }
            } else {
                ll_award.setVisibility(View.GONE);
                ivAdopt.setVisibility(View.GONE);
                if (BaseApplication.getInstance().getUserId()==userId && item.getUserId() != userId) {
                    tvAdopt.setVisibility(View.VISIBLE);
                } else {
                    tvAdopt.setVisibility(View.GONE);
                }
            }
        }

        int isCertifiedTeacher = item.getIsCertifiedTeacher();
        ivToGrade.setVisibility(isCertifiedTeacher == 1 ? View.VISIBLE : View.GONE);

        int position = helper.getPosition();
        // From here on, userId names the answer author and shadows the asker field used in the
        // reward checks above.
        int userId = item.getUserId();
        int toUserId = item.getToUserId();
        String detailsContent = item.getContent();
        // expandStates is shared with the view and keyed by holder position. The same position
        // goes into the expand view's tag, so onExpandStateChanged writes back to the matching
        // key.
        commentAllView.setData(new CommentCommonContentData(
                detailsContent, "", toUserId, userId,
                ""
        ), expandStates, position);
        commentAllView.getMyExpandView().setOnExpandStateChangeListener(this);
        commentAllView.getMyExpandView().setTag(position);
        commentAllView.hideMarinLeft();
        int likeCount = item.getLikeCount();
        tvCollect.setText( likeCount==0 ? "有用" : "有用 "+likeCount);
        if(item.getIsMyLike() == 1){    //“1”已赞过，“0”还未点过赞;
            ivCollect.setBackground(UiUtils.getDrawable(R.drawable.qa_icon_useful_sel));
        }else{
            ivCollect.setBackground(UiUtils.getDrawable(R.drawable.qa_icon_useful_nor));
        }
        // The img JSON is parsed once and cached on the item, so rebinding a recycled row skips
        // Gson. A parse failure hides the image block and leaves the cache null, so the next bind
        // tries again; "[]" is treated as no images.
        String img = item.getImg();
        boolean jsonError = false;
        if (!StringUtils2.isEmpty(img) && !"[]".equals(img)) {
            LogUtils.logInfo( "imgInfo=" + img);
            //取出来的数据添加展示
            if (item.getFileWidthHeightDataList() == null) {
                try {
                    item.setFileWidthHeightDataList(gson.fromJson(img, new TypeToken<List<ImgDeviler>>(){}.getType()));
                } catch (Exception ex) {
                    jsonError = true;
                    rlImg.setVisibility(View.GONE);
                    ex.printStackTrace();
                }
            }
            if (!jsonError) {
                loadImages(item);
                rlImg.setVisibility(View.VISIBLE);
            } else {
                rlImg.setVisibility(View.GONE);
            }
        }else{
            rlImg.setVisibility(View.GONE);
        }

        // A new ShareBean and ShareModel are built on each bind from the question detail, not from
        // this answer. The click lambda reads the field, so it shows the most recently built
        // model, whose content is the same apart from the timestamp.
        ShareBean shareBean = buildShareBean(answerDetail);
        shareModel = new ShareModel(shareBean, activity);
        shareModel.showCopyLink();
        shareModel.setIsWeiBoOnlyPic(false);
        shareModel.setDismiss(true);
        share_layout.setOnClickListener(v -> {
            shareModel.show(share_layout);
            XiaoxiAnalytics.recordXiaoxiEvent("question_share");
        });

    }

    private ShareModel shareModel;

    /**
     * Builds the share page URL from the question id, the adapter type, the signed-in user, the
     * device id and a timestamp. Paging comes from the detail's answer page, or page 1 with size
     * 10 when it has none. The question content becomes every title, or empty text when it is
     * missing. answerDetail is read without a null check, so a detail must have been supplied.
     */
    public ShareBean buildShareBean(AskAnswerDetailData answerDetail) {
        ShareBean shareBean = new ShareBean();
        this.shareBean = shareBean;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("askId", String.valueOf(answerDetail.getId()));
        maps.put("appKey", "GSE");
        maps.put("type", String.valueOf(type));
        maps.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        maps.put("appFlag", String.valueOf(2));
        maps.put("device_id", DeviceUtils.getDeviceId(BaseApplication.getInstance()));
        maps.put("version", "4.0");
        maps.put("os", String.valueOf(0));
        maps.put("timestamp",String.valueOf(System.currentTimeMillis()));
        PageAskMsgBean pageAskMsg = answerDetail.getPageAskMsg();
        if (pageAskMsg != null) {
            maps.put("page", String.valueOf(pageAskMsg.getPage()));
            maps.put("pageSize", String.valueOf(pageAskMsg.getSize()));
        } else {
            maps.put("page", String.valueOf(1));
            maps.put("pageSize", String.valueOf(10));
        }
        String target = ExperMuseUrls.baseUrl + "/kyQ&A.html";
        String baseUrl = UrlParamHelper.appendParams(target, maps);
        String icon = ApiEndpoints.baseUrl + "/images/icons/app_icon_gse.png";
        shareBean.setIconUrl(icon);
        shareBean.setCode(1);
        shareBean.setShareUrl(baseUrl);
        String title = answerDetail.getContent();
        if (StringUtils2.isEmpty(title)) {
            title = "";
        }
        shareBean.setShowTitle(title);
        shareBean.setShowSubtitle("");
        shareBean.setWxTimelineTitle(title);
        shareBean.setLinkShowTitle(title);
        shareBean.setShareUrl(baseUrl);

        return this.shareBean;
    }

    private ShareBean shareBean;
    private Gson gson;
    private RoundedImageView contentImage1, contentImage2, contentImage3;


    /**
     * Shows the images cached on the item in convertItem. Views 2 and 3 are cleared first, so a
     * recycled row that held more images keeps no old picture or click target. Nothing is bound
     * when the first entry has an empty path.
     */
    private void loadImages(PageAskMsgBean.ItemsBean detail) {
        if (!StringUtils2.isEmpty(detail.getImg())) {
            ArrayList<ImageView> imageViews = new ArrayList<>();
            List<ImgDeviler> fileWidthHeightDataList = detail.getFileWidthHeightDataList();

            ArrayList<String> imgPaths = TimelineDataConverter.getImgPaths(fileWidthHeightDataList);
            int imgCount = fileWidthHeightDataList.size();

            if (imgCount > 0) {
                ImgDeviler imgDeviler = fileWidthHeightDataList.get(0);
                imageViews.addAll(collectImageViews(imgCount));

                if (!StringUtils2.isEmpty(imgDeviler.getPath())) {
                    clearImage(contentImage2);
                    clearImage(contentImage3);
                    if (imgCount == 1) {
                        bindImage(imageViews, fileWidthHeightDataList.get(0), imgPaths, contentImage1, 0);
                    }
                    if (imgCount == 2) {
                        bindImage(imageViews, fileWidthHeightDataList.get(0), imgPaths, contentImage1, 0);

                        bindImage(imageViews, fileWidthHeightDataList.get(1), imgPaths, contentImage2, 1);

                    }
                    if (imgCount == 3) {
                        bindImage(imageViews, fileWidthHeightDataList.get(0), imgPaths, contentImage1, 0);

                        bindImage(imageViews, fileWidthHeightDataList.get(1), imgPaths, contentImage2, 1);

                        bindImage(imageViews, fileWidthHeightDataList.get(2), imgPaths, contentImage3, 2);
                    }

                }
            }
        }
    }



    /**
     * Accepts null. Removing the listener stops a cleared view from opening a preview of the
     * previous row's images.
     */
    private void clearImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
    }

    /**
     * Loads one image and makes a tap open a preview of all the row's paths, starting at this
     * index, with imageViews passed as the source views. An empty path leaves the view untouched.
     * The preview opens only after setActivity has supplied an activity, and taps within 1000 ms
     * are ignored.
     */
    private void bindImage(ArrayList<ImageView> imageViews, ImgDeviler fileWidthHeightData, ArrayList<String> imgPaths, ImageView imageView, int index) {
        if(imageViews == null){
            return;
        }
        if(fileWidthHeightData != null) {
            String path = fileWidthHeightData.getPath();
            if (!StringUtils2.isEmpty(path)) {
                ImageLoader.loadWithDefaultPlaceholder(context, path, imageView);
                if(imageView != null) {
                    imageView.setOnClickListener(v -> {
                        if(DoubleClickUtils.isFastDoubleClick(imageView, 1000)){
                            return;
                        }
                        AnalyticsTracker.trackEvent("bkt_community_dynamic_picture_click");
                        ArrayList<UserViewInfo> userViewInfo = ImagePreviewHelper.toUserViewInfos(imgPaths);
                        if(activity != null) {
                            ImagePreviewHelper.showPreview(activity, userViewInfo, imageViews, index);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the first min(imgCount, 3) content views in order; for example, 2 gives image1 and
     * image2, and 0 gives an empty list.
     */
    private ArrayList<ImageView> collectImageViews(int imgCount) {
        ArrayList<ImageView> item = new ArrayList<>();
        if (imgCount > 0) {
            item.add(contentImage1);
            if (imgCount > 1) {
                item.add(contentImage2);
                if (imgCount > 2) {
                    item.add(contentImage3);
                }
            }
        }
        return item;
    }

    private void onExpandChanged(boolean isExpanded) {

    }


    /**
     * Keyed by position; each value is the inverse of the last expanded flag reported for that
     * row.
     */
    private SparseBooleanArray expandStates;

    /**
     * Replaces the map and marks indexes 0 to size-1 as true; null data leaves it empty.
     */
    public void initExpandStates(List<PageAskMsgBean.ItemsBean> datas) {
        expandStates = new SparseBooleanArray();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            expandStates.put(i, true);
        }
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The tag set in convertItem carries the row position.
        int position = (Integer) textView.getTag();
        // Stores the negation, in line with initExpandStates, where every row starts as true.
        expandStates.put(position, !isExpanded);
        onExpandChanged(isExpanded);
    }

    private int rewardGold;     //悬赏的学习币 0-不是悬赏问题
    private int acceptFlag;     //是否已被采纳回答标志，当rewardGold > 0时；“0”未采纳，1-采纳
    private int userId;     //提问者id
    private int answerId;   // 问题id

    /**
     * A new handler is created for each clickable view on each bind, holding that bind's item and
     * its position with headers subtracted.
     */
    public class AnswerActionHandler implements View.OnClickListener,QuestionAnswerModel.AdoptToAnswerListener,
            QuestionAnswerModel.GetLikeAskListener{
        public PageAskMsgBean.ItemsBean item;
        public BaseViewHolder helper;
        public int position;

        public AnswerActionHandler(BaseViewHolder helper,PageAskMsgBean.ItemsBean item,
                                   int position) {
            this.item = item;
            this.helper = helper;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Likes are debounced for 1000 ms and send the item's id with its current like flag.
            // Adoption needs a signed-in user (id above 0); otherwise the sign-in screen opens.
            switch (v.getId()){
                case R.id.collect_layout:
                    if (DoubleClickUtils.isFastDoubleClick(v, 1000))
                        return;
                    answerModel.likeAnswer(item.getId(),item.getIsMyLike(),this);
                    break;
                case R.id.share_layout:
                    break;
                case R.id.tvAdopt:
                    if (BaseApplication.getInstance().getUserId()>0) {
                        answerModel.adoptToAnswer(item.getAskId(), item.getId(), position, this);
                    }else{
                        SignInNavigator.startSignIn(context);
                    }
                    break;
            }
        }

        @Override
        public void getLikeAskSuccess(LikeAskBean likeAskBean) {
            for (int i = 0; i < getList().size(); i++) {
                PageAskMsgBean.ItemsBean data = getList().get(i);
                int aid = data.getId();
                if(likeAskBean.getId()== aid){
                    if(likeAskBean.getSate()==1){
                        data.setIsMyLike(1);
                        data.setLikeCount(data.getLikeCount()+1);
                    }else {
                        data.setIsMyLike(0);
                        data.setLikeCount(data.getLikeCount()-1>0 ? data.getLikeCount()-1 : 0);
                    }
                    notifyItemChanged(getHeaderLayoutCount()+i, data);
                }
            }
        }

        @Override
        public void getLikeAskFailure() {
            ToastUtil.show(context,"网络错误,请稍后重试");
        }

        @Override
        public void adoptToAnswerOnSuccess(AdoptToAnswerBean bean) {
            EventBus.getDefault().post(new AdoptToAnswerEvent(bean.getAskId(),bean.getAskMsgId()));
        }

        @Override
        public void adoptToAnswerOnFailure() {
            ToastUtil.show(context,"网络错误,请稍后重试");
        }
    }
}
