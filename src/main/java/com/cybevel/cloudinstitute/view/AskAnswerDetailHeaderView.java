/*
 * Builds the header of a question-detail screen: the constructor inflates the layout, binds the
 * child views and wires click handling, and setData then fills in the asker's avatar, name and
 * date, the question text with an optional reward badge, the linked exam point, the follow button,
 * the answer-count or empty block, and up to three images. Tapping the avatar or name opens the
 * asker's home page. The follow button toggles attention through AskAttentionModel and gets the
 * new state back in attentionOrCancelAttentionSuccess. The exam-point link asks
 * QuestionAnswerModel for access and opens a purchase or exam-point screen. askId, userId,
 * testitemsId and isAttention are captured by setData and read by the click handlers, so they hold
 * 0 until setData has run.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskAnswerDetailData;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.model.AskAttentionModel;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineDataConverter;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AskAnswerDetailHeaderView extends LinearLayout implements View.OnClickListener,
		AskAttentionModel.AttentionOrCancelAttentionListener {

	private Context mContext;
	private AppCompatActivity mActivityPreView; //图片预览 activity
	private Gson mGson;

	private AskAnswerDetailData mAskAnswerDetailData;
	private ImageView imgAvatar;
	private TextView tvUserName;
	private TextView tvTime;
	private TextView tvAnswerFollow;
	private TextView tvAskTitle;
	private TextView tvReleExaPoints;
	private RelativeLayout rlImg; //放置图片的布局
	private RoundedImageView ivImageContent;
	private RoundedImageView imgCommon1_2;
	private RoundedImageView imgCommon1_3;
	private TextView tvAnswerCount;
	private LinearLayout llAnswerCount;
	private RelativeLayout rlEmptyLayout;

	private RelativeLayout rlAnswerFollow;

	/**
	 * Signed-in user's id, read at construction and read again on every click, so a sign-in that
	 * happens after the header was built is still seen.
	 */
	private int uid;
	/**
	 * Follow state of the question, taken from the data or from the last successful toggle; 0
	 * means not following, and setFollow treats any other value as following.
	 */
	private int isAttention;

	private QuestionAnswerModel mQuestionAnswerModel;
	private final AskAttentionModel mAttentionModel;
	private int testitemsId;
	private int userId;
	private int askId;

	/**
	 * appCompatActivity is kept only as the host for the full-screen image preview; the layout
	 * must be inflated before initView, because its findViewById calls look up children of this
	 * view.
	 */
	public AskAnswerDetailHeaderView(Context context, AppCompatActivity appCompatActivity) {
		super(context);
		mContext = context;
		mActivityPreView = appCompatActivity;
		mAttentionModel = new AskAttentionModel(mContext);
		mGson = GsonProvider.getGson();
		uid = BaseApplication.getInstance().getUserId();
		LayoutInflater.from(context).inflate(R.layout.header_question_detail_layout_new, this);
		initModel();
		initView();
		initListener();
		initUpVote();
	}

	private void initModel() {
		mQuestionAnswerModel = new QuestionAnswerModel();
	}

	private void initView() {
		imgAvatar = findViewById(R.id.avatar);
		tvUserName = findViewById(R.id.user_name);
		tvTime = findViewById(R.id.tvTime);
		tvAnswerFollow = findViewById(R.id.tvAnswerFollow);
		rlAnswerFollow = findViewById(R.id.rlAnswerFollow);
		tvAskTitle = findViewById(R.id.tvAskTitle);
		tvReleExaPoints = findViewById(R.id.tvReleExaPoints);
		rlImg = findViewById(R.id.rlImg);
		ivImageContent = findViewById(R.id.iv_image_content);
		imgCommon1_2 = findViewById(R.id.imgCommon1_2);
		imgCommon1_3 = findViewById(R.id.imgCommon1_3);
		tvAnswerCount = findViewById(R.id.answer_count);
		llAnswerCount = findViewById(R.id.llAnswerCount);
		rlEmptyLayout = findViewById(R.id.rlEmptyLayout);
	}

	private void initListener() {
		imgAvatar.setOnClickListener(this);
		tvUserName.setOnClickListener(this);
		rlAnswerFollow.setOnClickListener(this);
		tvReleExaPoints.setOnClickListener(this);
	}

	/**
	 * Fills every header view from one question record; calling it again overwrites both the views
	 * and the ids that the click handlers use.
	 */
	public void setData(final AskAnswerDetailData askAnswerDetailData) {
		// A null record is ignored, leaving every view and id unchanged.
		if (askAnswerDetailData != null) {
			askId = askAnswerDetailData.getId();
			String avatar = askAnswerDetailData.getAvatar();
			userId = askAnswerDetailData.getUserId();
			String userName = askAnswerDetailData.getUserName();
			testitemsId = askAnswerDetailData.getTestitemsId();
			String askTitle = askAnswerDetailData.getContent();
			final String time = askAnswerDetailData.getCreateTime();
			String ReleExaPoints = askAnswerDetailData.getTestitemsName();
			isAttention = askAnswerDetailData.getIsAttention(); // 0-否 1-是
			if (!StringUtils2.isEmpty(avatar)) {
				// A path on the app's own API is made absolute by prefixing the base URL; an empty
				// avatar skips loading entirely.
				if (StringUtils2.isLocalApiUrl(avatar)) {
					avatar = ApiEndpoints.baseUrl + avatar;
				}
				ImageLoader.loadImageCached(mContext, avatar, imgAvatar, R.drawable.widget_dface);
			}
			// Replaces the avatar listener set in initListener, so avatar taps go through this
			// lambda with a one-second double-tap guard while name taps still go to onClick.
			imgAvatar.setOnClickListener(v -> {
				if (DoubleClickUtils.isFastDoubleClick(v, 1000)) {
					return;
				}

				Intent intent = new Intent(mContext, UserHomeActivity.class);
				intent.putExtra("uid", askAnswerDetailData.getUserId());
				mContext.startActivity(intent);

			});

			// A non-empty name gets a suffix that reads as that user's question; an empty name
			// clears the label.
			userName = !StringUtils2.isEmpty(userName) ? (userName + "的提问") : "";
			tvUserName.setText(userName);
			// Only the date is kept: a timestamp with a time after the date is parsed by its
			// leading year-month-day and reformatted without the time; on ParseException dd keeps
			// the current date, so today's date is shown.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date dd = new Date();
			try {
				dd = simpleDateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String br = simpleDateFormat.format(dd);

			br = StringUtils2.isEmpty(br) ? "" : br;
			tvTime.setText(br);

			int rewardGold = askAnswerDetailData.getRewardGold();
			// A positive reward turns the question text into a span with a rendered badge at its
			// end; zero or a negative reward shows plain text, with null text shown as empty.
			if (rewardGold > 0){
				LinearLayout layoutAskDetailTags = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_ask_title_tags, null);
				TextView tvTags = layoutAskDetailTags.findViewById(R.id.tv_tags);
				tvTags.setText("悬赏" + askAnswerDetailData.getRewardGold());
				// Ten spaces give the badge image a run of text to stand in for; for a 3-character
				// title the text is 13 characters long and the span covers positions 3 to 13.
				String mark = "          ";
				String text = askTitle + mark;
				/*创建一个 SpannableStringBuilder对象*/
				SpannableStringBuilder sp = new SpannableStringBuilder(text);
				// The badge layout is never attached to a window, so it is measured and laid out
				// by hand before it can be drawn into a bitmap.
				layoutAskDetailTags.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 100);
				layoutAskDetailTags.layout(0, 0, layoutAskDetailTags.getMeasuredWidth(), layoutAskDetailTags.getMeasuredHeight());

				/*创建位图*/
				Bitmap bitmapTags = Bitmap.createBitmap(layoutAskDetailTags.getWidth(),
						layoutAskDetailTags.getWidth(), Bitmap.Config.RGB_565);

				Paint paint = new Paint();
				paint.setColor(Color.parseColor("#ffffff"));

				/*创建bitmaptags的临时画布*/
				Canvas bitmapCanvas = new Canvas(bitmapTags);
				bitmapCanvas.drawBitmap(bitmapTags, 0, 0, paint);

				bitmapCanvas.translate(-layoutAskDetailTags.getScaleX(), -layoutAskDetailTags.getY());
				layoutAskDetailTags.draw(bitmapCanvas);
				/*开启绘图缓存*/
				layoutAskDetailTags.setDrawingCacheEnabled(true);
				// The bitmap used for the badge is a mutable RGB_565 copy of the drawing cache, so
				// it outlives the cache released on the next line.
				bitmapTags = layoutAskDetailTags.getDrawingCache().copy(Bitmap.Config.RGB_565, true);
				/*清理缓存*/
				layoutAskDetailTags.destroyDrawingCache();
				/*把layoutAskDetailTag制作成Drawable*/
				BitmapDrawable drawableTag = new BitmapDrawable(getResources(), bitmapTags);
				// Bounds equal to the bitmap's intrinsic size make the image span draw the badge
				// at its natural size.
				drawableTag.setBounds(0, 0, drawableTag.getIntrinsicWidth(),   drawableTag.getIntrinsicHeight());
				/*SPAN_EXCLUSIVE_EXCLUSIVE spans cannot have a zero length*/
				// 设置图片span
				sp.setSpan(new CenterImageSpan(drawableTag),
						text.length() - mark.length(), 	text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvAskTitle.setText(sp);
			} else {
				askTitle = StringUtils2.isEmpty(askTitle) ? "" : askTitle;
				tvAskTitle.setText(askTitle);
			}

			// The exam-point link shows only when the id is above zero and the name is non-empty.
			if (testitemsId > 0 && !StringUtils2.isEmpty(ReleExaPoints)) {
				tvReleExaPoints.setVisibility(View.VISIBLE);
				tvReleExaPoints.setText("# 关联考点：" + ReleExaPoints);
			} else {
				tvReleExaPoints.setVisibility(View.GONE);
			}
			// 自己的情况

			if(userId == BaseApplication.getInstance().getUserId())
			{
				rlAnswerFollow.setVisibility(View.GONE);
			}
			else
			{
				rlAnswerFollow.setVisibility(View.VISIBLE);
				// 是否关注
				setFollow(isAttention);
			}


			// Visibility of the count block versus the empty block follows getAnswerNum, while the
			// count text below is built from getAskCount.
			if (askAnswerDetailData.getAnswerNum() > 0){
				llAnswerCount.setVisibility(View.VISIBLE);
				rlEmptyLayout.setVisibility(View.GONE);
			} else{
				llAnswerCount.setVisibility(View.GONE);
				rlEmptyLayout.setVisibility(View.VISIBLE);
			}
			tvAnswerCount.setText(askAnswerDetailData.getAskCount() + "条回答");

			String imgList = askAnswerDetailData.getImgList();
			boolean rltPic = false;
			// Images are considered only when the JSON list is neither empty nor the literal "[]".
			if (!StringUtils2.isEmpty(imgList) && !"[]".equals(imgList)){
				LogUtils.logInfo("imgList=" + imgList);
				// The parsed list is stored on the data object, so a later setData with the same
				// record skips parsing; a parse error hides the image area.
				if(askAnswerDetailData.getFileWidthHeightDataList() == null){
					try{
						List<ImgDeviler> listPic = mGson.fromJson(imgList,
								new TypeToken<List<ImgDeviler>>() {
								}.getType());
						askAnswerDetailData.setFileWidthHeightDataList(listPic);
						rltPic =  false;
					}catch(Exception e){
						rltPic =  true;
						rlImg.setVisibility(View.GONE);
						e.printStackTrace();
					}
				}else{
					rltPic = false;
				}

				if (!rltPic){
					loadMultiplePic(askAnswerDetailData);
					rlImg.setVisibility(View.VISIBLE);
				}else{
					rlImg.setVisibility(View.GONE);
				}
			}else{
				rlImg.setVisibility(View.GONE);
			}
		}
	}

	// 加载图片
	private void loadMultiplePic(AskAnswerDetailData askAnswerDetailData) {

		String imgList = askAnswerDetailData.getImgList();
		if (!StringUtils2.isEmpty(imgList)) {
			ArrayList<ImageView> imageViewList = new ArrayList<>();

			// The paths list and the slot list built here are shared by every picture's click
			// handler, so the preview can page through all the images.
			List<ImgDeviler> picList = askAnswerDetailData.getFileWidthHeightDataList();
			ArrayList<String> multipleList = TimelineDataConverter.getImgPaths(picList);

			int picSize = picList.size();
			if (picSize > 0) {
				ImgDeviler img0 = picList.get(0);
				imageViewList.addAll(getPicViewList(picSize));
				// Only counts of 1, 2 or 3 bind pictures, filling that many slots in order; any
				// other count, or a first entry with an empty path, loads nothing.
				if (!StringUtils2.isEmpty(img0.getPath())) {
					if (picSize == 1) {
						loadPic(imageViewList, picList.get(0), multipleList, ivImageContent, 0);
					}
					if (picSize == 2) {
						loadPic(imageViewList, picList.get(0), multipleList, ivImageContent, 0);
						loadPic(imageViewList, picList.get(1), multipleList, imgCommon1_2, 1);
					}
					if (picSize == 3) {
						loadPic(imageViewList, picList.get(0), multipleList, ivImageContent, 0);
						loadPic(imageViewList, picList.get(1), multipleList, imgCommon1_2, 1);
						loadPic(imageViewList, picList.get(2), multipleList, imgCommon1_3, 2);
					}
				}
			}
		}
	}

	/**
	 * Loads one picture into its slot and makes the slot open the preview at index; a null entry
	 * or an empty path leaves the slot without an image or a listener.
	 */
	private void loadPic(ArrayList<ImageView> imageViewList, ImgDeviler imgDeviler, ArrayList<String> picList, ImageView imageView, int index) {
		if (imageViewList == null) {
			return;
		}
		if (imgDeviler != null) {
			String picUrl = imgDeviler.getPath();
			if (!StringUtils2.isEmpty(picUrl)) {
				ImageLoader.loadWithDefaultPlaceholder(mContext, picUrl, imageView);
				//监听,图片可以点击
				if (imageView != null) {
					imageView.setOnClickListener(v -> {
						if (DoubleClickUtils.isFastDoubleClick(imageView, 1000)) {
							return;
						}
						// Each tap that passes the guard logs an analytics event; when no preview
						// activity was given, the event is still logged but no preview opens.
						AnalyticsTracker.trackEvent("bkt_community_dynamic_picture_click");

						ArrayList<UserViewInfo> userViewInfoList = ImagePreviewHelper.toUserViewInfos(picList);
						if (mActivityPreView != null) {
							ImagePreviewHelper.showPreview(
									mActivityPreView,
									userViewInfoList,
									imageViewList,
									index);
						}
					});
				}

			}
		}
	}

	// 按图片数量返回对应的图片控件
	private ArrayList<ImageView> getPicViewList(int picCount) {
		// Returns the slots in display order, capped at three: a count of 0 gives an empty list, 2
		// gives the first two slots, and 5 gives all three.
		ArrayList<ImageView> imageViewList = new ArrayList<>();
		if (picCount > 0){
			imageViewList.add(ivImageContent);
			if (picCount > 1) {
				imageViewList.add(imgCommon1_2);
			}
			if (picCount > 2) {
				imageViewList.add(imgCommon1_3);
			}
		}
		return imageViewList;
	}

	/**
	 * 0 shows the unfollowed style with no left icon (-1); any other value shows the followed
	 * style with its icon.
	 */
	private void setFollow(int v) {
		if (0 == v) {
			rlAnswerFollow.setBackground(UiUtils.getDrawable(R.drawable.bg_ask_follow));
			tvAnswerFollow.setText("关注问题");
			UiUtils.setLeftDrawable(tvAnswerFollow, -1);
			tvAnswerFollow.setTextColor(UiUtils.getColor(R.color.follow_text));
		} else {

			rlAnswerFollow.setBackground(UiUtils.getDrawable(R.drawable.bg_ask_follow_check));
			tvAnswerFollow.setText("已关注问题");
			UiUtils.setLeftDrawable(tvAnswerFollow, R.drawable.group_icon_yiguangzhu);
			tvAnswerFollow.setTextColor(UiUtils.getColor(R.color.text_11));
		}
	}

	private void initUpVote() {
	}

	@Override
	public void onClick(View v) {
		// Re-read here because the user may have signed in or out since construction.
		uid = BaseApplication.getInstance().getUserId();
		switch (v.getId()) {
			case R.id.avatar:
			case R.id.user_name:

				Intent intent = new Intent(mContext, UserHomeActivity.class);
				intent.putExtra("uid", userId);
				mContext.startActivity(intent);

				break;
			case R.id.rlAnswerFollow:
				// Following needs a signed-in user, otherwise the sign-in flow opens; the current
				// isAttention and askId go to the model, with this view as the listener that
				// receives the new state.
				if (uid > 0) {
					//关注点击
					mAttentionModel.doAttention(isAttention, askId,this);
				} else {
					SignInNavigator.startSignIn(mContext);
				}
				break;
			case R.id.tvReleExaPoints:
				// 获取考点权限,
				// testItemsId: 考点id ,
				if (BaseApplication.getInstance().getUserId() > 0) {
					checkExamPoint();
				} else {
					SignInNavigator.startSignIn(mContext);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Asks QuestionAnswerModel for access to the exam point testitemsId; the listener shows a
	 * network toast on error or failure, or opens one of two group-buying screens or the
	 * exam-point page.
	 */
	private void checkExamPoint() {

		mQuestionAnswerModel.getTestitemsPermission(testitemsId,
				new QuestionAnswerModel.GetTestitemsPermissionListener() {

					@Override
					public void getTestitemsPermissionOnError() {
						ToastUtil.showToast(mContext, "网络不给力，请检查网络设置");
					}

					@Override
					public void getTestitemsPermissionOnFailure() {
						ToastUtil.showToast(mContext, "网络不给力，请检查网络设置");
					}

					@Override
					public void gotoKYGroupBuyingPage(int groupBuyingId) {
						// A group-buying id above zero stores a purchase-source marker in
						// preferences and opens the group-buying screen with type 1; zero or less
						// only shows the network toast.
						if (groupBuyingId > 0) {
							SpUtil.putString(mContext, "recharge_amount",
									"recharge_amount", "考点购买");
							Intent lIntent = new Intent(mContext,
									GroupBuyingActivity.class);
							lIntent.putExtra("type", 1);
							lIntent.putExtra("groupBuyingId", groupBuyingId);
							mContext.startActivity(lIntent);
						} else {
							ToastUtil.showToast(mContext, "网络不给力，请检查网络设置");
						}
					}

					@Override
					public void gotoKBGroupBuyingPage() {
						// This is a different GroupBuyingActivity class, from the groupbuying
						// package, and it is started with no extras.
						Intent intent = new Intent(mContext,
								com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity.class);
						mContext.startActivity(intent);
					}

					@Override
					public void gotoExamPointPage(int testPointId) {
						enterExamPointPage(testPointId);
					}

				});
	}

	/**
	 * 进入考点
	 *
	 * @param testPointId 考点ID
	 */
	private void enterExamPointPage(int testPointId) {
		Intent intent = new Intent(mContext, ExamPointActivity.class);
		intent.putExtra("id", testPointId);
		intent.putExtra("index", 0);
		mContext.startActivity(intent);
	}

	@Override
	public void attentionOrCancelAttentionSuccess(int isAttention) {
		this.isAttention = isAttention;
		setFollow(isAttention);
	}

}
