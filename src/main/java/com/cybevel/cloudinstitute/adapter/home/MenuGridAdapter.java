/*
 * Shows one page of a shared menu list in a grid and turns a tap on a cell into navigation. The
 * full list, a page index and a page size are fixed at construction. Every position the grid asks
 * for is offset by pageIndex * pageSize into that list. Each bound cell gets a click listener that
 * drops fast repeat taps, records analytics, then switches on the item's menu type to open an
 * activity or web page, or to post an event. Many targets send signed-out users to login instead,
 * and types without a case show an update notice toast.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiConfig;
import com.cybevel.cloudinstitute.data.PageIntent;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupListActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 菜单区gridview adapter
 * 按页展示菜单数据
 */
public class MenuGridAdapter extends BaseAdapter {
	/**
	 * Used to inflate cells, load images, read resources and start every activity.
	 */
	private Context mContext;
	/**
	 * The whole menu list shared by all pages; this adapter reads only its own slice.
	 */
	private List<NewKBMenuData.DataBean> mMenuList;
	/**
	 * Zero-based page shown by this grid.
	 */
	private int mPageIndex;
	/**
	 * Cells per page, and also the offset step between pages.
	 */
	private int mPageSize;

	public MenuGridAdapter(Context context, List<NewKBMenuData.DataBean> menuList, int pageIndex, int pageSize) {
		super();
		this.mContext = context;
		this.mMenuList = menuList;
		this.mPageIndex = pageIndex;
		this.mPageSize = pageSize;
	}

	@Override
	public int getCount() {
		// A page with more items after it is full; otherwise it holds the remainder. With 10 items
		// and page size 8, page 0 shows 8 and page 1 shows 10 - 8 = 2.
		return mMenuList.size() > (mPageIndex + 1) * mPageSize ? mPageSize : mMenuList.size() - mPageIndex * mPageSize;
	}

	@Override
	public Object getItem(int position) {
		return getDataBean(position);
	}

	public NewKBMenuData.DataBean getDataBean(int position) {
		// Maps a page-local position to its index in the full list, e.g. position 0 on page 1 with
		// size 8 is item 8.
		int realPosition = position + mPageIndex * mPageSize;
		return mMenuList.get(realPosition);
	}

	@Override
	public long getItemId(int position) {
		// The id is the item's absolute index, so it stays unique across pages.
		return position + mPageIndex * mPageSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates a cell and caches its views in the tag only on first use; recycled cells reuse
		// the cached holder.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_gv_tab_2, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.ItemTextView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ItemImageView);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_home_item_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int realPosition = position + mPageIndex * mPageSize;
		final NewKBMenuData.DataBean dataBean = mMenuList.get(realPosition);
		// A null entry returns the cell as it is, with no image, text or click listener set on
		// this bind.
		if (null == dataBean) {
			return convertView;
		}
		String imagUrl = dataBean.getIconImge();
		// URLs containing .gif go through loadImageDefault; all others use the default placeholder
		// loader.
		if (imagUrl.contains(".gif")) {
			ImageLoader.loadImageDefault(mContext, imagUrl, holder.iconView);
		} else {
			ImageLoader.loadWithDefaultPlaceholder(mContext, imagUrl, holder.iconView);
		}
		String title = dataBean.getName();
		holder.titleView.setText(title);
		// The listener is set again on each bind, so a recycled cell acts for its current item.
		bindClickListener(holder, dataBean);
		return convertView;
	}

	static class ViewHolder {
		private TextView titleView;
		private ImageView iconView;
		private RelativeLayout itemLayout;
	}

	private void bindClickListener(final ViewHolder holder, final NewKBMenuData.DataBean dataBean) {
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores a tap that DoubleClickUtils reports as coming too soon after the last
				// one.
				if (DoubleClickUtils.isFastDoubleClick()) {
					return;
				}

				String menuName = dataBean.getName();
				int menuType = dataBean.getMenuType();
				int menuId = dataBean.getId();

				// Every tap is recorded twice: through StatisticsUtil, and as a tracker event
				// carrying the menu's name, type and id.
				StatisticsUtil.onMenuClick(mContext, menuName, menuType);

				HashMap<String, String> paramsMap = new HashMap<>();
				paramsMap.put("studyMenuName", menuName);
				paramsMap.put("studyMenuType", String.valueOf(menuType));
				paramsMap.put("studyMenuId", String.valueOf(menuId));
				AnalyticsTracker.onEvent("xiaoxi_study_quickmenu_click", paramsMap);

				BaseApplication baseApplication = BaseApplication.getInstance();
				int professionId = baseApplication.getCategoryId();
				int goodsId = baseApplication.getGoodsId();

				// When the goods id is 0 or less, the category id is sent instead in the flavor
				// events below.
				if (goodsId <= 0) {
					goodsId = professionId;
				}

				// Type 2 takes no action and skips the toast. Types with no case, such as 11 or
				// 22, fall through to the default toast.
				switch (menuType) {
					case 1:
						openVideoList();
						break;
					case 2:
						break;
					case 3://我的错题
						XiaoxiAnalytics.onFlavorEvent("kaoba_top_error_testing_click", "xiaoxi_top_error_testing_click", 
								String.valueOf(goodsId));
						// Type 3 opens no page; it only posts SelectTabExamEvent for EventBus
						// subscribers.
						EventBus.getDefault().post(new SelectTabExamEvent());
						break;
					case 4://我的错题底部菜单栏
						XiaoxiAnalytics.onFlavorEvent("kaoba_top_error_testing_click", "xiaoxi_top_error_testing_click", 
								String.valueOf(goodsId));
						openErrorExam(dataBean);
						break;
					case 5://一优学习
						XiaoxiAnalytics.onFlavorEvent("kaoba_top_every_testing_click", "xiaoxi_top_every_testing_click", 
								String.valueOf(goodsId));
						openEverydayLearningEntry();
						break;
					case 6://我的会员
						openMembershipEntry();
						break;
					case 7:// 网页展示
						openMenuWebPage(dataBean);
						break;
					case 8:// 排行榜
						openRanking();
						break;
					case 9:
						openRedirectPage(dataBean);
						break;
					case 10:
						openLinkPage(dataBean);
						break;
					case 12: //智能学习设置
						XiaoxiAnalytics.onFlavorEvent("kaoba_top_smart_testing_click", "xiaoxi_top_smart_testing_click", 
								String.valueOf(goodsId));
						openSmartLearningSetting();
						break;
					case 13:
						//学习报告
						openLearningReportPage();
						break;
					case 30:
						openStudyGroup(dataBean);
						break;
					case 14:
						//温故知新
						openReviewNewKnowledge();
						break;
					case 15:
						//易错考点
						openWrongPointsSubject();
						break;
					case 16:
						XiaoxiAnalytics.onFlavorEvent("kaoba_top_data_shop_click", "xiaoxi_top_data_shop_click", 
								String.valueOf(goodsId));
						openGoodsList(dataBean);
						break;
					case 17:
						XiaoxiAnalytics.onFlavorEvent("kb_simulatedexam_productintroduction_activated",
								"xiaoxi_simulatedexam_productintroduction_activated", null);
						openSimulation();
						break;
					case 18:
						// This target and several others test getUserId() > 0 for sign-in, while
						// others call isLogin().
						if (BaseApplication.getInstance().getUserId() > 0) {
							Intent intent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
							mContext.startActivity(intent);
						} else {
							SignInNavigator.toLogin(mContext);
						}
						break;
					case 19:
						openPreWarList();
						break;
					case 20:
						openCollegeMajor();
						break;
					case 21://学习报告
						openLearnReport();
						break;
					case 31://智能批改
						openIntelligentCorrection(dataBean);
						break;
					case 32:
						openCamera();
						break;
					default:
						String showToastStr = mContext.getResources().getString(R.string.short_cut_update_note);
						ToastUtil.showText(mContext, showToastStr);
						break;
				}
			}
		});
	}

	private void openStudyGroup(NewKBMenuData.DataBean dataBean) {
		XiaoxiAnalytics.onEvent("study_group_click");
		if (BaseApplication.getInstance().getUserId() > 0) {

			// Runs only for a signed-in user with a non-null group list; otherwise only the
			// analytics event is sent. One group opens its dynamic page by groupId, while an empty
			// or longer list opens the group list.
			if (dataBean.getGroupList() != null) {
				if (dataBean.getGroupList().size() == 1) {
					Intent intent = new Intent(mContext, LearningGroupDynamicActivity.class);
					intent.putExtra("groupId", dataBean.getGroupList().get(0).getGroupId());
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, LearningGroupListActivity.class);
					intent.putExtra("groupList", dataBean.getGroupList());
					mContext.startActivity(intent);
				}
			}
		}
	}

	private void openCamera() {
		if (BaseApplication.getInstance().getUserId() > 0) {
			Intent intent = new Intent(mContext, CameraActivity.class);
			mContext.startActivity(intent);
		} else {
			SignInNavigator.toLogin(mContext);
		}
	}

	private void openIntelligentCorrection(NewKBMenuData.DataBean dataBean){
		// A signed-out user sees a notice and goes to login with a PageIntent built from 2 and the
		// question id.
		if (BaseApplication.getInstance().isLogin()) {
			// 智能批改
			IntelligentCorrectionActivity.start(mContext, dataBean.getQuestionId());
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext, new PageIntent(2, dataBean.getQuestionId()));
		}
	}

	/**
	 * 打开学习报告
	 */
	private void openLearnReport(){
		if (BaseApplication.getInstance().getUserId() > 0) {
			Intent intent = new Intent(mContext, LearnReportContainerActivity.class);
			mContext.startActivity(intent);
		} else {
			// Unlike the other login redirects in this adapter, this one passes 1 to
			// SignInNavigator.
			SignInNavigator.toLogin(mContext, 1);
		}
	}

	/**
	 * 打开选专业
	 */
	private void openCollegeMajor(){
		if (BaseApplication.getInstance().getUserId() > 0) {
			Intent intent = new Intent(mContext, CollegeMajorContainerActivity.class);
			mContext.startActivity(intent);
		} else {
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 模拟闯关
	 */
	private void openSimulation(){
		Intent intent = new Intent(mContext, SimulationActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 打开备战列表
	 */
	private void openPreWarList(){
		Intent intent = new Intent(mContext, PreWarListActivity.class);
		mContext.startActivity(intent);
	}

	private void openVideoList(){
		Intent intent = new Intent(mContext, VideoListActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 我的错题
	 */
	private void openErrorExam(NewKBMenuData.DataBean dataBean){
		if (BaseApplication.getInstance().isLogin()) {
			Intent intent1 = new Intent(mContext, ErrorExamActivity.class);
			intent1.putExtra("exam_type", 0);
			mContext.startActivity(intent1);
			// After the activity starts, broadcasts the ERROETEXT_CHANGED action for any
			// registered receiver.
			Intent intent = new Intent("ERROETEXT_CHANGED");
			mContext.sendBroadcast(intent);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	private void openEverydayLearningWithLogin() {
		if (BaseApplication.getInstance().isLogin()) {
			openEverydayLearning();
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 一优学习
	 */
	private void openEverydayLearning() {
		Intent intent = new Intent(mContext, EverydayLearningGoActivity.class);
		mContext.startActivity(intent);
	}


	/**
	 * 一优学习入口
	 */
	private void openEverydayLearningEntry() {
		// Goes through the login check, so signed-out users get a notice and the login page.
		openEverydayLearningWithLogin();
	}

	/**
	 * 我的会员
	 */
	private void openMembershipWithLogin() {
		if (BaseApplication.getInstance().isLogin()) {
			Intent intent = new Intent(mContext, MyMembership.class);
			mContext.startActivity(intent);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 我的会员入口
	 */
	private void openMembershipEntry() {
		openMembershipWithLogin();
	}

	/**
	 * 跳到自己的页面： 内容从URL中取数据
	 */
	private void openMenuWebPage(NewKBMenuData.DataBean dataBean) {
		String url = dataBean.getRedirectUrl();
		String title = dataBean.getName();
		openCommonWebView(dataBean.getName(), url);
	}

	private void openCommonWebView(String title, String url) {
		// An empty URL makes the tap do nothing. Otherwise the page opens with an empty first
		// argument, the menu name as title and the URL.
		if (!StringUtils2.isEmpty(url)) {
			CommonWebViewActivity.launch(mContext, "", title, url);
		}

	}

	/**
	 * 排行榜
	 */
	private void openRanking() {
		if (BaseApplication.getInstance().isLogin()) {
			Intent intent = new Intent(mContext, RankingActivity.class);
			mContext.startActivity(intent);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}


	/**
	 * 重定向
	 */
	private void openRedirectPage(NewKBMenuData.DataBean newKBMenuData) {
		openCommonWebView(newKBMenuData.getName(), newKBMenuData.getRedirectUrl());
	}

	/**
	 * 链接
	 */
	private void openLinkPage(NewKBMenuData.DataBean newKBMenuData) {
		openCommonWebView(newKBMenuData.getName(), newKBMenuData.getRedirectUrl());
	}

	/**
	 * 智能学习设置
	 */
	private void openSmartLearningSetting() {
		if (BaseApplication.getInstance().isLogin()) {
			Intent intent = new Intent(mContext, SmartLearningSettingNewActivity.class);
			mContext.startActivity(intent);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 学习资料 --> 商品列表
	 */
	private void openGoodsList(NewKBMenuData.DataBean newKBMenuData) {
		if (BaseApplication.getInstance().isLogin()) {
			// Parent category 79 opens GoodsListActivity; every other parent category opens
			// GoodsListNewActivity.
			if (BaseApplication.getInstance().getParentCategoryId() == 79) {
				Intent intent = new Intent(mContext, GoodsListActivity.class);
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, GoodsListNewActivity.class);
				mContext.startActivity(intent);
			}
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 易错考点 友盟统计
	 */
	private void openWrongPointsSubject() {
		if (BaseApplication.getInstance().isLogin()) {
			Map<String, String> valueMap = new HashMap<>();
			valueMap.put("special_subject", "易错考点");
			// The category value joins the parent and child category names with 、.
			valueMap.put("category", BaseApplication.getInstance().getParentCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
			MobclickAgent.onEvent(mContext, "action_special_subject_button", valueMap);
			// Passing 1 makes openReviewPage send the errorex type.
			openReviewPage(1);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 温故知新--> 友盟统计
	 */
	private void openReviewNewKnowledge() {
		if (BaseApplication.getInstance().isLogin()) {
			Map<String, String> valueMap = new HashMap<>();
			valueMap.put("special_subject", "温故知新");
			valueMap.put("category", BaseApplication.getInstance().getParentCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
			MobclickAgent.onEvent(mContext, "action_special_subject_button", valueMap);
			// Passing 0 makes openReviewPage send the reviewex type.
			openReviewPage(0);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}
	}

	/**
	 * 学习报告 --> 友盟统计
	 */
	private void openLearningReportPage() {
		if (BaseApplication.getInstance().isLogin()) {
			Map<String, String> valueMap = new HashMap<>();
			valueMap.put("special_subject", "学习报告");
			valueMap.put("category", BaseApplication.getInstance().getParentCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
			MobclickAgent.onEvent(mContext, "action_special_subject_button", valueMap);
			Intent intent = new Intent(mContext, CommonWebViewActivity.class);
			intent.putExtra("titleName", "学习报告");
			// The report URL carries the user id and current category id as the uid and cid query
			// parameters, e.g. ?uid=5&cid=12.
			String url = ApiConfig.LEARNING_REPORT_URL + "?uid=" + BaseApplication.getInstance().getUserId() + "&cid=" + BaseApplication.getInstance().getCategoryId();
			intent.putExtra("url", url);
			mContext.startActivity(intent);
		} else {
			ToastUtil.show(mContext, R.string.unlogin);
			SignInNavigator.toLogin(mContext);
		}

	}

	/**
	 * 跳转复习页
	 */
	private void openReviewPage(int type) {
		Intent intent = new Intent(mContext, ReviewExActivity.class);
		// Type 0 maps to reviewex and any other value maps to errorex.
		intent.putExtra("type", type == 0 ? "reviewex" : "errorex");
		mContext.startActivity(intent);
	}
}
