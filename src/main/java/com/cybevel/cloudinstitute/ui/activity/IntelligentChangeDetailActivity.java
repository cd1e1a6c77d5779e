/*
 * Shows the intelligent-grading detail for one subjective question. It reads a DoExameBean and a
 * paper name from the launching Intent, loads a grading page built from the question id and the
 * current user id into one WebView, and loads the answer HTML into another. It also fills the
 * standpoint and explanation text and lists recommended test items. Notes are requested through
 * NoteModel, and this activity is its listener: getNoteSuccess fills noteList, hides the loading
 * layout and sets isEditingNote, which decides whether the note button creates or edits. EventBus
 * is registered in onCreate and released in onDestroy; its events re-fetch notes, refresh item
 * lock states and patch single note rows in place.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.databinding.BaseAnswerAnalysisBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.EventStatistics;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.TimelineDataMapper;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能批改详情
 */
public class IntelligentChangeDetailActivity extends DataBindingBaseActivity<BaseAnswerAnalysisBinding> implements NoteModel.GetShowNoteListener {
	/**
	 * Backs the notes adapter and is refilled in place (clear, then addAll) by showNoteData.
	 * openPublishNote reads its first entry when editing, and TimelineUpdateItemEvent mutates its
	 * entries directly.
	 */
	private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();
	private ExamNoteAdapter noteAdapter;
	private DoExameBean doExameBean;
	private int questionId;
	private String pagerName;
	/**
	 * Set to true only by updateNoteEditState, when the shown note belongs to the signed-in user,
	 * and reset to false at the start of every showNoteData.
	 */
	private boolean isEditingNote = false;// 是否正在编辑笔记
	private List<DoExameBean.TestItems> testItems;
	private TestItemsAdapter testItemsAdapter;
	private String picTitle;
	private NoteModel noteModel;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_intelligent_change_detail;
	}

	/**
	 * The loading layout stays in its loading state until getNoteSuccess hides it or
	 * getNoteFailure switches it to the network error state.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BarUtils.setStatusBarLightMode(this, true);
		binding.loadingView.setLoadingTips("智能引擎正在拼命批改中...");
		binding.loadingView.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING_AND_SHOW_TIP);
		initDataView();
		// Guarded because EventBus throws when the same subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The early returns skip all view setup and the note request when no bean was passed or the
	 * binding is missing.
	 */
	@Override
	public void initDataView() {
		setTitle("智能批改详情");

		noteModel = new NoteModel();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			doExameBean = (DoExameBean) bundle.getSerializable("key_do_exame_bean");
			// The paper name is read with getSerializable and cast to String; a missing extra
			// leaves it null, which hides the paper-name row further down.
			pagerName = (String) bundle.getSerializable("key_pager_name");
		}
		if (doExameBean == null ) {
			return;
		}
		if (binding == null) {
			return;
		}

		questionId = doExameBean.getId();
		picTitle = doExameBean.getPic_title();

		testItems = doExameBean.getTestitemsList();

		if (testItems != null && testItems.size() > 0) {
			binding.layoutTestItems.setVisibility(View.VISIBLE);
			//推荐题目
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			binding.rvTestItems.setLayoutManager(layoutManager);
			testItemsAdapter = new TestItemsAdapter(testItems);
			binding.rvTestItems.setAdapter(testItemsAdapter);
			// The position is used to index testItems, the same list handed to the adapter, so the
			// two must stay in the same order.
			testItemsAdapter.setOnItemClickListener((adapter, view, position) -> {

				AnalysisTracker.onEvent("bkt_study_practisetestingcentre_analysis_testingcentre_click");

				final DoExameBean.TestItems testItem = testItems.get(position);
				if (testItem != null) {
					handleTestItemClick(testItem);
				}
				EventStatistics.onEvent("subjective_questions_ai_check_detail_testitems_click");
			});
		} else {
			binding.layoutTestItems.setVisibility(View.GONE);
		}

		int userId = BaseApplication.getInstance().getUserId();
		// The query string is built as "?questionId=<id>&userId=<id>"; for example, question 57
		// and user 1200 give "...?questionId=57&userId=1200".
		String url = "https://study.example" + doExameBean.getCorrectDetailPath() +
				"?" +
				"questionId=" +
				questionId +
				"&" +
				"userId" +
				"=" +
				userId;
		Log.i("BuildConfig: ",url + " - ");

		// true selects the loadUrl path, where links on the page's own host stay inside this
		// WebView.
		loadWebContent(binding.webCorrectDetail, url, true);

		if (!TextUtils.isEmpty(doExameBean.getPic_standpoint())) {
			binding.layoutStandpoint.setVisibility(View.VISIBLE);
			RichTextUtils.setRichText(binding.tvStandpoint, doExameBean.getPic_standpoint());
		} else {
			binding.layoutStandpoint.setVisibility(View.GONE);
		}

		String answer = doExameBean.getPic_answer();
		// Only the sup tags are removed and their text stays inline, so "x<sup>2</sup>" becomes
		// "x2" before the CSS wrapper is applied.
		answer = answer.replaceAll("<sup>", "").replaceAll("</sup>", "");
		String reqhtml = CssManager.getInstance().wrapAnswer(answer);
		// false makes loadWebContent treat the string as an HTML document, with no page host, so
		// every link tapped in the answer leaves the app.
		loadWebContent(binding.webAnswer, reqhtml, false);

		binding.tvPagerName.setText(pagerName);
		binding.layoutPagerName.setVisibility(StringUtils2.isEmpty(pagerName) ? View.GONE:View.VISIBLE);
		String pic_explain = doExameBean.getPic_explain();
		if (!TextUtils.isEmpty(pic_explain)) {
			binding.layoutExplain.setVisibility(View.VISIBLE);
			RichTextUtils.setRichText(binding.tvExplain, pic_explain);
		} else {
			binding.layoutExplain.setVisibility(View.GONE);
		}

		// The user id is checked at click time, so a user who signs in later goes straight to the
		// publisher. Whether it opens in edit mode depends on isEditingNote at that moment.
		binding.tvAddNote.setOnClickListener(view -> {

			if (BaseApplication.getInstance().getUserId() > 0) {
				openPublishNote();
			} else {
				SignInNavigator.startSignIn(activity);
			}
			EventStatistics.onEvent("subjective_questions_ai_check_detail_note_click");

		});

		// The result comes back through getNoteSuccess or getNoteFailure on this activity.
		fetchShowNote();
	}

	/**
	 * Always sends the question id, shareType 2 and the edit flag, plus the title when it is
	 * non-empty. In edit mode it packs the first note's image, text, show status and id into a
	 * DeliverUpdateNote. That extra is added only when the list has a non-null first entry, and
	 * empty image or text fields are left unset.
	 */
	private void openPublishNote() {
		Intent publishIntent = new Intent(IntelligentChangeDetailActivity.this, PublishNoteDynamicActivity.class);
		publishIntent.putExtra("question_id", questionId);
		publishIntent.putExtra("shareType", 2);
		if(!StringUtils2.isEmpty(picTitle)){
			publishIntent.putExtra("shareTitle", picTitle);
		}
		publishIntent.putExtra("isEditNote", isEditingNote);
		DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
		if (isEditingNote) {
			if (noteList != null && noteList.size() > 0) {
				TimeLineNewDataBean.DataBean.ListBean bean = noteList.get(0);
				if (bean != null) {
					String img_info = bean.getImg_info();
					String ask_title = bean.getAsk_title();
					int showStatus = bean.getShowStatus();
					int id = bean.getId();

					if (!StringUtils2.isEmpty(img_info)) {
						deliverUpdateNote.setImg(img_info);
					}

					if (!StringUtils2.isEmpty(ask_title)) {
						deliverUpdateNote.setContent(ask_title);
					}

					deliverUpdateNote.setShowStatus(showStatus);
					deliverUpdateNote.setNote_id(id);

					publishIntent.putExtra("deliverUpdateNote", deliverUpdateNote);
				}
			}
		}
		startActivity(publishIntent);
	}

	/**
	 * Shared WebView setup for both views: JavaScript is on, a JavaScriptinterface is exposed as
	 * "android", and network images are blocked until onPageFinished unblocks them. isWebUrl
	 * chooses between loading an address and loading the string itself as HTML.
	 */
	protected void loadWebContent(WebView webView, String url, boolean isWebUrl) {
		final WebSettings settings = webView.getSettings();
		webView.setLayerType(View.LAYER_TYPE_NONE, null);
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(true);
		settings.setAppCacheEnabled(true);
		webView.addJavascriptInterface(new JavaScriptinterface(activity), "android");

		if (isWebUrl) {
			// The host is captured once, so every later link is compared with the originally
			// loaded page rather than with wherever the view has moved.
			final String pageHost = Uri.parse(url).getHost();
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					handleNavigation(view, url, pageHost);
					// Returning true stops the WebView from navigating on its own;
					// handleNavigation decides every link.
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					settings.setBlockNetworkImage(false);
				}
			});
			webView.loadUrl(url);
		} else {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					handleNavigation(view, url, null);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					settings.setBlockNetworkImage(false);
				}
			});
			// In this branch url holds the HTML markup, not an address.
			webView.loadData(url, "text/html; charset=UTF-8", "utf-8");
		}
	}

	private void handleNavigation(WebView view, String url, String pageHost) {
		if (url == null) {
			return;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (pageHost != null && pageHost.equalsIgnoreCase(uri.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
			view.loadUrl(url);
			return;
		}
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			// no application can handle this link
		}
	}

	//处理推荐题目点击操作
	private void handleTestItemClick(DoExameBean.TestItems testItem) {
		// Unlocked items branch on is_elite: 1 opens BalanceQuintessenceExActivity for logged-in
		// users, and any other value goes to group buying. Locked items open ToExamPoActivity with
		// moduleType 1 and no login check. Login here is tested with isLoggedIn, not userId > 0.
		final boolean lock = testItem.isLock();
		final int is_elite = testItem.getIs_elite();
		if (!lock) {
			if (is_elite == 1) {
				//精品试题
				if (BaseApplication.getInstance().isLoggedIn()) {
					Intent intent = new Intent(activity, BalanceQuintessenceExActivity.class);
					intent.putExtra("testitems_id", testItem.getId());
					startActivity(intent);
				} else {
					ToastUtil.show(IntelligentChangeDetailActivity.this, R.string.unlogin);
					SignInNavigator.startSignIn(IntelligentChangeDetailActivity.this);
				}
			} else {
				//拼团抢兑
				openGroupBuying();
			}
		} else {
			Intent intent = new Intent(activity, ToExamPoActivity.class);
			intent.putExtra("moduleType", 1);
			intent.putExtra("id", testItem.getId());
			startActivity(intent);
		}
	}

	//笔记数据（笔记解析）
	@Override
	public void getNoteSuccess(ExamPointNoteData examPointNoteData) {
		// isDestroyed exists only from API 17, so older versions render without the check. The
		// loading layout is hidden in every case.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!IntelligentChangeDetailActivity.this.isDestroyed()) {
				showNoteData(examPointNoteData);
			}
		} else {
			showNoteData(examPointNoteData);
		}
		binding.loadingView.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
	}

	@Override
	public void getNoteFailure() {
		binding.loadingView.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
	}

	/**
	 * A null mapping result changes nothing but the edit flag. With notes, the list, the "see
	 * more" link and a new adapter capped at three collapsed rows are shown. With an empty list,
	 * the empty-state layout and a count of zero are shown. Both branches call
	 * updateNoteEditState, so the button label follows note ownership.
	 */
	private void showNoteData(ExamPointNoteData examPointNoteData) {
		isEditingNote = false;
		ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList1 = TimelineDataMapper.fromNoteData(examPointNoteData);
		if (noteList1 != null) {
			noteList.clear();
			noteList.addAll(noteList1);
			if (noteList.size() > 0) {
				binding.lvNotes.setVisibility(View.VISIBLE);
				binding.tvSeeMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (BaseApplication.getInstance().getUserId() > 0) {
							openNoteList();
						} else {
							SignInNavigator.startSignIn(activity);
						}
						AnalysisTracker.onEvent("bkt_study_practisetestingcentre_analysis_note_seemore_click");
					}
				});
				int note_count = 0;
				ExamPointNoteData.DataBean data = examPointNoteData.getData();
				if (data != null) {
					note_count = data.getNote_count();
				}
				// The count comes from the server's note_count, not from noteList. Three rows with
				// note_count 12 show "（12）", and missing data shows 0.
				binding.tvNoteCount.setText("（" + note_count + "）");
				updateNoteEditState(examPointNoteData);
				binding.layoutNoNote.setVisibility(View.GONE);
				// A fresh adapter replaces the previous one on each refresh and also serves as the
				// ListView's item click listener.
				noteAdapter = new ExamNoteAdapter(activity, noteList);
				noteAdapter.setMaxCount(3);
				noteAdapter.setExpanded(false);
				noteAdapter.setActivity(this);
				binding.lvNotes.setAdapter(noteAdapter);
				binding.lvNotes.setOnItemClickListener(noteAdapter);
				binding.tvSeeMore.setVisibility(View.VISIBLE);
			} else {
				binding.lvNotes.setVisibility(View.GONE);
				binding.tvSeeMore.setOnClickListener(null);
				binding.tvSeeMore.setVisibility(View.GONE);
				binding.layoutNoNote.setVisibility(View.VISIBLE);
				binding.tvNoteCount.setText("（0）");
				updateNoteEditState(examPointNoteData);
			}
		}
	}

	/**
	 * 拼团抢兑页面
	 */
	private void openGroupBuying() {
		if (BaseApplication.getInstance().isLoggedIn()) {
			// The group-buying id comes from shared preferences, not from the clicked item.
			int groupBuyingId = SpUtils.getInt(activity, "groupBuyingId");
			Intent intent = new Intent(activity, GroupBuyingActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("groupBuyingId", groupBuyingId);
			startActivity(intent);
		} else {
			ToastUtil.show(activity, R.string.unlogin);
			SignInNavigator.startSignIn(activity);
		}
	}

	//查看更多（笔记列表）
	private void openNoteList() {
		Intent intent = new Intent(activity, MyNoteListActivity.class);
		intent.putExtra("title", "全部笔记");
		intent.putExtra("question_id", questionId);
		startActivity(intent);
	}


	/**
	 * A missing response, data or show_note sets add mode without changing the button text. Edit
	 * mode needs a signed-in user (id > 0) whose id equals show_note's user_id; for example, user
	 * 88 sees the edit label on a note by 88 and the add label on one by 90.
	 */
	private void updateNoteEditState(ExamPointNoteData examPointNoteData) {
		if (examPointNoteData == null) {
			isEditingNote = false;
			return;
		}
		ExamPointNoteData.DataBean noteData = examPointNoteData.getData();
		if (noteData == null) {
			isEditingNote = false;
			return;
		}
		ExamPointNoteData.DataBean.ShowNoteBean showNote = noteData.getShow_note();
		if (showNote == null) {
			isEditingNote = false;
			return;
		}
		int user_id = showNote.getUser_id();
		int userId = BaseApplication.getInstance().getUserId();
		if (userId > 0) {
			if (user_id == userId) {
				isEditingNote = true;
				binding.tvAddNote.setText("编辑笔记");
			} else {
				isEditingNote = false;
				binding.tvAddNote.setText("添加笔记");
			}
		} else {
			isEditingNote = false;
			binding.tvAddNote.setText("添加笔记");
		}
	}

	/**
	 * EventBus delivers onEventMainThread handlers on the main thread, matched by event type. This
	 * one re-queries lock status for the bean, keeps a wait dialog up until onAfter, then redraws
	 * the test item rows.
	 */
	public void onEventMainThread(AnyEventType event) {
		if (event != null) {
			showWaitDialog("");
			LockStatusModel.getLockStatus(doExameBean, new LockStatusModel.LoadLockListener() {
				@Override
				public void onAfter() {
					hideWaitDialog();
					if (testItemsAdapter != null) {
						testItemsAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	/**
	 * Re-fetching updates the list, the count and the edit state together after a note is added.
	 */
	public void onEventMainThread(AddNoteSuccessEvent event) {
		if (event != null) {
			fetchShowNote();
		}
	}

	public void onEventMainThread(DeleteNoteSuccessEvent event) {
		if (event != null) {
			fetchShowNote();
		}
	}

	public void onEventMainThread(DiscussNumChangeEvent event) {

	}

	/**
	 * Each call issues a new request for the current questionId.
	 */
	private void fetchShowNote() {
		noteModel.getShowNote(false, this, false, questionId);
	}

	/**
	 * Syncs a note changed elsewhere. If the same object is found, only its row is redrawn and the
	 * scan stops. A different object with the same id gets its follow state, praise count, top
	 * status and any non-empty comment count copied, then is redrawn, and the scan continues, so
	 * every entry with that id is updated. A null bean or an empty list does nothing.
	 */
	public void onEventMainThread(TimelineUpdateItemEvent event) {
		final TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;
		if (noteList == null || noteList.size() <= 0) {
			return;
		}
		int size = noteList.size();
		if (timeNewLineBean != null) {
			for (int i = 0; i < size; i++) {
				TimeLineNewDataBean.DataBean.ListBean dataBean = noteList.get(i);
				if (dataBean != null) {
					if (dataBean == timeNewLineBean) {
						refreshItemAt(i);
						return;
					}

					if(dataBean.getId() == timeNewLineBean.getId()){
						dataBean.setIs_follow(timeNewLineBean.getIs_follow());
						dataBean.setPraiseCount(timeNewLineBean.getPraiseCount());

						String commentCount = timeNewLineBean.getCommentCount();
						if(!StringUtils2.isEmpty(commentCount)){
							dataBean.setCommentCount(commentCount);
						}
						dataBean.setTop_status(timeNewLineBean.getTop_status());
						refreshItemAt(i);
					}
				}
			}
		}
	}


	/**
	 * 刷新笔记为选中笔记
	 *
	 * @param position 第几条笔记
	 */
	public void refreshItemAt(int position) {
		// 第一个可见的位置
		int firstVisiblePosition = binding.lvNotes.getFirstVisiblePosition();
		// 最后一个可见的位置
		int lastVisiblePosition = binding.lvNotes.getLastVisiblePosition();
		// Adapter positions are shifted by the header count to get ListView positions. With one
		// header, position 2 becomes 3; if rows 1 to 5 are visible, child 3 − 1 = 2 is rebound
		// through getView with the original position 2. Off-screen rows are skipped because they
		// rebind when scrolled in. This relies on noteAdapter having been created.
		int headerViewsCount = binding.lvNotes.getHeaderViewsCount();
		position = position + headerViewsCount;

		// 在看见范围内才更新，不可见的滑动后自动会调用getView方法更新
		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			// 获取指定位置view对象
			View view = binding.lvNotes.getChildAt(position - firstVisiblePosition);
			noteAdapter.getView(position - headerViewsCount, view, binding.lvNotes);
		}
	}

	/**
	 * Binds only each item's name into tv_parse_txt; clicks are handled by the listener set in
	 * initDataView.
	 */
	private class TestItemsAdapter extends BaseQuickAdapter<DoExameBean.TestItems, BaseViewHolder> {

		public TestItemsAdapter(@Nullable List<DoExameBean.TestItems> data) {
			super(R.layout.view_parse_item4, data);
		}


		@Override
		protected void convert(BaseViewHolder baseViewHolder, DoExameBean.TestItems bean) {
			bindTestItem(baseViewHolder, bean);
		}

		protected void bindTestItem(BaseViewHolder baseViewHolder, DoExameBean.TestItems item) {
			TextView tvTitle = baseViewHolder.getView(R.id.tv_parse_txt);
			tvTitle.setText(item.getName());
		}
	}
}
