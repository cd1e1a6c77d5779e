/*
 * Shows a two-level expandable list. Type-0 rows are BookPackageBean headers and type-1 rows are
 * PackagePageList chapters, each with a layout registered in the constructor. bindData switches on
 * the holder's view type and casts the item to match, so an item whose view type does not fit its
 * class would fail the cast. Header taps expand or collapse through the base adapter. Chapter taps
 * record an analytics event, then open the chapter's exam-point details if it is bought, or go to
 * group buying with an id read from shared preferences.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class LearningAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Passed on unchanged as the "type" extra to ExamPointDetailsActivity.
     */
    private int type;

    public boolean editMode = false;

    public LearningAdapter(List data, int type) {
        super(data);
        this.type = type;
        // View type 0 maps to the header layout and 1 to the chapter layout, and bindData's switch
        // relies on these same numbers.
        addItemType(0, R.layout.item_tree_layout);
        addItemType(1, R.layout.view_exampoint_treelayout);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindData(helper, (MultiItemEntity) item);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindData(BaseViewHolder holder, MultiItemEntity mindMultiItem) {

        switch (holder.getItemViewType()) {
            case 0:
                BookPackageBean bean = (BookPackageBean) mindMultiItem;
                holder.setText(R.id.parentName, bean.getTitle());
                // A down arrow shows when the header is expanded and a next arrow when it is
                // collapsed.
                if (bean.isExpanded()) {
                    holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_arrow_down_2);
                } else {
                    holder.setBackgroundRes(R.id.iv_switch, R.drawable.icon_next);
                }

                holder.itemView.setOnClickListener(view -> {
                    // The position is read at tap time, not bind time, because expanding or
                    // collapsing earlier headers shifts the rows after them.
                    int pos = holder.getAdapterPosition();
                    if (bean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });

                break;
            case 1:
                final PackagePageList list = (PackagePageList) mindMultiItem;
                // A bought chapter (packageBuyed 1) hides the arrow, and any other value shows it.
                if (list.getPackageBuyed()==1) {
                    holder.getView(R.id.iv_menu_arrow).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_menu_arrow).setVisibility(View.VISIBLE);
                }

                // The video and image-text markers each show only when their flag equals 1.
                if (list.getHasVideo()==1) {
                    holder.getView(R.id.llVideo).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.llVideo).setVisibility(View.GONE);
                }

                if (list.getHasImageText()==1) {
                    holder.getView(R.id.llImg).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.llImg).setVisibility(View.GONE);
                }

                PageTestItemBean.ContinueTestitems continueTestitems = list.getContinueTestitems();

                // tv_lately shows only when continue data exists and has a positive package id; a
                // null object or an id of 0 hides it.
                if (continueTestitems != null) {
                    if (continueTestitems.getPackage_id() > 0) {
                        holder.getView(R.id.tv_lately).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_lately).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.tv_lately).setVisibility(View.GONE);
                }


                holder.setText(R.id.tv_menu1, list.getTitle());
                // A grasped count of 0 or less uses the plain background, otherwise the
                // highlighted one. The text reads grasped/total, so 4 of 20 gives 掌握考点4/20.
                if (list.getGraspTestitemsCount() <= 0) {
                    holder.getView(R.id.tv_menu2).setBackground(UiUtils.getDrawable(R.drawable.bg_learning_right));
                } else {
                    holder.getView(R.id.tv_menu2).setBackground(UiUtils.getDrawable(R.drawable.bg_learning_exam_point));
                }
                holder.setText(R.id.tv_menu2, "掌握考点" + list.getGraspTestitemsCount() + "/" + list.getPackageTestitemsCount());
                holder.setRating(R.id.rgb_menu, list.getWeight());

                holder.getView(R.id.item_tree_layout).setOnClickListener(view -> {
                    AnalysisUtils.recordEvent("kaoba_study_testingcentre_tab_chapterslist_click",
                            "xiaoxi_study_testingcentre_tab_chapterslist_click",
                            String.valueOf(((PackagePageList) mindMultiItem).getId()));
                    // The analytics event above is recorded even for taps that the double-click
                    // check rejects.
                    if (!DoubleClickUtils.isFastDoubleClick(view.getId())) {
                        if (list.getPackageBuyed() == 1) {
                            // A title containing 精华 stores isElite as true before the details
                            // screen opens, and any other title stores false, so the flag follows
                            // the chapter opened here.
                            if (list.getTitle().contains("精华")) {
                                SpUtils.putBoolean(mContext,"isElite",true);
                            }else {
                                SpUtils.putBoolean(mContext,"isElite",false);
                            }
                            Intent i = new Intent(mContext, ExamPointDetailsActivity.class);
                            i.putExtra("id", String.valueOf(list.getId()));
                            i.putExtra("titleName", String.valueOf(list.getTitle()));
                            i.putExtra("type", type);
                            mContext.startActivity(i);
                        } else {
                            // Unbought chapters need a group-buying id from preferences. An id of
                            // 0 or less shows a toast saying the product is being adjusted and to
                            // contact support.
                            int buyId = SpUtils.getInt(mContext, "groupBuyingId");
                            if (buyId > 0) {
                                HashMap<String, String> map = new HashMap<>();
                                // The category value joins the first and second category names
                                // with 、.
                                map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
                                map.put("packageName", list.getTitle());
                                MobclickAgent.onEvent(mContext, "action_unclock_exampoint", map);
                                SpUtil.putString(mContext, "recharge_amount", "recharge_amount", "考点购买");
                                Intent i = new Intent(mContext, GroupBuyingActivity.class);
                                i.putExtra("type", 1);
                                i.putExtra("groupBuyingId", buyId);
                                mContext.startActivity(i);
                            } else {
                                ToastUtil.show(mContext, "商品调整中，请联系客服");
                            }
                        }
                    }


                });

                // The row's own itemView gets an empty click listener, while the chapter's click
                // handling sits on the item_tree_layout view.
                holder.itemView.setOnClickListener(view -> {
                });
                break;
            default:
                break;
        }
    }
}
