/*
 * Shows one tab of exam papers as a single-page list fetched from the over-year exam endpoint. The
 * tab is chosen by the "type" argument: real past papers, mock papers or predicted papers. Request
 * parameters live in queryParams, filled from the app's uid and category id plus this tab's
 * examType, and lifecycle calls and EventBus events rebuild or patch them before each
 * refresh(false). List loads started from onViewCreated, onRefreshRequested and the payment event
 * first ask VipRuleModel for the tab's VIP state and push it into the adapter, so those loads draw
 * rows with the current membership. Menu data fetched on load or refresh is rebroadcast as
 * NewMenuRefreshEvent for the enclosing question bank screen.
 */
package com.cybevel.cloudinstitute.ui.questionbank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.questionbank.OverYearExamAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.PageTestpaper;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.event.menu.NewMenuRefreshEvent;
import com.cybevel.cloudinstitute.event.questionbank.QuestionBankItemFreshEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.menu.MenuModel;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute2.json.GsonHolder;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：主页历年模拟试卷
 *
 */

public class OverYearExamFragment extends BaseListFragment<PageTestBean,PageTest> {
    // type = 1 历年真题 第1个tab
    // type = 7 模拟题 第2个tab
    // type = 5 押题 第3个tab
    private int examType = 0;

    /**
     * Category currently used for queries. The QuestionBankItemFreshEvent handler treats 0 as the
     * untouched default, and fillQueryParams and putCategoryParam leave negative values out of the
     * query.
     */
    private int categoryId;

    private OverYearExamAdapter examAdapter;
    /**
     * Set when an ExamOverYearsRefreshEvent reports code 10. The next successful VIP lookup in
     * onRefreshRequested then rebuilds all parameters from the application instead of only
     * re-adding categoryId, and clears the flag; the failure path leaves it set.
     */
    private boolean pendingCategoryReload = false;

    // 封装请求参数
    private HashMap<String, String> queryParams = new HashMap<>();

    /**
     * The type is stored under "type" and read back in readArguments once the view exists;
     * QuestionBankFragment passes 1, 7 and 5 for its three tabs.
     */
    public static OverYearExamFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        OverYearExamFragment fragment = new OverYearExamFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so events are received for the
        // fragment's whole life rather than only while its view exists.
        registerEventBus();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // examType must be read before fillQueryParams, which writes it into the "type" parameter;
        // in the other order the first request would carry 0.
        readArguments();
        fillQueryParams();


        examAdapter = new OverYearExamAdapter(getActivity(), R.layout.item_exam_over_year, getDataList());
        //设置对应的试卷类型
        examAdapter.setModuleType(examType);

        // 设置 header
        addHeaderSpace();

        setAdapter(examAdapter);

        // 模拟试卷一页展示10条
        setPageSize(10);

        // 开通VIP状态
        int vipType = 0;
        // Maps the tab type to the rule type passed to VipRuleModel: 1 gives 8, 7 gives 5, 5 gives
        // 6, and any other type queries rule 0. The same mapping is repeated in onRefreshRequested
        // and in the payment event handler, so all three must change together.
        if (examType == 1) {
            vipType = 8;
        } else if (examType == 7) {
            vipType = 5;
        } else if (examType == 5) {
            vipType = 6;
        }
        VipRuleModel vipRuleModel = new VipRuleModel();
        vipRuleModel.getVipRule(vipType, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isVip, boolean isExpire, int surplusDays) {
                // An expired membership counts as not VIP even if isVip is true; only a current,
                // unexpired VIP sets the adapter flag to true.
                if (isExpire) {
                    //到期
                    examAdapter.setVip(false);
                } else {
                    if (isVip) {
                        //开通VIP
                        examAdapter.setVip(true);
                    } else {
                        //未开通VIP
                        examAdapter.setVip(false);
                    }
                }

                // The initial load of this view waits for the VIP answer, success or failure, so
                // its first rows are drawn with a known VIP state.
                refresh(false);
            }

            @Override
            public void getVipRuleFailure() {
                // On a failed lookup the user is shown as non-VIP and the list still loads.
                examAdapter.setVip(false);
                refresh(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return to the screen so adapter state changed while away, such as the
        // VIP flag set by the delayed payment check, becomes visible.
        examAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the default EventBus would keep a
        // reference to the destroyed fragment and go on delivering events to it.
        unregisterEventBus();
    }



    @Override
    public void loadData() {
        // Besides the base load, re-fetches menu 1 and rebroadcasts it, and QuestionBankFragment
        // compares its category ids with the ones it holds. A menu failure is ignored and does not
        // affect the list.
        super.loadData();
        MenuModel menuModel = new MenuModel(getActivity());
        menuModel.getMenuInfo(1, new MenuModel.GetKBMenuInfoListener() {
            @Override
            public void getMenuInfoSuccess(NewKBMenuData newKBMenuData) {
                EventBus.getDefault().post(new NewMenuRefreshEvent(newKBMenuData));
            }

            @Override
            public void getMenuInfoFailure() {

            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onRefreshRequested() {
        // Each refresh request re-fetches and rebroadcasts the menu, then re-queries VIP state,
        // and reloads the list only once that answer arrives, as in the first load.
        MenuModel menuModel = new MenuModel(getActivity());
        menuModel.getMenuInfo(1, new MenuModel.GetKBMenuInfoListener() {
            @Override
            public void getMenuInfoSuccess(NewKBMenuData newKBMenuData) {
                EventBus.getDefault().post(new NewMenuRefreshEvent(newKBMenuData));
            }

            @Override
            public void getMenuInfoFailure() {

            }
        });

        // 开通VIP状态
        int vipType = 0;
        if (examType == 1) {
            vipType = 8;
        } else if (examType == 7) {
            vipType = 5;
        } else if (examType == 5) {
            vipType = 6;
        }
        VipRuleModel vipRuleModel = new VipRuleModel();
        vipRuleModel.getVipRule(vipType, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean isVip, boolean isExpire, int surplusDays) {
                if (isExpire) {
                    //到期
                    examAdapter.setVip(false);
                } else {
                    if (isVip) {
                        //开通VIP
                        examAdapter.setVip(true);
                    } else {
                        //未开通VIP
                        examAdapter.setVip(false);
                    }
                }
                // If a code-10 ExamOverYearsRefreshEvent is pending, rebuilds uid, type and
                // category from the application and clears the flag. Otherwise it only re-adds the
                // stored categoryId, leaving uid and type as they were.
                if (OverYearExamFragment.this.pendingCategoryReload) {
                    OverYearExamFragment.this.fillQueryParams();
                    OverYearExamFragment.this.pendingCategoryReload = false;
                } else {
                    OverYearExamFragment.this.putCategoryParam();
                }
                refresh(false);
            }

            @Override
            public void getVipRuleFailure() {
                //未开通VIP
                examAdapter.setVip(false);

                // The failure path only re-adds categoryId, so a pending code-10 rebuild stays
                // pending for the next refresh.
                OverYearExamFragment.this.putCategoryParam();
                refresh(false);
            }
        });
    }

    private void addHeaderSpace() {
        // A strip in the learning background colour that sits above the first exam row.
        View header = new View(context);
        header.setBackgroundColor(UiUtils.getColor(R.color.kb_learning_bg));
        examAdapter.addHeaderView(header);
        // getLayoutParams is read right after addHeaderView and used without a null check, so this
        // relies on addHeaderView giving the view layout params. The height is converted from 15
        // dp to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px(15.0F);
        header.setLayoutParams(layoutParams);
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        // The guard matters because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消事件注册
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 读取参数
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing Bundle or key leaves examType at 0, which maps to VIP rule type 0 and
            // sends type 0 in the query.
            examType = args.getInt("type", 0); // 考试类型
        }

    }

    @Override
    public String getEmptyText() {
        return "找不到符合条件的试卷";
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.OVER_YEAR_EXAM_URL;
    }

    @Override
    public List<PageTest> parseList(PageTestBean bean) {
        PageTestpaper pageTestpaper = bean.getPageTestpaper();
        // A response without a test paper yields null rather than an empty list.
        return pageTestpaper != null ? pageTestpaper.getList() : null;
    }

    @Override
    public PageTestBean parseResponse(String body) {
        return GsonHolder.getGson().fromJson(body, PageTestBean.class);
    }

    /**
     * 填充查询参数
     */
    private void fillQueryParams() {
        //用户id
        int uid = BaseApplication.getInstance().getUid();

        // The category is read from the application into both a local and categoryId. A negative
        // id is stored in the field but not written to the map, and since the map is not cleared
        // here an earlier category_id entry stays. Example: if the previous query had category_id
        // 12 and the application now returns -1, categoryId becomes -1 but the request still sends
        // 12.
        int loadBackCategoryId = BaseApplication.getInstance().getCategoryId();
        categoryId = BaseApplication.getInstance().getCategoryId();
        if (loadBackCategoryId >= 0) {
            queryParams.put("category_id", String.valueOf(loadBackCategoryId));
        }

        // type and uid are always overwritten, so calling this after login or logout puts the
        // current user into the query.
        queryParams.put("type", String.valueOf(examType));

        queryParams.put("uid", String.valueOf(uid));
    }

    private void putCategoryParam() {
        // Re-applies the stored categoryId to the existing map without touching uid or type; a
        // negative id is skipped, leaving any earlier value in place.
        if (categoryId >= 0) {
            queryParams.put("category_id", String.valueOf(categoryId));
        }
    }


    @Override
    public HashMap<String, String> getParams() {
        return queryParams;
    }


    @Override
    public boolean[] checkResponse(PageTestBean bean) {
        // Codes 1 and 20002 both count as success; a null bean or any other code fails. The second
        // flag is always false.
        boolean isSuccess = bean != null && (bean.getCode() == 1 || bean.getCode() == 20002);
        return new boolean[]{isSuccess, false};
    }

    /**
     * @param categoryId 分类id
     */
    private void resetCategory(int categoryId) {
        // Unlike fillQueryParams, the map is cleared and category_id is written unconditionally,
        // even for a negative id, so no keys from earlier queries survive.
        int uid = BaseApplication.getInstance().getUid();
        this.categoryId = categoryId;
        queryParams.clear();
        queryParams.put("uid", String.valueOf(uid));
        queryParams.put("type", String.valueOf(examType));
        queryParams.put("category_id", String.valueOf(this.categoryId));
    }

    /**
     * 选择分类
     *
     * @param event
     */
    public void onEventMainThread(QuestionBankItemFreshEvent event) {
        if (event == null) {
            return;
        }
        int categoryId = event.getId();
        // From the default categoryId of 0, any selection resets and reloads, even id 0; otherwise
        // only a different id does. Example: with categoryId 3, event id 3 does nothing, while
        // event id 4 resets to 4 and reloads.
        if (this.categoryId == 0) {
            // 默认状态
            resetCategory(categoryId);

            refresh(false);
        } else if (this.categoryId != categoryId) {
            //切换成其他分类
            resetCategory(categoryId);

            refresh(false);
        }
    }

    /**
     * 登录成功刷新身份
     *
     * @param event
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        Log.d(TAG, "onEventMainThread: koo2");
        if (event == null) return;
        // uid changes with the login state, so parameters are refilled from the application before
        // reloading.
        fillQueryParams();
        refresh(false);
    }

    /**
     * 登出刷新身份
     *
     * @param event
     */
    public void onEventMainThread(LogoutSuccessEvent event) {
        Log.d(TAG, "onEventMainThread: koo3");
        if (event == null) return;
        fillQueryParams();
        refresh(false);
    }


    /**
     * 历年学习 刷新
     *
     * @param event
     */
    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        if (event == null) return;

        // Code 10 rebuilds parameters from the application now and also marks a rebuild pending
        // for the next onRefreshRequested; any other code only re-adds the stored categoryId.
        if (event.getCategoryChangeCode() == 10) {
            pendingCategoryReload = true;
            fillQueryParams();
        } else {
            putCategoryParam();
        }
        refresh(false);
    }


    public void onEventMainThread(UpdateOverYearsItemEvnet updateOverYearsItemEvnet) {
        Log.d(TAG, "onEventMainThread: koo5");
        if (updateOverYearsItemEvnet == null) return;

        // Reloads with the stored category, keeping uid and type unchanged.
        putCategoryParam();
        refresh(false);
    }


    /**
     * 支付完成更新UI
     *
     * @param event
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            LogUtils.log("QuestionBankFragment:1");

            // 开通VIP状态
            final int vipType;
            // vipType is final because the delayed anonymous callbacks capture it; the mapping
            // matches the one in onViewCreated.
            if (examType == 1) {
                vipType = 8;
            } else if (examType == 7) {
                vipType = 5;
            } else if (examType == 5) {
                vipType = 6;
            } else {
                vipType = 0;
            }
            // 延迟1秒查询vip状态
            DelayTask delayTask = new DelayTask();
            // Waits 1000 ms before asking for the VIP state. The adapter flag is then set and the
            // list reloaded with the stored category, whichever way the lookup ends.
            delayTask.delay(1000L, new DelayTask.Callback() {
                @Override
                public void onDelayFinished() {
                    VipRuleModel vipRuleModel = new VipRuleModel();
                    vipRuleModel.getVipRule(vipType, new VipRuleModel.GetVipRuleListener() {
                        @Override
                        public void getVipRuleSuccess(boolean isVip, boolean isExpire, int surplusDays) {
                            if (isExpire) {
                                //到期
                                LogUtils.log("QuestionBankFragment:2");
                                examAdapter.setVip(false);
                            } else {
                                if (isVip) {
                                    //开通VIP
                                    LogUtils.log("QuestionBankFragment:3");
                                    examAdapter.setVip(true);
                                } else {
                                    //未开通VIP
                                    LogUtils.log("QuestionBankFragment:4");
                                    examAdapter.setVip(false);
                                }
                            }
                            OverYearExamFragment.this.putCategoryParam();
                            refresh(false);
                        }

                        @Override
                        public void getVipRuleFailure() {
                            //未开通VIP
                            LogUtils.log("QuestionBankFragment:5");
                            examAdapter.setVip(false);
                            OverYearExamFragment.this.putCategoryParam();
                            refresh(false);
                        }
                    });
                }
            });

        }
    }

}
