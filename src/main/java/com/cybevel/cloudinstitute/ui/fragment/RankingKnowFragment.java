/*
 * Shows the know ranking: a header with a rules link, an ask button, the star user and the current
 * user's own row, above a list of ranked users, and keeps a share card built from the same
 * response. onViewCreated inflates the header, wires its clicks, attaches the adapter over
 * rankingList, shows the loading state and calls loadKnowData. On code 1 the callback fills the
 * header and list and rebinds the rules dialog with the server's rule; otherwise it shows the
 * network-error state, whose reset listener retries. The share card waits in shareBitmapBean for
 * getShareBitmapBean and recycleShareBitmapBean.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.KnowBean;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.LoadingListBaseBinding;
import com.cybevel.cloudinstitute.databinding.RankingItemBaseBinding;
import com.cybevel.cloudinstitute.databinding.RankingListHeaderBaseBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.WebViewCloseEvent;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RankingKnowFragment extends BaseBindingFragment<LoadingListBaseBinding> {
    /**
     * The adapter holds this same list instance, so responses clear and refill it in place and
     * then notify the adapter.
     */
    private List<RankingBean> rankingList = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    private RankingListHeaderBaseBinding headerBinding;
    private JeaLightEmptyLayout emptyLayout;
    private RankingModel rankingModel;
    /**
     * Stays null until a successful response arrives, and stays null if that response has no share
     * block.
     */
    ShareBitmapBean shareBitmapBean;

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because it is added to the list as a header
        // view below.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_ranking_qalist_header, null,false);
        emptyLayout = binding.jel_loading;

        //学习之星规则
        headerBinding.rules.getPaint().setUnderlineText(true);
        headerBinding.rules.getPaint().setAntiAlias(true);
        // Until a response arrives, the rules dialog opens with a null rule; handleKnowResponse
        // replaces this listener with one that passes the server's rule.
        headerBinding.rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LearnStarRulesDialog(getActivity(),null).show();
            }
        });

        // Added before setAdapter, which is the order older ListView versions require for header
        // views.
        binding.lv_main.addHeaderView(headerBinding.getRoot());

        rankingAdapter = new RankingAdapter(getActivity(), rankingList, R.layout.fragment_ranking_learn_item);
        binding.lv_main.setAdapter(rankingAdapter);

        //我要提问
        headerBinding.btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户操作事件
                StatisticsUtil.reportSimpleEvent(getActivity(), "action_raking_qa_send_to_answer");
                // Each stored flag that is true raises the second MainIndexEvent value by one:
                // both true gives (3, 4), exactly one gives (3, 3), neither gives (3, 2).
                boolean hasEssential = SpUtils.getBoolean(getActivity(), "hasEssential", false);
                boolean hasNewsContainer = SpUtils.getBoolean(getActivity(), "hasNewsContainer", false);

                // The close event is posted before the tab switch, and then the host activity is
                // finished.
                EventBus.getDefault().post(new WebViewCloseEvent());

                if (hasEssential){
                    if (hasNewsContainer){
                        EventBus.getDefault().post(new MainIndexEvent(3, 4));
                    }else {
                        EventBus.getDefault().post(new MainIndexEvent(3, 3));
                    }
                }else {
                    if (hasNewsContainer){
                        EventBus.getDefault().post(new MainIndexEvent(3, 3));
                    }else {
                        EventBus.getDefault().post(new MainIndexEvent(3, 2));
                    }
                }
                getActivity().finish();
            }
        });

        emptyLayout = binding.jel_loading;
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // A retry puts the layout back into its loading state before requesting again.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadKnowData();
            }
        });
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);

        // Must exist before loadKnowData runs; the reset listener above uses it too, but it only
        // fires on user action after this point.
        rankingModel = new RankingModel();
        loadKnowData();
    }

    public static RankingKnowFragment newInstance() {
        Bundle args = new Bundle();
        RankingKnowFragment fragment = new RankingKnowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 请求知了榜数据
     */
    private void loadKnowData() {
        rankingModel.getKnow(new HttpUtil.HttpCallback<KnowBean>() {
            @Override
            public void onResponse(KnowBean knowBean) {
                // A null activity means the fragment is detached, so the response is dropped
                // before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                handleKnowResponse(knowBean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }

            public void handleKnowResponse(final KnowBean know) {
                // Only code 1 counts as success; a null body or any other code shows the
                // network-error state.
                if (know != null && know.getCode() == 1) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

                    headerBinding.rules.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventAnalytics.recordEvent("mine_ranking_asking_regulation");
                            new LearnStarRulesDialog(getActivity(), know.getRule()).show();
                        }
                    });

                    KnowBean.StarOfKnowBean starBean = know.getStarOfKnow();
                    if (starBean != null) {
                        RankingBean starOfKnowUser = starBean.getStarOfKnowUser();
                        if (starOfKnowUser != null) {
                            String image = starOfKnowUser.getImage();
                            // When StringUtils2.isLocalApiUrl accepts the image path,
                            // ApiEndpoints.baseUrl is put in front of it before loading.
                            if (StringUtils2.isLocalApiUrl(image)) {
                                image = ApiEndpoints.baseUrl + image;
                            }
                            ImageLoader.loadWithDfacePlaceholder(getActivity(), image, headerBinding.avatar);
                            headerBinding.userName.setText(starOfKnowUser.getNickname());
                        }
                    }

                    RankingBean myKnow = know.getMyKnow();
                    if (myKnow != null) {
                        // Own-rank row is filled only when the current user's certified-teacher
                        // value is 0; for any other value the row is hidden.
                        if (BaseApplication.getInstance().getCurrentUser().getIsCertifiedTeacher() == 0){
                            RankingItemBaseBinding item = headerBinding.header.ranking_item;
                            RankingModel.setRandItem(true, myKnow, item.tv_ranking, item.tv_ranking_name, item.iv_ranking, item.tv_ranking_testing);
                        }else {
                            headerBinding.header.ranking_item.llRanking.setVisibility(View.GONE);
                        }
                    }

                    List<RankingBean> knowList = know.getKnowList();
                    // A null or empty list leaves the rows from an earlier load on screen.
                    if (knowList != null && knowList.size() > 0) {
                        rankingList.clear();
                        rankingList.addAll(knowList);
                        rankingAdapter.notifyDataSetChanged();
                    }

                    //分享
                    LearningBean.ShareBean share = know.getShare();

                    // Inflated with no parent for off-screen use; passing 2 selects the
                    // answer-count wording in buildShareBitmapBean.
                    View viewShare = LayoutInflater.from(getActivity()).inflate(R.layout.view_share_know,null);
                    shareBitmapBean = buildShareBitmapBean(viewShare, share, myKnow, 2);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Returns null before a successful response, or when the response had no share block.
     */
    public  ShareBitmapBean getShareBitmapBean() {
        return shareBitmapBean;
    }

    /**
     * The field still refers to the bean after recycle, so later calls to getShareBitmapBean
     * return the recycled object.
     */
    public void recycleShareBitmapBean() {
        if (shareBitmapBean != null) {
            shareBitmapBean.recycle();
        }
    }

    /**
     * Returns null without a share block or view; otherwise fills the share view's texts, starts
     * its avatar load and copies the share fields into a new bean. Missing myKnow shows "N". For
     * example, ranking 5, testing 12 and getPointsFrom 2 give "第5名" and "参与回答12次". getPointsFrom 1
     * gives the points wording, and any other value leaves that text view as inflated.
     */
    public static ShareBitmapBean buildShareBitmapBean(View viewShare, LearningBean.ShareBean share, RankingBean myKnow, int getPointsFrom) {
        if (share == null || viewShare == null)
            return null;

        TextView tv_learning_list_name = (TextView) viewShare.findViewById(R.id.tv_learning_list_name);
        TextView tv_learning_time_quantum = (TextView) viewShare.findViewById(R.id.tv_learning_time_quantum);
        TextView tv_leerning_list_grade = (TextView) viewShare.findViewById(R.id.tv_leerning_list_grade);
        TextView tv_learning_reples = (TextView) viewShare.findViewById(R.id.tv_learning_reples);
        ImageView rouondimg_learning_list_header = (ImageView) viewShare.findViewById(R.id.rouondimg_learning_list_header);

        //分享内容
        tv_learning_time_quantum.setText(TimeUtils.formatTime(share.getLastStartTime()) + " - " + TimeUtils.formatTime(share.getLastEndTime()));

        tv_learning_list_name.setText(share.getNickname());
        tv_leerning_list_grade.setText("第" + (myKnow != null ? myKnow.getRanking() : "N") + "名");
        if (getPointsFrom == 1) {
            tv_learning_reples.setText("掌握" + (myKnow != null ? myKnow.getTesting() : "N") + "个考点");
        } else if (getPointsFrom == 2) {
            tv_learning_reples.setText("参与回答" + (myKnow != null ? myKnow.getTesting() : "N") + "次");
        }

        ImageLoader.loadWithDfacePlaceholder(rouondimg_learning_list_header.getContext(), share.getImage(), rouondimg_learning_list_header);

        ShareBitmapBean shareBitmap = new ShareBitmapBean();
        shareBitmap.setShareUrl(share.getLink());
        shareBitmap.setIconUrl(share.getIconUrl());
        shareBitmap.setLinkShowTitle(share.getTitle());
        shareBitmap.setSinaIconUrl(share.getSinaIconUrl());
        shareBitmap.setShowTitle(share.getTitle());
        // Code 1 and share id "0" are fixed here and do not come from the response.
        shareBitmap.setCode(1);
        shareBitmap.setShareId("0");
        shareBitmap.setShowSubtitle(share.getSubtitle());
        shareBitmap.setBitmapThread(viewShare);

        return shareBitmap;
    }
}
