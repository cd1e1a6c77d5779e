/*
 * Shows the details of one exam point. The id comes from the launching Intent's extras and is sent
 * through ExamPointDetailModel. A successful reply fills the point name, class name, two ratings,
 * correct rate, grasp status, advice text and an HTML body rendered in a WebView. The empty layout
 * starts in the loading state, then switches to hidden, no-data or network-error according to the
 * reply, and its retry callback repeats the same load. A StopWatch started in onCreate is stopped
 * in onPause and onDestroy, and each time its elapsed value is recorded with moduleType as a
 * related_study_duration event.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.interf.RetryCallback;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.playback.StopWatch;
import com.cybevel.cloudinstitute.view.MyWebview;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 涉及这个知识点的试题
 */
public class ToExamPoActivity  extends BaseActivity {

	private TextView nameView;//知识点名称
	private TextView summaryView,sumView,sumLabelView,errorView,errorLabelView,adviceView;//掌握情况+ 问题
	private RelativeLayout shopLayout;//考点所属班
	private TextView shopNameView;//考点所属班 名
	private RatingBar ratingView,difficultyRatingView;//评级+难度
	private ImageView rateIcon,backButton;//用户情况的icon
	private MyWebview contentWebView;//内容
	private TextView rateView;//正确率
	private ProgressBar progressBar;//正确率对应的进度条
	private TextView titleView;//标题上的词：习题解析
	private JeaEmptyLayout errorLayout;//提示 空页面
	/**
	 * Set only by a successful load (code 1 with non-null data); onClick reads it when the class
	 * row is tapped.
	 */
	private ExamPointPageBean pointBean;
//用户id，考点id，来源的练习模式
	private int userLevel, examPointId,moduleType;
	private TextView graspPercentView,graspStatusView;
	
	private StopWatch studyTimer;//学习时长的计时器
	/**
	 * Starts true; onResume restarts the timer only when this is false, so the first resume does
	 * not start it a second time after onCreate.
	 */
	private boolean isFirstResume = true;
	
	//掌握状态对应的图标
	private int[] graspIcons = new int[] {
		R.drawable.failing_to_master,
		R.drawable.basic_grasp,
		R.drawable.have_mastered};

	private String cacheDirName="app_cache_dirname";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_exam_po);
		// Timing begins before the request is sent, so the measured duration includes the time
		// spent waiting for the reply.
		studyTimer = new StopWatch();//开始计时
		studyTimer.start();
		Intent in = getIntent();
		Bundle bundle = in.getExtras();
		// Without extras, examPointId keeps its default of 0 and that value is still passed to
		// loadExamPoint; moduleType defaults to 0 when the extra is absent.
		if (bundle!=null) {
			examPointId= bundle.getInt("id");
			moduleType = in.getIntExtra("moduleType", 0);
		}
		userLevel = BaseApplication.getInstance().getUserId();//用户id
		// Must run before loadExamPoint, because the load callbacks and the retry listener write
		// to the views looked up here.
		initViews();
		//传递参数一个考点id数据源
		loadExamPoint(examPointId);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("涉及考点页面");
    	MobclickAgent.onResume(mContext);
    	
		if (!isFirstResume && studyTimer != null) {
			studyTimer.start();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("涉及考点页面");
    	MobclickAgent.onPause(mContext);
		// The event carries moduleType and getElapsed() as strings; onDestroy builds and records
		// the same event with the same keys.
		if (studyTimer != null) {
			studyTimer.stop();
			HashMap<String, String> properties = new HashMap<>();
			properties.put("moduleType", String.valueOf(moduleType));
			properties.put("newOuterDuration", String.valueOf(studyTimer.getElapsed()));
			EventAnalytics.recordEvent("related_study_duration", properties);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (studyTimer != null) {
			studyTimer.stop();
			HashMap<String, String> properties = new HashMap<>();
			properties.put("moduleType", String.valueOf(moduleType));
			properties.put("newOuterDuration", String.valueOf(studyTimer.getElapsed()));
			EventAnalytics.recordEvent("related_study_duration", properties);
		}
	}

	/**
	 * 加载考点
	 */
	private void loadExamPoint(int id) {
		ExamPointDetailModel requestModel = new ExamPointDetailModel();
		// Both callbacks first check that the activity is still alive, so a reply arriving after
		// the activity is gone does not touch its views.
		requestModel.loadCustomListData(false, id, 0, new ExamPointDetailModel.LoadCustomListListener() {
			
			@Override
			public void loadCustomListSuccess(ExamPointPageBean report) {
				if (!ActivityUtils2.isActivityAlive(mContext)) {
					return;
				}
				// Only code 1 with non-null data hides the empty layout and stores the bean; any
				// other code, or code 1 with null data, shows the no-data state.
				if (report.getCode() == 1 && report.getData()!=null) {// 请求成功（ 而且不为null）
					errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
					
					pointBean = report;
					showPointDetail(report);
				} else {
					errorLayout.setErrorType(JeaEmptyLayout.NODATA);
				}
			}
			
			@Override
			public void loadCustomListFailure() {
				if (!ActivityUtils2.isActivityAlive(mContext)) {
					return;
				}
				errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
				ToastUtil.showToast(ToExamPoActivity.this, "获取信息失败,请检查网络!");
			}
		});
	}

	/**
	 * 根据String 加载 Html 正文
	 */
	private void loadHtmlContent(WebView webView, String html){
		// Sets a 10 dp margin on all four sides; the cast requires the WebView's parent to be a
		// RelativeLayout, or it throws ClassCastException.
		int px = DensityUtil.dpToPx(10.0F);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
		layoutParams.setMargins(px,  px, px, px);
		webView.requestLayout();
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 支持javascript
		// Network images stay blocked while the HTML loads; onPageFinished below turns this
		// setting off again.
		settings.setBlockNetworkImage(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				settings.setBlockNetworkImage(false);
				//重新测量宽高
				view.measure(View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			}
		});
		// Page scripts can reach the JavaScriptinterface object under the global name "android".
		webView.addJavascriptInterface(new JavaScriptinterface(mContext), "android");
		//加载网页(参数1：基础地址，参数2：网页内容，参数3：mime类型，参数4：编码类型，参数5：历史地址)；内容原样加载，% 与 # 不被当作网址转义
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * 展示考点详情
	 */
	protected void showPointDetail(ExamPointPageBean report) {
		// The layout's default title is kept when the name is null or empty.
		String title = report.getTestitemsName();
		if (!StringUtils2.isEmpty(title)) {
			titleView.setText(title);
		}

		ExamPointPage point = report.getData();
		report.getSum();
		nameView.setText(point.getName());//知识点名称
		// The class name gets a trailing " >" because this row opens the class page through
		// onClick.
		shopNameView.setText(report.getIntakeShop().getShop_name()+" >");//班名
		
		loadHtmlContent(contentWebView,point.getContent());//正文（富文本）
		ratingView.setRating(point.getRate());//评级点
		difficultyRatingView.setRating(point.getDifficulty());//难度
		
		// For example, a right_rate of 0.5 is formatted from "50.0" followed by "%", and the
		// progress bar is set to (int)50.0 = 50.
		float right_rate = report.getRight_rate(); // 0-1
		rateView.setText( StringUtils2.formatDecimal(String.valueOf(right_rate*100))+"%");//得分率
		progressBar.setProgress((int)(report.getRight_rate()*100));
		
		// 显示 掌握情况 0 1 2字符
		int zhangwo = report.getZhangwo();//获取掌握程度
		// Values outside 0..2 fall back to 0, so a -1 or a 3 is shown as not mastered.
		if (zhangwo < 0 || zhangwo > 2) {
			zhangwo = 0;
		}
		if (zhangwo == 0) {//0未掌握
			graspStatusView.setText("未掌握");
			graspStatusView.setTextColor(UiUtils.getColor(R.color.no_grasp_exam));
		} else if (zhangwo == 1) {
			graspStatusView.setText("基本掌握");
			graspStatusView.setTextColor(UiUtils.getColor(R.color.little_grasp_exam));
		} else if(zhangwo == 2) {
			graspStatusView.setText("已掌握");
			graspStatusView.setTextColor(UiUtils.getColor(R.color.grasp_exam));
		}
		
		float rate = report.getRight_rate()*100;
		// A negative rate leaves graspPercentView unchanged; otherwise the number is followed by a
		// "%" appended as a 12 dip, normal-style span.
		if(rate >= 0) {
			graspPercentView.setText(StringUtils2.formatDecimal(String.valueOf(rate)));
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
			SpannableString spanText = new SpannableString("%");
			spanText.setSpan(sizeSpan, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			StyleSpan styleSpannable = new StyleSpan(Typeface.NORMAL);
			spanText.setSpan(styleSpannable, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			graspPercentView.append(spanText);
		}
		// 正确率 显示 掌握情况
		if (right_rate==0 || right_rate <= 0) {
			this.summaryView.setText("这个人比较懒");
			this.sumView.setVisibility(View.GONE);
			this.sumLabelView.setVisibility(View.GONE);
			this.errorView.setVisibility(View.GONE);
			this.errorLabelView.setVisibility(View.GONE);
			this.adviceView.setText("点击“考点练习”，做题巩固一下吧~");
		}else if (0<right_rate && right_rate < 0.6) {
			this.summaryView.setText("天啦噜! 您做 ");
			this.sumView.setVisibility(View.VISIBLE);
			this.sumView.setText(String.valueOf(report.getSum()));
			this.sumLabelView.setVisibility(View.VISIBLE);
			this.errorView.setVisibility(View.VISIBLE);
			this.errorView.setText(String.valueOf(report.getError()));
			this.errorLabelView.setVisibility(View.VISIBLE);
			this.adviceView.setText("再不努力就老了，多做练习巩固一下吧！");
		}else if (0.6<=right_rate && right_rate < 0.9) {
			this.summaryView.setText("进步看得见！ 您做 ");
			this.sumView.setVisibility(View.VISIBLE);
			this.sumView.setText(String.valueOf(report.getSum()));
			this.sumLabelView.setVisibility(View.VISIBLE);
			this.errorView.setVisibility(View.VISIBLE);
			this.errorView.setText(String.valueOf(report.getError()));
			this.errorLabelView.setVisibility(View.VISIBLE);
			this.adviceView.setText("离胜利已经不远了，就两道题的事~");
		}else if (right_rate >= 0.9) {
			this.summaryView.setText("官方发来贺电 ");
			this.sumView.setVisibility(View.GONE);
			this.sumLabelView.setVisibility(View.GONE);
			this.errorView.setVisibility(View.GONE);
			this.errorLabelView.setVisibility(View.GONE);
			this.adviceView.setText("做题百发百中，你是怎么做到的~");
		}
	}
	
	/**
	 * Looks up every view and routes the back button, class row and empty layout clicks to
	 * onClick; the retry callback reloads with the same examPointId.
	 */
	private void initViews() {
		graspPercentView = (TextView) findViewById(R.id.tvToExamPoGrasp);//左边的百分比12%
		graspStatusView= (TextView) findViewById(R.id.tvToExamStatus);//未掌握 ，基本掌握， 已掌握
		backButton= (ImageView) findViewById(R.id.zhuce1_back);//返回键
		backButton.setOnClickListener(this);
		nameView= (TextView) findViewById(R.id.tv_menu1);//知识点名称
		shopLayout= (RelativeLayout) findViewById(R.id.rl_parse_66);
		shopLayout.setOnClickListener(this);
		shopNameView= (TextView) findViewById(R.id.tv_parse_14);//考点所属班
		
		ratingView= (RatingBar) findViewById(R.id.rgb_menu1);//知识点的评级
		difficultyRatingView= (RatingBar) findViewById(R.id.rgb_menu2);//知识点的难度
		rateIcon= (ImageView) findViewById(R.id.iv_rate);//掌握程度
		rateIcon.setVisibility(View.GONE);
		contentWebView= (MyWebview) findViewById(R.id.webview);//整个 知识点的解析（富文本）
		
		summaryView = (TextView) findViewById(R.id.tv_comint1);//天啦噜
		sumView = (TextView) findViewById(R.id.tv_comint11);//做题数
		sumLabelView = (TextView) findViewById(R.id.tv_comint2);//道题
		errorView = (TextView) findViewById(R.id.tv_comint3);//做错数
		errorLabelView = (TextView) findViewById(R.id.tv_comint4);//道题
		adviceView = (TextView) findViewById(R.id.tv_comint5);//再不努力就老了.
		rateView = (TextView) findViewById(R.id.tv_zhangwolv);//40% 的正确率
		titleView = (TextView) findViewById(R.id.tv_title);//标题
		progressBar = (ProgressBar) findViewById(R.id.pg_cunstomelist);
		
		errorLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
		// Shows the loading state until one of the load callbacks replaces it.
		errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		errorLayout.setOnClickListener(this);
		errorLayout.setOnRestListener(new RetryCallback() {

			@Override
			public void onRetry() {
				loadExamPoint(examPointId);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the class row have cases; any other id, such as the error
		// layout's, matches nothing and does nothing.
		switch(v.getId()) {
		case R.id.zhuce1_back:// back事件
			finish();
			break;
		case R.id.rl_parse_66:// 前往班级
			Intent intent = new Intent(this, BookHomeActivity.class);
			// Depends on an earlier successful load, since that is the only place pointBean is
			// assigned.
			intent.putExtra("shop_id", pointBean.getIntakeShop().getId());
			startActivity(intent);
			break;
		
		}
	}
	
}
