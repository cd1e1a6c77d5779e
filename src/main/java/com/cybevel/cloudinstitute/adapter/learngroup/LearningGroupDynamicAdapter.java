/*
 * Binds learning-group posts to list rows. Each row gets an author header, up to three images, a
 * like checkbox with its count, a comment count that opens the detail screen, and collapsible
 * text. Each bind stores that row's image views in adapter fields, and showImages,
 * collectImageViews and bindImage then read those fields, so they must run inside convertDynamic
 * after the fields are set. The expanded or collapsed state for each position lives in
 * expandStates, which starts at true for each initial item and is updated through
 * onExpandStateChanged using the text view's tag. A like click goes through LearnGroupModel, and
 * its callback updates the item's flag and count and then refreshes the whole list.
 */
package com.cybevel.cloudinstitute.adapter.learngroup;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.learngroup.DynamicData;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.LearningGroupUserInfoView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class LearningGroupDynamicAdapter extends CommonRecyclerAdapter implements ExpandableTextView.OnExpandStateChangeListener{
    /**
     * These view fields hold the row bound most recently and are overwritten on every
     * convertDynamic call, so they only point at the current row during a bind.
     */
    private LearningGroupUserInfoView userInfoView;
    private CommentAllContentView commentAllView;

    private ImageView contentImage;
    private ImageView contentImage2;
    private ImageView contentImage3;
    private SparseBooleanArray expandStates;//用于记录ExpandTextView的展开和折叠状态
    /**
     * Taken by casting the constructor context, so a context that is not an AppCompatActivity
     * throws ClassCastException when the adapter is built.
     */
    private AppCompatActivity activity;

    public LearningGroupDynamicAdapter(Context context, int laysoutResId, @Nullable List data) {
        super(context, laysoutResId, data);
        // Runs before the cast below, and a null data list leaves expandStates empty rather than
        // failing.
        initExpandStates(data);
        activity=(AppCompatActivity)context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a DynamicData, otherwise this cast throws.
        convertDynamic(helper, (DynamicData) item);
    }

    protected void convertDynamic(BaseViewHolder helper, final DynamicData data) {
        // The base bind runs before the null check, so a null item still gets the base treatment
        // but nothing below.
        super.convert(helper, data);
        if (data == null) {
            return;
        }

        userInfoView = (LearningGroupUserInfoView) helper.getView(R.id.view_user_info);
        userInfoView.setData(data);
        userInfoView.setUserHome(false);

        contentImage = (ImageView) helper.getView(R.id.iv_image_content);
        contentImage2 = (ImageView) helper.getView(R.id.imgCommon1_2);
        contentImage3 = (ImageView) helper.getView(R.id.imgCommon1_3);
        commentAllView= (CommentAllContentView) helper.getView(R.id.commentAllView);

        // All three images are hidden first, so a recycled row that showed images for an earlier
        // item does not keep them when this item has fewer or none.
        helper.getView(R.id.iv_image_content).setVisibility(View.GONE);
        helper.getView(R.id.imgCommon1_2).setVisibility(View.GONE);
        helper.getView(R.id.imgCommon1_3).setVisibility(View.GONE);
        // Images are shown only when getImgCount equals the real list size; for example, a count
        // of 2 with three paths leaves all images hidden, and any count above 3 takes the final
        // branch.
        if(data.getImgCount()==1){
            if(data.getImg()!=null&&data.getImg().size()==1){
                helper.getView(R.id.iv_image_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgCommon1_2).setVisibility(View.GONE);
                helper.getView(R.id.imgCommon1_3).setVisibility(View.GONE);
                showImages(data);
            }
        }else if(data.getImgCount()==2){
            if(data.getImg()!=null&&data.getImg().size()==2){
                helper.getView(R.id.iv_image_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgCommon1_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgCommon1_3).setVisibility(View.GONE);
                showImages(data);
            }
        }else if(data.getImgCount()==3){
            if(data.getImg()!=null&&data.getImg().size()==3){
                helper.getView(R.id.iv_image_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgCommon1_2).setVisibility(View.VISIBLE);
                helper.getView(R.id.imgCommon1_3).setVisibility(View.VISIBLE);
                showImages(data);
            }
        }else{
            helper.getView(R.id.iv_image_content).setVisibility(View.GONE);
            helper.getView(R.id.imgCommon1_2).setVisibility(View.GONE);
            helper.getView(R.id.imgCommon1_3).setVisibility(View.GONE);
        }

        //点赞
        helper.getView(R.id.cb_like).setOnClickListener(view->{
            toggleLike(data, view);
        });

        // Records the analytics event, then opens the detail screen with the post id under the
        // "id" extra.
        helper.getView(R.id.checkCommentCount).setOnClickListener(view-> {
            //数据埋点
            EventAnalytics.recordEvent("study_group_detailinfo");

            Intent intent = new Intent(mContext, LearningGroupDynamicDetailActivity.class);
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        });

        //评论
        helper.setText(R.id.checkCommentCount, String.valueOf(data.getCommentNum()));

        //点赞
        if(data.getIsPraise()==1){
            ((CheckBox)helper.getView(R.id.cb_like)).setChecked(true);
        }else{
            ((CheckBox)helper.getView(R.id.cb_like)).setChecked(false);
        }
        // The checkbox label doubles as the like count display.
        helper.setText(R.id.cb_like, String.valueOf(data.getPraiseNum()));

        //文本
        final int position = helper.getPosition();
        // The author id travels with the text so the comment view can receive it.
        int userId=data.getUserId();
        String content=data.getContent();
        // Empty or null content hides the whole text block.
        if(StringUtils2.isEmpty(content)){
            commentAllView.setVisibility(View.GONE);
        }else{
            commentAllView.setVisibility(View.VISIBLE);
            // Only the content and userId carry values here; the other constructor arguments are
            // passed as empty strings or zero.
            CommentCommonContentData commentData=new CommentCommonContentData( content,"",0,userId,"");
            // The position is the key the comment view uses to look up this row's state in
            // expandStates.
            commentAllView.setData(commentData,expandStates,position);
            // The tag set to the position is what onExpandStateChanged reads back to know which
            // entry to update.
            commentAllView.getMyExpandView().setOnExpandStateChangeListener(this);
            commentAllView.getMyExpandView().setTag(position);
            commentAllView.hideMarinLeft();
        }

    }

    /**
     * 动态点赞
     */
    private void toggleLike(DynamicData data, View view) {
        // A new model is created for each click; the model decides whether the result is a like or
        // a cancel and calls the matching callback.
        LearnGroupModel model = new LearnGroupModel();
        model.likeDynamic(data.getId(), new LearnGroupModel.OnLikeListener() {
            @Override
            public void onLike() {
                ((CheckBox)view).setChecked(true);
                // The item is updated in place, so the next bind shows the new state; for example,
                // praiseNum 5 becomes 6 here.
                data.setIsPraise(1);
                data.setPraiseNum(data.getPraiseNum() + 1);
                // A full refresh rebinds every row so the checkbox text shows the new count.
                notifyDataSetChanged();
            }

            @Override
            public void onCancelLike() {
                ((CheckBox)view).setChecked(false);
                data.setIsPraise(0);
                // Mirrors onLike in the other direction, for example taking praiseNum 5 down to 4.
                data.setPraiseNum(data.getPraiseNum() - 1);
                notifyDataSetChanged();
            }

            @Override
            public void getPraiseListSuccess(ArrayList<TimelineLikeUserBean> data) {

            }

            @Override
            public void getPraiseListFaiure() {

            }
        });
    }


    //显示动态中的图片
    private void showImages(DynamicData data){
        // Reads the current row's image fields, so it only works when called from convertDynamic
        // after they are assigned.
        ArrayList<ImageView> imgs=new ArrayList<>();
        List<ImgDeviler> list=data.getImg();
        // The full path list goes to the preview, so any image opens a gallery of all of them.
        ArrayList<String> mPathList=TimelineDataConverter.getImgPaths(list);

        int imgCount = list.size();
        if(imgCount > 0) {
            ImgDeviler img0 = list.get(0);
            // The image views are collected in list order, so index i of the views lines up with
            // index i of mPathList.
            imgs.addAll(collectImageViews(imgCount));

            // Only the first image's path is checked; if it is empty, none of the images are
            // loaded, even ones with valid paths.
            if (!StringUtils2.isEmpty(img0.getPath())) {
                //一张图片
                if (imgCount == 1) {
                    bindImage(imgs, list.get(0), mPathList, contentImage, 0);
                }

                //两张图片
                if (imgCount == 2) {
                    bindImage(imgs, list.get(0), mPathList, contentImage, 0);
                    bindImage(imgs, list.get(1), mPathList, contentImage2, 1);
                }

                //三张图片
                if (imgCount == 3) {
                    bindImage(imgs, list.get(0), mPathList, contentImage, 0);
                    bindImage(imgs, list.get(1), mPathList, contentImage2, 1);
                    bindImage(imgs, list.get(2), mPathList, contentImage3, 2);
                }
            }
        }
    }


    /**
     * Loads one image and makes a click on it open the preview at the given index, using the
     * shared view and path lists.
     */
    private void bindImage(ArrayList<ImageView> imageViews,final ImgDeviler imageData,final ArrayList<String> paths,final ImageView imageView,final int position){
        if(imageViews==null){
            return;
        }
        if(imageData!=null){
            String path=imageData.getPath();
            if (!StringUtils2.isEmpty(path)) {
                ImageLoader.loadWithDefaultPlaceholder(mContext,path,imageView);
                if(imageView!=null){
                    imageView.setOnClickListener(v->{
                        // A click that DoubleClickUtils reports as a fast repeat within 1000 ms on
                        // the same view is ignored.
                        if(!DoubleClickUtils.isFastDoubleClick(imageView,1000L)){
                            AnalyticsTracker.onEvent("bkt_community_dynamic_picture_click");
                            // The paths are converted on each click rather than at bind time.
                            ArrayList<UserViewInfo> previewInfoLite = ImagePreviewHelper.toUserViewInfos(paths);
                            if (activity != null) {
                                // The position is the index into both paths and imageViews, so the
                                // preview starts on the image that was tapped.
                                ImagePreviewHelper.showPreview(activity, previewInfoLite, imageViews, position);
                            }
                        }
                    });
                }
            }
        }
    }




    //获取已经存在的跟数量对应的View
    private ArrayList<ImageView> collectImageViews(int count){
        // Returns the first count image fields in order, capped at three; for example, count 2
        // gives contentImage and contentImage2, and count 5 gives all three.
        ArrayList<ImageView> imageViews = new ArrayList<>();
        if(count>0) {
            imageViews.add(contentImage);
            if(count > 1) {
                imageViews.add(contentImage2);
            }

            if(count > 2) {
                imageViews.add(contentImage3);
            }
        }
        return imageViews;
    }


    /**
     * 初始化每一项中ExpandableTextView的展开或收起状态。
     */
    public void initExpandStates(List<DynamicData> list) {
        // A fresh array replaces any previous one, so calling this again drops every stored state.
        expandStates = new SparseBooleanArray();
        if(list==null){
            return;
        }else{
            for (int i = 0; i < list.size(); i++) {
                // Every position starts as true.
                expandStates.put(i, true);
            }
        }
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The tag must be the Integer position set in convertDynamic, or this cast fails.
        int position= (int) textView.getTag() ;
        // The inverse of the reported flag is stored; for example, isExpanded true saves false for
        // that position.
        expandStates.put(position, !isExpanded);
    }

}
