/*
 * Shows the past exam papers for one college and major as a list, fetched from
 * findTestPaperByMajorIdUrl. newInstance puts the names in the arguments, and onViewCreated reads
 * them into fields before the first load so that getParams can send them along with the user id.
 * parseResponse and parseList then turn the JSON into PageTest rows for OverYearNewAdapter. The
 * adapter's VIP mode comes from the rule fetched for type 9 when the view is created, and the rule
 * is fetched again when a VIP payment event or a gold purchase event arrives. The fragment stays
 * subscribed to EventBus from view creation until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.college.major;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.questionbank.OverYearNewAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.college.CollegeDataListData;
import com.cybevel.cloudinstitute.event.collegeMajor.BuyCollegeDataByGoldSuccessEvent;
import com.cybevel.cloudinstitute.event.collegeMajor.RefreshCollegeMajorDataEvent;
import com.cybevel.cloudinstitute.event.testpaper.CloseResultActivityEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.vip.VipRuleModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 学校真题
 *
 */

public class CollegeOverYearFragment extends BaseListFragment<CollegeDataListData, PageTest> {
    /**
     * Created in onViewCreated. The VIP rule callbacks and the payment and purchase handlers all
     * write its VIP mode, so they need the view to have been created first.
     */
    private OverYearNewAdapter overYearAdapter;
    /**
     * Filter values copied from the arguments by loadArguments. They are null when newInstance was
     * given an empty name.
     */
    private String majorName;
    private String collegeName;

    /**
     * Empty names are left out of the Bundle, so loadArguments reads null and getParams
     * omits the parameter.
     */
    public static CollegeOverYearFragment newInstance(String collegeName, String majorName) {
        Bundle arg = new Bundle();
        if (!StringUtils2.isEmpty(collegeName)) {
            arg.putString("collegeName", collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            arg.putString("majorName", majorName);
        }
        CollegeOverYearFragment fragment = new CollegeOverYearFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // getParams reads these fields, so they are set before reload.
        loadArguments();
        refresh(false);
        emptyLayout.showEmptyTipTop(100);
        // The adapter is built on the list from getDataList(), the same list that the base class
        // fills through parseList.
        overYearAdapter = new OverYearNewAdapter(getActivity(), R.layout.item_new_over_year, getDataList());
        // Type 9 is the same value that is requested from VipRuleModel below and in the event
        // handlers, so the adapter and the rule refer to the same type.
        overYearAdapter.setQuestionBankType(9);

        setAdapter(overYearAdapter);
        new VipRuleModel().getVipRule(9, new VipRuleModel.GetVipRuleListener() {
            @Override
            public void getVipRuleSuccess(boolean globalOpen, boolean free, int freeNumber) {
                // VIP mode is on only when the rule is not free and is globally open. For example,
                // free=false with globalOpen=true gives true, while free=true with globalOpen=true
                // gives false. freeNumber is not read.
                if (free) {
                    overYearAdapter.setVipMode(false);
                } else if (globalOpen) {
                    overYearAdapter.setVipMode(true);
                } else {
                    overYearAdapter.setVipMode(false);
                }
                setRefreshEnabled(false);
            }

            @Override
            public void getVipRuleFailure() {
                // A failed rule request falls back to VIP mode off.
                overYearAdapter.setVipMode(false);
                setRefreshEnabled(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so handlers keep firing until the fragment
        // itself is destroyed, not just its view.
        unregisterEventBus();
    }


    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so the guard lets
        // onViewCreated run again, for example when the view is recreated, without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.findTestPaperByMajorIdUrl;
    }

    @Override
    public List<PageTest> parseList(CollegeDataListData collegeDataListData) {
        // A null response or a missing date block yields null rather than an empty list.
        if (collegeDataListData == null) {
            return null;
        }
        CollegeDataListData.DateBean date = collegeDataListData.getDate();
        if (date == null) {
            return null;
        }
        return date.getItems();
    }

    @Override
    public CollegeDataListData parseResponse(String s) {
        // Gson throws on malformed JSON, so this method does not return null for bad text.
        return GsonProvider.getGson().fromJson(s, CollegeDataListData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        //请求接口参数
        HttpParamsMap params = new HttpParamsMap();
        // Empty or null filters are left out of the request. The uid is added only for a positive
        // user id.
        if (!StringUtils2.isEmpty(majorName)) {
            params.put("majorName", majorName);
        }
        if (!StringUtils2.isEmpty(collegeName)) {
            params.put("collegeName", collegeName);
        }
        int userId = BaseApplication.getInstance().getUserId();
        if (userId > 0) {
            params.put("uid", String.valueOf(userId));
        }
        return params;
    }

    /**
     * The first element is true only for codes 1 and 20002. The second is true when the response
     * or its date is null, because && binds tighter than ||. For example, code 20002 with a null
     * date gives {true, true}, code 1 with data gives {true, false}, and a null response gives
     * {false, true}.
     */
    @Override
    public boolean[] checkResponse(CollegeDataListData response) {
        //数据访问为空，返回false，true
        return new boolean[]{
                response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response != null && response.getDate() == null || response == null};
    }

    @Override
    public String getEmptyText() {
        return "暂时未有资料";
    }

    /**
     * 读取筛选条件
     */
    public void loadArguments() {
        // When there are no arguments, both fields keep their current values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            majorName = arguments.getString("majorName");
            collegeName = arguments.getString("collegeName");
        }
    }

    /**
     * These handlers only call setRefreshEnabled(false). They do not reload the list.
     */
    public void onEventMainThread(RefreshCollegeMajorDataEvent event) {
        if (event != null) {
            setRefreshEnabled(false);
        }
    }

    public void onEventMainThread(CloseResultActivityEvent event) {
        if (event != null) {
            setRefreshEnabled(false);
        }
    }

    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            // After a VIP payment, the rule is fetched again and goes through the same
            // free/globalOpen decision used in onViewCreated.
            new VipRuleModel().getVipRule(9, new VipRuleModel.GetVipRuleListener() {
                @Override
                public void getVipRuleSuccess(boolean globalOpen, boolean free, int freeNumber) {
                    if (free) {
                        overYearAdapter.setVipMode(false);
                    } else if (globalOpen) {
                        overYearAdapter.setVipMode(true);
                    } else {
                        overYearAdapter.setVipMode(false);
                    }
                    setRefreshEnabled(false);
                }

                @Override
                public void getVipRuleFailure() {
                    overYearAdapter.setVipMode(false);
                    setRefreshEnabled(false);
                }
            });
        }
    }

    public void onEventMainThread(BuyCollegeDataByGoldSuccessEvent event){
        if(event != null){
            // After a gold purchase, DelayTask waits 1000 before the rule is fetched again, and
            // the result goes through the same VIP decision.
            new DelayTask().start(1000, new DelayTask.Callback() {
                @Override
                public void run() {
                    new VipRuleModel().getVipRule(9, new VipRuleModel.GetVipRuleListener() {
                        @Override
                        public void getVipRuleSuccess(boolean globalOpen, boolean free, int freeNumber) {
                            if (free) {
                                overYearAdapter.setVipMode(false);
                            } else if (globalOpen) {
                                overYearAdapter.setVipMode(true);
                            } else {
                                overYearAdapter.setVipMode(false);
                            }
                            setRefreshEnabled(false);
                        }

                        @Override
                        public void getVipRuleFailure() {
                            overYearAdapter.setVipMode(false);
                            setRefreshEnabled(false);
                        }
                    });
                }
            });
        }
    }

}
