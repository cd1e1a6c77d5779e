/*
 * A header for a question detail screen shows the question and, when one has been accepted, its
 * best answer. The constructor inflates the layout and then runs three steps in order: initView
 * finds the views, initUpVote links the vote widget to the answer, and setData fills in the
 * question fields. Later, public setters refresh parts of the header: setCommentData shows the
 * best-answer block, and setContent, setCount and setEditStatus update their own pieces. Clicks go
 * through onClick, which opens other screens, asks for sign-in, records analytics or posts a share
 * event on the default EventBus. Attention toggles go through AttentionModel, which reports back
 * through attentionOrCancelAttentionSuccess so the stored state and the icon are updated together.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailShareEvent;
import com.cybevel.cloudinstitute.model.results.AttentionModel;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute2.data.ImageSizeCalculator;
import com.cybevel.cloudinstitute2.util.ImageSizeUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

public class QuestionDetailHeaderView extends LinearLayout implements View.OnClickListener, AttentionModel.AttentionOrCancelAttentionListener {

	/**
	 * The constructor's context, used to start every activity this header opens and to load
	 * images.
	 */
	private Context mContext;

	//最佳答案
	private TextView mTv_Username;

	private TextView mTv_Content;

	private TextView mTv_marke;

	private TextView mTv_Accept_Answer;

	private TextView mTv_BestIndicator;

	private TextView mTv_Time;

	private ImageView mImg_adavar;

	private TextView majorTView;

	private LinearLayout mInclude_question_header;

	private UpVoteView mUpVoteView;

	//提问
	private ImageView iv_best_grade;

	private ImageView v_rect;


	private LinearLayout v_result_tag;

	private LinearLayout mLinearResultTag;

	private ImageView img_vip;


	private ImageView img_vip1;


	private TextView mTv_Best_Ask;

	/**
	 * The question being shown. When it is null, setData and initAskImg return early. setContent
	 * and setEditStatus replace it, and the attention callback writes the new attention state back
	 * into it.
	 */
	private AskInfoData askInfoData;

	/**
	 * The answer that may be shown as the best one; when it is null, the best-answer block stays
	 * unbound.
	 */
	private AskCommentData mCommentData;


	private TextView content;

	private ImageView avatar;

	private ImageView ask_img;

	private TextView user_name;

	private TextView iv_marke;

	private TextView answer_count;

	private LinearLayout btn_answer;


	private LinearLayout btn_attention;

	private LinearLayout btn_share;

	private ImageView iv_attention;

	private TextView tv_attention;

	private TextView tv_parse_txt;

	private ImageView imgSuo;

	/**
	 * The signed-in user's id, read again from BaseApplication in the constructor, in
	 * setEditStatus and on every click. A positive value counts as signed in, and it is compared
	 * with the question author's id to choose between the edit and attention modes.
	 */
	private int uid;

	/**
	 * Host for the image preview; onClick prefers this fragment over mActivityPreView, and if
	 * neither is set, tapping the image does nothing.
	 */
	private Fragment mFragmentPreview;

	private AppCompatActivity mActivityPreView;


	public void setFragmentPreView(Fragment fragment){
		mFragmentPreview = fragment;
	}

	public void setActivityPreView(AppCompatActivity activity){
		mActivityPreView = activity;
	}



	public AskCommentData getCommentData() {
		return mCommentData;
	}

	/**
	 * Only an is_accept value of 1 shows and fills the best-answer block, and 0 hides it. Any
	 * other value leaves the visibility and content exactly as they were. A null answer hides the
	 * block and skips setBest.
	 */
	public void setCommentData(AskCommentData commentData) {
		this.mCommentData = commentData;
		if(mCommentData == null){
			mInclude_question_header.setVisibility(View.GONE);
			mTv_BestIndicator.setVisibility(View.GONE);
			return;
		}
		int accept = mCommentData.getIs_accept();
		if(accept == 1){
			//被采纳
			mInclude_question_header.setVisibility(View.VISIBLE);
			mTv_BestIndicator.setVisibility(View.VISIBLE);
			setBest();
		}else if(accept == 0){
			//未被采纳
			mInclude_question_header.setVisibility(View.GONE);
			mTv_BestIndicator.setVisibility(View.GONE);
		}
	}

	private AttentionModel mAttentionModel;

	/**
	 * The order matters: the views must be found in initView before initUpVote and setData write
	 * to them.
	 */
	public QuestionDetailHeaderView(Context context, AskInfoData data, AskCommentData commentData) {
		super(context);
		mContext = context;
		askInfoData = data;
		mCommentData = commentData;
		mAttentionModel = new AttentionModel(mContext);
		uid = BaseApplication.getInstance().getUserId();
		LayoutInflater.from(context).inflate(R.layout.header_question_detail_layout, this);
		initView();
		initUpVote();
		setData();
	}

	/**
	 * For the question's own author, the button shows the edit icon and text and is clickable only
	 * when editStatus is 1. For anyone else, only the icon changes, and the text is left as it is.
	 * A disabled edit button gets a white background here, while changeAttentionOrEdit uses light
	 * gray.
	 */
	public void changeAttentOrEdit(AskInfoData data){
		if(data.getUser_id() == uid){
			iv_attention.setImageResource(R.drawable.icon_answer_edit);
			tv_attention.setText("编辑");
			if(data.getEditStatus() == 1) {
				btn_attention.setClickable(true);
				btn_attention.setBackgroundColor(UiUtils.getColor(R.color.white));
				tv_attention.setTextColor(UiUtils.getColor(R.color.transparent_black_tip));
			}else{
				btn_attention.setClickable(false);
				btn_attention.setBackgroundColor(UiUtils.getColor(R.color.white));
				tv_attention.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
			}
		}else {
			if (data.getIsAttention() == 1) {
				iv_attention.setImageResource(R.drawable.icon_collection2);
			} else {
				iv_attention.setImageResource(R.drawable.icon_collection);
			}
		}
	}


	private void setData() {
		if (askInfoData == null) {
			return;
		}

		//专业，学校，学科
		String school = askInfoData.getCollege_name();
		String major = askInfoData.getMajor_name();
		String second_category = askInfoData.getSecond_category();
		// When the school is set, the text becomes "报考" plus the school, with " - " and the major
		// added if a major is set. Otherwise the category is used, as "学科:" plus the category. If
		// only the major is set, the else branch hides the view, and because questionDesc is still
		// empty the text is set to "".
		if (TextUtils.isEmpty(major) && TextUtils.isEmpty(school) && TextUtils.isEmpty(second_category)) {
			majorTView.setVisibility(View.GONE);
			majorTView.setText("");
		} else {
			majorTView.setVisibility(View.VISIBLE);
			StringBuffer questionDesc = new StringBuffer(20);
			if (!TextUtils.isEmpty(school)) {
				questionDesc.append("报考");
				questionDesc.append(school);
				if (!TextUtils.isEmpty(major)) {
					questionDesc.append(" - ");
					questionDesc.append(major);
				}
			} else if (!TextUtils.isEmpty(second_category)) {
				questionDesc.append("学科:");
				questionDesc.append(second_category);
			} else {
				majorTView.setVisibility(View.GONE);
			}
			majorTView.setText(questionDesc);
		}

		int coinCount = askInfoData.getReward_gold();
		// A positive reward shows, for example, 50 as "悬赏50"; zero or a negative value hides the
		// label.
		if (coinCount > 0) {
			tv_question_detail_coins.setText("悬赏" + coinCount);
		} else {
			tv_question_detail_coins.setVisibility(View.GONE);
		}

		//用户昵称
		String userName = askInfoData.getUser_name();
		userName = StringUtils2.ellipsizeShort(userName);
		user_name.setText(userName);

		//等级图标
		int index = askInfoData.getLevel();
		// GradeIcons turns the numeric level into a drawable resource id; assistants and certified
		// teachers get no grade icon.
		int userLevel = GradeIcons.forLevel(index);
		iv_grade.setImageResource(userLevel);
		if (askInfoData.getIsAssistant() == 1 || askInfoData.getIsCertifiedTeacher() == 1) {
			iv_grade.setVisibility(View.GONE);
		} else {
			iv_grade.setVisibility(View.VISIBLE);
		}

		//内容
		String desc = askInfoData.getContent();
		if (!StringUtils2.isEmpty(desc)) {
			content.setVisibility(View.VISIBLE);
			content.setText(desc);
		} else {
			content.setVisibility(View.GONE);
		}

		//回答数
		answer_count.setText("(" + String.valueOf(askInfoData.getAsk_count() + ")"));

		//用户头像
		ImageLoader.loadWithDfacePlaceholder(mContext, ApiEndpoints.BASE_URL + askInfoData.getUser_img(), avatar);
		//配图
		initAskImg();


		// This first pass is overridden by the block below it, which makes the final visibility
		// and text choice for the tag.
		if (askInfoData.getTestitems_id() != 0) {
			mLinearResultTag.setVisibility(View.VISIBLE);
			v_result_tag.setVisibility(View.VISIBLE);
			tv_parse_txt.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
			tv_parse_txt.setText("来自考点 :" + askInfoData.getTestitemsName());
		} else {
			mLinearResultTag.setVisibility(View.GONE);
			v_result_tag.setVisibility(View.GONE);
		}
		// Sets up the attention/edit button from the same data before the source tag and author
		// badge are filled in.
		changeAttentOrEdit(askInfoData);

		//考点和试题
		if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
			mLinearResultTag.setVisibility(View.VISIBLE);
			v_result_tag.setVisibility(View.VISIBLE);
			tv_parse_txt.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
			tv_parse_txt.setText("来自考点:" + askInfoData.getTestitemsName());
			v_rect.setBackground(UiUtils.getDrawable(R.drawable.ic_group));
		} else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
			v_rect.setBackground(UiUtils.getDrawable(R.drawable.icon_form_questions));
			mLinearResultTag.setVisibility(View.VISIBLE);
			v_result_tag.setVisibility(View.VISIBLE);
			tv_parse_txt.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
			tv_parse_txt.setText("来自试题:" + askInfoData.getTestpaperName());
		} else {
			mLinearResultTag.setVisibility(View.GONE);
			v_result_tag.setVisibility(View.GONE);
		}

		// The badge is chosen in priority order: certified teacher, then assistant, then VIP (any
		// value of 1 or more), then plain. Only the VIP branch shows the VIP icon.
		if (askInfoData.getIsCertifiedTeacher() == 1) {
			user_name.setTextColor( UiUtils.getColor(R.color.warning_text_red));
			iv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
			iv_marke.setTextColor(UiUtils.getColor(R.color.white));
			iv_marke.setText("认证教师");
			img_vip1.setVisibility(GONE);
		} else if (askInfoData.getIsAssistant() == 1) {
			user_name.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
			iv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
			iv_marke.setTextColor(UiUtils.getColor(R.color.white));
			iv_marke.setText("助理教师");
			img_vip1.setVisibility(GONE);
		} else if (askInfoData.getIsVip() >= 1) {
			user_name.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));
			iv_marke.setBackground(null);
			iv_marke.setText("");
			img_vip1.setVisibility(VISIBLE);
		} else {
			user_name.setTextColor(UiUtils.getColor(R.color.text_nomarl));
			iv_marke.setBackground(null);
			iv_marke.setText("");
			img_vip1.setVisibility(GONE);
		}


	}

	/**
	 * An empty small_img hides the image. Otherwise the view is sized from the stored height and
	 * width through its layout params before the thumbnail is loaded, with img_bg as the
	 * placeholder.
	 */
	private void initAskImg() {
		if (askInfoData == null) {
			return;
		}
		//判断是否为空，为空就隐藏控件
		if (askInfoData.getSmall_img().equals("")) {
			ask_img.setVisibility(GONE);
		} else {//不为空显示控件
			ask_img.setVisibility(VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ask_img.getLayoutParams();
			ImageSizeUtils.adjustImageSize(ImageSizeCalculator.calculateSize(askInfoData.getImg_height(), askInfoData.getImg_width(), params, ask_img));
			ImageLoader.loadImage(mContext, ApiEndpoints.BASE_URL + askInfoData.getSmall_img(), ask_img, R.drawable.img_bg);
		}
	}

	/**
	 * Raises the shown vote count locally without reading the server. The text "点赞" stands for no
	 * votes and becomes "1"; any other text is parsed as a number and increased, so "7" becomes
	 * "8". The icon is then switched to the voted one.
	 */
	public void changeHeaderUpvote() {
		String text = mUpVoteView.getUpVoteText();
		if (text.equals("点赞")) {
			mUpVoteView.setUpVoteText("1");
		} else {
			int upvoteNumber = Integer.valueOf(text);
			mUpVoteView.setUpVoteText("" + ++upvoteNumber);
		}
		mUpVoteView.setUpVoteImg(R.drawable.icon_fabulous2);
	}


	/**
	 * Fills the best-answer block and links the vote widget to this answer again, so an answer set
	 * after construction also gets votes attached.
	 */
	public void setBest() {
		if (mCommentData != null) {
			int commentId = mCommentData.getId();
			UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, commentId, mCommentData);
			mUpVoteView.setUpVoteViewLink(upVoteLinkData);
			String userName = mCommentData.getUser_name();
			mTv_Username.setText(userName);
			String html;
			// A nonzero target user puts a gray "@name" in front of the content. Both strings are
			// HTML-escaped before Html.fromHtml, so markup typed by users shows as literal text.
			// String.valueOf turns a null name or content into the text "null".
			if (mCommentData.getTo_user_id() != 0) {
				html = "<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(mCommentData.getTo_user_name())) + "  </font>"
						+ "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(mCommentData.getContent())) + "</font>";
				mTv_Content.setText(Html.fromHtml(html));
			} else {
				html = "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(mCommentData.getContent())) + "</font>";
				mTv_Content.setText(Html.fromHtml(html));
			}
			mTv_Accept_Answer.setVisibility(View.VISIBLE);
			mTv_Accept_Answer.setText("最佳答案");
			mTv_Accept_Answer.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
			mTv_Accept_Answer.setBackground(null);
			int index = mCommentData.getLevel();
			int userLevel = GradeIcons.forLevel(index);
			iv_best_grade.setImageResource(userLevel);
			if (mCommentData.getIsAssistant() == 1 || mCommentData.getIsCertifiedTeacher() == 1) {
				iv_best_grade.setVisibility(View.GONE);
			} else {
				iv_best_grade.setVisibility(View.VISIBLE);
			}
			mTv_Time.setText(StringUtils2.toRelativeTime(mCommentData.getCreate_time()));
			// A status of 0 shows the content in gray, and every other status uses the other
			// color.
			if (mCommentData.getStatus() == 0) {
				mTv_Content.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
			} else {
				mTv_Content.setTextColor(UiUtils.getColor(R.color.linchartset));
			}
			// Uses the same badge priority as the question author, but sets the best-answer
			// block's own name, badge and VIP views.
			if (mCommentData.getIsCertifiedTeacher() == 1) {
				mTv_Username.setTextColor(UiUtils.getColor(R.color.warning_text_red));
				mTv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
				mTv_marke.setTextColor(UiUtils.getColor(R.color.white));
				mTv_marke.setText("认证教师");
				img_vip.setVisibility(GONE);
			} else if (mCommentData.getIsAssistant() == 1) {
				mTv_Username.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
				mTv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
				mTv_marke.setTextColor(UiUtils.getColor(R.color.white));
				mTv_marke.setText("助理教师");
				img_vip.setVisibility(GONE);
			} else if (mCommentData.getIsVip() >= 1) {
				mTv_Username.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));
				mTv_marke.setBackground(null);
				mTv_marke.setText("");
				img_vip.setVisibility(VISIBLE);
			} else {
				mTv_Username.setTextColor(UiUtils.getColor(R.color.text_nomarl));
				mTv_marke.setBackground(null);
				mTv_marke.setText("");
				img_vip.setVisibility(GONE);
			}
			ImageLoader.loadWithDfacePlaceholder(mContext, ApiEndpoints.BASE_URL + mCommentData.getUser_img(), mImg_adavar);

		}
	}


	/**
	 * Uses the same "(n)" format as setData, so the count can be refreshed without binding the
	 * question again.
	 */
	public void setCount(int count) {
		answer_count.setText("(" + String.valueOf(count) + ")");
	}

	/**
	 * Replaces the stored question but redraws only the content text; every other field keeps what
	 * setData drew earlier.
	 */
	public void setContent(AskInfoData askInfoData) {
		this.askInfoData = askInfoData;
		String desc = askInfoData.getContent();
		if (!StringUtils2.isEmpty(desc)) {
			content.setVisibility(View.VISIBLE);
			content.setText(desc);
		} else {
			content.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the user id again, then maps the data onto changeAttentionOrEdit. The author gets edit
	 * mode, enabled only when editStatus is 1. Anyone else gets attention mode, with the icon
	 * filled when isAttention is 1.
	 */
	public void setEditStatus(AskInfoData data) {
		this.askInfoData = data;
		uid = BaseApplication.getInstance().getUserId();
		if (data.getUser_id() == uid) {
			if(data.getEditStatus() == 1) {
				changeAttentionOrEdit(false, true);
			}else{
				changeAttentionOrEdit(false,false);
			}
		} else {
			if (data.getIsAttention() == 1) {
				changeAttentionOrEdit(true, true);
			} else {
				changeAttentionOrEdit(true, false);
			}
		}

	}

	/**
	 * isAttention chooses between attention and edit mode, and isAction means filled in attention
	 * mode or enabled in edit mode. Attention mode is always clickable on a white background.
	 * Disabled edit mode is not clickable and has a light gray background.
	 */
	public void changeAttentionOrEdit(boolean isAttention, boolean isAction) {
		boolean isClick;
		int resId;
		int textColorId;
		int bgId;
		String text;
		if(isAttention){
			text = "关注";
			isClick = true;
			textColorId = R.color.tab_main_text_gray;
			bgId = R.color.white;
			if(isAction){
				resId = R.drawable.icon_collection2;
			}else{
				resId = R.drawable.icon_collection;
			}
		}else{
			text ="编辑";
			resId = R.drawable.icon_answer_edit;
			if(isAction){
				isClick = true;
				textColorId = R.color.transparent_black_tip;
				bgId = R.color.white;
			}else {
				isClick = false;
				bgId = R.color.text_light_gray;
				textColorId = R.color.tab_main_text_gray;
			}
		}

		tv_attention.setText(text);
			btn_attention.setClickable(isClick);
			btn_attention.setBackgroundColor(UiUtils.getColor(bgId));
			tv_attention.setTextColor(UiUtils.getColor(textColorId));
		iv_attention.setImageResource(resId);
	}

	private TextView tv_question_detail_coins;

	private ImageView iv_grade;

	/**
	 * Views with a "1" suffix in their ids belong to the question part of the header. The
	 * best-answer grade icon is looked up inside the included block, while iv_grade is looked up
	 * from the whole header.
	 */
	private void initView() {

		mLinearResultTag = (LinearLayout) findViewById(R.id.linearResultTag);

		avatar = (ImageView) findViewById(R.id.avatar);

		ask_img = (ImageView) findViewById(R.id.ask_img);

		user_name = (TextView) findViewById(R.id.user_name1);

		v_rect = (ImageView) findViewById(R.id.v_rect);

		iv_marke = (TextView) findViewById(R.id.iv_marke1);

		tv_parse_txt = (TextView) findViewById(R.id.tv_parse_txt);

		// The lock icon and the ask label start hidden, and nothing in this view shows them again.
		imgSuo = (ImageView)findViewById(R.id.imgSuo);
		imgSuo.setVisibility(GONE);

		answer_count = (TextView) findViewById(R.id.answer_count);

		btn_answer = (LinearLayout) findViewById(R.id.linearAnswer);

		btn_attention = (LinearLayout) findViewById(R.id.btn_attention);
		btn_share = (LinearLayout) findViewById(R.id.btn_share);

		v_result_tag = (LinearLayout) findViewById(R.id.v_result_tag);

		content = (TextView) findViewById(R.id.content1);

		iv_attention = (ImageView) findViewById(R.id.iv_attention);

		tv_attention = (TextView) findViewById(R.id.tv_attention);

		tv_question_detail_coins = (TextView) findViewById(R.id.tv_question_detail_coins);

		iv_grade = (ImageView) findViewById(R.id.iv_grade);


		mInclude_question_header = (LinearLayout) findViewById(R.id.include_question_header);
		mTv_BestIndicator = (TextView) findViewById(R.id.tv_best_indicator);
		mTv_Username = (TextView) findViewById(R.id.user_name);
		mTv_Content = (TextView) findViewById(R.id.content);
		mTv_marke = (TextView) findViewById(R.id.iv_marke);
		mTv_Accept_Answer = (TextView) findViewById(R.id.tv_accept_answer);
		mTv_Time = (TextView) findViewById(R.id.tv_time);
		mImg_adavar = (ImageView) findViewById(R.id.iv_avatar);
		majorTView = (TextView) findViewById(R.id.tv_major);
		img_vip = (ImageView) findViewById(R.id.img_vip);
		iv_best_grade = (ImageView) mInclude_question_header.findViewById(R.id.iv_grade);
		iv_best_grade = (ImageView) mInclude_question_header.findViewById(R.id.iv_grade);


		img_vip1 = (ImageView) findViewById(R.id.img_vip1);
		mTv_Best_Ask = (TextView) findViewById(R.id.tv_answer_detail_ask);
		mTv_Best_Ask.setVisibility(GONE);
		mUpVoteView = (UpVoteView) findViewById(R.id.upvoteView);

		// The best-answer block itself gets its listener separately, through
		// setHeaderViewListener.
		btn_answer.setOnClickListener(this);
		btn_attention.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		ask_img.setOnClickListener(this);
		v_result_tag.setOnClickListener(this);
		avatar.setOnClickListener(this);
		user_name.setOnClickListener(this);
		mImg_adavar.setOnClickListener(this);

	}

	/**
	 * Only links the vote widget; the best-answer text is filled later by setBest, through
	 * setCommentData.
	 */
	private void initUpVote() {
		if (mCommentData != null) {
			int commentId = mCommentData.getId();
			UpVoteLinkData upVoteLinkData = new UpVoteLinkData(true, commentId, mCommentData);
			mUpVoteView.setUpVoteViewLink(upVoteLinkData);
		}
	}

	/**
	 * The listener is attached only while the block is visible, so this must be called after
	 * setCommentData has shown an accepted answer, or no listener is set.
	 */
	public void setHeaderViewListener(OnClickListener linstener) {
		if (mInclude_question_header != null && mInclude_question_header.getVisibility() == View.VISIBLE) {
			mInclude_question_header.setOnClickListener(linstener);
		}
	}

	@Override
	public void onClick(View v) {
		// The id is read on every click so a sign-in or sign-out since construction is noticed.
		uid = BaseApplication.getInstance().getUserId();
		switch (v.getId()) {

			case R.id.linearAnswer:

				uid = BaseApplication.getInstance().getUserId();
				if(uid > 0) {
					EventAnalytics.recordEvent("discover_question_detail_answer",
							String.valueOf(askInfoData.getId()));
					Intent intent = new Intent(mContext, AddMsgActivity.class);
					intent.putExtra("AskInfoData", askInfoData);
					intent.putExtra("contain_upload_img", false);
					mContext.startActivity(intent);
				}else{
					SignInNavigator.startSignIn(mContext);
				}
				break;

			// Opens the test item screen with the question's testitems_id and a moduleType of 3.
			case R.id.v_result_tag:
				Intent intent = new Intent(mContext, ToExamPoActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putInt("id", askInfoData.getTestitems_id());
				intent.putExtra("moduleType", 3);
				intent.putExtras(mBundle);
				mContext.startActivity(intent);
				break;

			case R.id.avatar:
			case R.id.user_name1:
				Intent intent1 = new Intent(mContext, UserHomeActivity.class);
				intent1.putExtra("uid", askInfoData.getUser_id());
				mContext.startActivity(intent1);
				break;
			// The best answer's avatar does nothing when no answer is bound.
			case R.id.iv_avatar://最佳答案点击向用户主页跳转
				if (mCommentData != null) {
					int userId = mCommentData.getUser_id();
					Intent i = new Intent(mContext, UserHomeActivity.class);
					i.putExtra("uid", userId);
					mContext.startActivity(i);
				}
				break;

			case R.id.btn_attention:
				uid = BaseApplication.getInstance().getUserId();
				// A signed-out user is sent to sign-in, and nothing is recorded or toggled.
				if(uid > 0) {
					EventAnalytics.recordEvent("discover_question_detail_focus",
							String.valueOf(askInfoData.getId()));
					// On another user's question the attention toggle runs first. Then, if editStatus
					// is 1, the edit screen also opens within the same click.
					if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 0) {
						doAttention();
					} else if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 1) {
						delAttention();
					}
					if(askInfoData.getEditStatus() == 1) {
						Intent intentEdit = new Intent(mContext, AddQuestionActivity.class);
						intentEdit.putExtra("AskInfoData", askInfoData);
						mContext.startActivity(intentEdit);
					}
				}else{
					SignInNavigator.startSignIn(mContext);
				}
				break;

			// The share itself is handled by whatever subscribes to QuestionDetailShareEvent on
			// the default bus; this view only posts the event.
			case R.id.btn_share:
				EventAnalytics.recordEvent("discover_question_detail_share",
						String.valueOf(askInfoData.getId()));
				EventBus.getDefault().post(new QuestionDetailShareEvent());
				break;
			// The preview opens the full image from getImg, while the header shows small_img.
			case R.id.ask_img:
				if(askInfoData != null) {
					String img = askInfoData.getImg();
					if (!StringUtils2.isEmpty(img)) {
						if (mFragmentPreview != null) {
							ImagePreviewHelper.showPreview(mFragmentPreview, img, ask_img);
						}else if(mActivityPreView != null){
							ImagePreviewHelper.showPreview(mActivityPreView,img,ask_img);
						}
					}
				}
				break;

			default:
				break;
		}
	}



	/**
	 * Asks the model to cancel attention on this question; the result comes back through
	 * attentionOrCancelAttentionSuccess.
	 */
	private void delAttention() {
		if(askInfoData != null) {
			mAttentionModel.doAttention(false, askInfoData.getId(), this);
		}
	}

	/**
	 * Asks the model to add attention to this question; the result comes back through
	 * attentionOrCancelAttentionSuccess.
	 */
	public void doAttention() {
		if (askInfoData != null) {
			mAttentionModel.doAttention(true, askInfoData.getId(), this);
		}
	}

	/**
	 * A value of 1 picks the filled icon and 0 picks the empty one; any other value keeps a
	 * resource id of 0.
	 */
	@Override
	public void attentionOrCancelAttentionSuccess(int attention) {
		int attentionImgId = 0;
		if(attention == 1) {
			attentionImgId = R.drawable.icon_collection2;
		}else if(attention == 0){
			attentionImgId = R.drawable.icon_collection;
		}
		// Storing the new state means the next click on the button toggles in the other direction.
		askInfoData.setIsAttention(attention);
		iv_attention.setImageResource(attentionImgId);

	}


}
