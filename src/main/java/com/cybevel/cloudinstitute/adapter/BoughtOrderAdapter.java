/*
 * Fills each row of a purchased-orders list from a BoughtOrderData. convert first sets shared
 * defaults (title from the first order detail, layer description, hidden arrow and invite-code
 * button, invoice button per receipt flag) and wires the invite-code and invoice clicks. A switch
 * on order type then overrides the cover image, price, comment button and divider, using bindPrice
 * and bindCommentButton for rules shared by several types. A final handler on the comment button
 * routes paper and group-buy orders through login and phone-binding checks before opening the
 * target screen. Navigation goes through Context.startActivity, helper navigators or an EventBus
 * event.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.event.bill.ShowBillDetailEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.bill.BillActivity;
import com.cybevel.cloudinstitute.ui.activity.earnings.InviteCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.earnings.InviteCodeDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description of file：已购订单适配器
 */
public class BoughtOrderAdapter extends CommonListAdapter<BoughtOrderData> {
    /**
     * Reassigned at the start of every convert call, so it only refers to the cover view of the
     * row currently being bound; the switch below depends on that.
     */
    private ImageView coverImage;
    public BoughtOrderAdapter(Context context, List<BoughtOrderData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final BoughtOrderData data) {
        coverImage = viewHolder.getView(R.id.imgCover);

        // Both values are captured here so the comment-button listener below can use them when the
        // row is tapped later.
        String vipGroupUrl = data.getVipGroupUrl(); //VIP购买跳转页面地址
        int isVipGroup = data.getIsVipGroup();  //是否是vip购买
        //数据名称

        viewHolder.setText(R.id.tvDataTitle, (data.getOrderDetailList().get(0)).getDetailName());

        // The title above reads the first order detail, so orderDetailList must hold at least one
        // entry or get(0) throws. These visibility defaults are set before the switch so each
        // order type only changes what differs.
        viewHolder.setText(R.id.tvlayerDesc, data.getLayerDesc());
        viewHolder.getView(R.id.tvlayerDesc).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.iv_next).setVisibility(View.GONE);
        viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.GONE);
        // receiptDisplay 0 hides the invoice button and divider; any other value shows them. The
        // switch below may change the divider again, for example order type 1 makes it INVISIBLE.
        if (data.getReceiptDisplay() == 0) {
            viewHolder.getView(R.id.btn_bill).setVisibility(View.GONE);
            viewHolder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.btn_bill).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // isBill 0 means no invoice has been issued, so the button offers to issue one; the same
        // flag decides the click action below.
        if (data.getIsBill() == 0) {
            viewHolder.setText(R.id.btn_bill, "开发票");
        } else {
            viewHolder.setText(R.id.btn_bill, "查看发票");
        }

        // The invite-code button is only made visible by order type 4 (other than group type 23)
        // and by types 8 and 9, so this listener only fires for those rows. isShare 0 opens the
        // entry screen with the order id; otherwise the stored share code is shown in a dialog.
        viewHolder.getView(R.id.btnShareUserCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 填写邀请码
                XiaoxiAnalytics.recordXiaoxiEvent("invitation_code_click");
                if (data.getIsShare() == 0) {
                    Intent intent = new Intent(context, InviteCodeActivity.class);
                    intent.putExtra("orderId", data.getId());
                    context.startActivity(intent);
                } else {// 查看邀请码
                    InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(context, data.getShareUserCode());
                    inviteCodeDialog.show();
                }
            }
        });
        // isBill 0 starts BillActivity with the order id to request an invoice; otherwise a
        // ShowBillDetailEvent carrying the whole order is posted on the default EventBus for
        // whichever subscriber displays it.
        viewHolder.getView(R.id.btn_bill).setOnClickListener(v -> {
            if (data.getIsBill() == 0) {
                XiaoxiAnalytics.recordXiaoxiEvent("buy_record_invoice");
                Intent inboice = new Intent(context, BillActivity.class);
                inboice.putExtra("orderId", data.getId());
                context.startActivity(inboice);
            } else {
                XiaoxiAnalytics.recordXiaoxiEvent("buy_record_check_info");
                EventBus.getDefault().post(new ShowBillDetailEvent(data));
            }
        });

        // Order types not listed here fall through without setting the cover, price or comment
        // button. Types 1, 5 and 6 hide the comment button and keep the divider's space with
        // INVISIBLE; type 2 leaves the comment button as it is.
        switch (data.getOrderType()) {
            case 1:// 测试
                coverImage.setBackgroundResource(R.drawable.my_purchase_record_test);
                bindPrice(viewHolder, data);
                viewHolder.getView(R.id.btn_comment).setVisibility(View.GONE);
                viewHolder.getView(R.id.line).setVisibility(View.INVISIBLE);
                break;
            case 2:// 真题
                coverImage.setBackgroundResource(R.drawable.my_purchase_record_paper);
                bindPrice(viewHolder, data);
                break;
            case 4:// 拼团
                // Group type 23 gets its own cover and never shows the invite-code button. Other
                // group buys pick the VIP or regular cover from isVipGroup and always show the
                // button, with its text reflecting isShare.
                if (data.getGroupType() == 23) {
                    coverImage.setBackgroundResource(R.drawable.my_purchase_record_photo);
                    viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.GONE);
                } else {
                    if (isVipGroup == 1) {
                        coverImage.setBackgroundResource(R.drawable.my_purchase_record_vip);
                    } else {
                        coverImage.setBackgroundResource(R.drawable.my_purchase_record_buying);
                    }
                    if (data.getIsShare() == 0) {
                        viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.btnShareUserCode, "未填写邀请码");
                    } else {
                        viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.btnShareUserCode, "已填写邀请码");
                    }
                }
                bindPrice(viewHolder, data);
                bindCommentButton(viewHolder, data);
                break;
            case 5:
                coverImage.setBackgroundResource(R.drawable.my_purchase_record_test);
                bindPrice(viewHolder, data);
                viewHolder.getView(R.id.btn_comment).setVisibility(View.GONE);
                viewHolder.getView(R.id.line).setVisibility(View.INVISIBLE);
                break;
            case 6://考点刷题
                coverImage.setBackgroundResource(R.drawable.my_purchase_record_test);
                // This replaces the title set above; for example, three details with the first
                // named X give X followed by 等3个考点.
                int size = data.getOrderDetailList().size();
                viewHolder.setText(R.id.tvDataTitle, (data.getOrderDetailList().get(0)).getDetailName() + "等" + size + "个考点");
                bindPrice(viewHolder, data);
                viewHolder.getView(R.id.btn_comment).setVisibility(View.GONE);
                viewHolder.getView(R.id.line).setVisibility(View.INVISIBLE);
                break;
            // Types 8 and 9 share this branch: the layer description is hidden, the next arrow is
            // shown instead, and the invite-code button is always visible.
            case 8:
            case 9:// 会员
                coverImage.setBackgroundResource(R.drawable.my_purchase_member);
                viewHolder.getView(R.id.line).setVisibility(View.GONE);
                viewHolder.getView(R.id.btn_comment).setVisibility(View.GONE);
                bindPrice(viewHolder, data);
                viewHolder.getView(R.id.tvlayerDesc).setVisibility(View.GONE);
                viewHolder.getView(R.id.iv_next).setVisibility(View.VISIBLE);
                if (data.getIsShare() == 0) {
                    viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.btnShareUserCode, "填写邀请码");
                } else {
                    viewHolder.getView(R.id.btnShareUserCode).setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.btnShareUserCode, "已填写邀请码");
                }
                break;
            // Same layout as membership orders, but without the invite-code button.
            case 10:// 课程
                coverImage.setBackgroundResource(R.drawable.my_purchase_record_class);
                viewHolder.getView(R.id.line).setVisibility(View.GONE);
                viewHolder.getView(R.id.btn_comment).setVisibility(View.GONE);
                bindPrice(viewHolder, data);
                viewHolder.getView(R.id.tvlayerDesc).setVisibility(View.GONE);
                viewHolder.getView(R.id.iv_next).setVisibility(View.VISIBLE);
                break;
        }


        // Only order types 2 and 4 act on a tap; any other type leaves the switch without doing
        // anything. A user who is not logged in goes to sign-in, and a logged-in user without a
        // bound mobile goes to phone association, before anything else opens.
        viewHolder.getView(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                BaseApplication base = BaseApplication.getInstance();
                boolean hasLogin = base.isLoggedIn();

                int orderType = data.getOrderType();
                switch (orderType) {
                    case 2://真题试卷
                        if (hasLogin) {
                            boolean bindedMobile = UserInfoModel.isBindedMobile();
                            if (bindedMobile) {
                                AnalyticsTracker.track("bkt_mine_purchaserecord_coment_click");
                                // The paper id comes from the first order detail, so the list must
                                // be non-empty here too.
                                int testpaperId = (data.getOrderDetailList().get(0)).getTestpaperId();
                                intent = new Intent(context, CommentPaperListActivity.class);
                                intent.putExtra("testpaperId", testpaperId);
                                context.startActivity(intent);
                            } else {
                                SignInNavigator.startAssociatedPhone(context);
                            }
                        } else {
                            SignInNavigator.startSignIn(context);
                        }
                        break;
                    case 4://拼团
                        if (hasLogin) {
                            boolean bindedMobile = UserInfoModel.isBindedMobile();
                            if (bindedMobile) {
                                AnalyticsTracker.track("bkt_mine_purchaserecord_coment_click");
                                // Here the first detail's group-buying id is used. VIP group
                                // orders open VipBuyActivity with the captured URL, and others
                                // open GroupBuyingActivity with isBuy set to true.
                                int testpaperId = (data.getOrderDetailList().get(0)).getGroupBuyingId();
                                if (isVipGroup == 1) {
                                    VipBuyActivity.start(context, testpaperId, vipGroupUrl);
                                } else {
                                    intent = new Intent(context, GroupBuyingActivity.class);
                                    intent.putExtra("group_buying_id", testpaperId);
                                    intent.putExtra("isBuy", true);
                                    context.startActivity(intent);
                                }
                            } else {
                                SignInNavigator.startAssociatedPhone(context);
                            }
                        } else {
                            SignInNavigator.startSignIn(context);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 绑定价格与标签
     */
    private void bindPrice(ViewHolder holder, BoughtOrderData data) {
        // Priority is gold coins, then invite count, then cash. If all three are 0, the price text
        // is cleared and both icons are hidden.
        int integral = data.getIntegral();
        int inviteCount = data.getInviteCount();
        double price = data.getPrice();
        if (integral != 0) {//金币支付
            holder.setText(R.id.tvSalePrice, String.valueOf(integral));
            holder.getView(R.id.iv_yao).setVisibility(View.GONE);
            holder.getView(R.id.iv_gold).setVisibility(View.VISIBLE);
        } else if (inviteCount != 0) {
            // Reached only when integral is 0; for example, inviteCount 3 shows 3 beside the
            // invite icon.
            holder.setText(R.id.tvSalePrice, String.valueOf(inviteCount));
            holder.getView(R.id.iv_yao).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_gold).setVisibility(View.GONE);
        } else if (price != 0) {
            // Cash prices get a ¥ prefix and no icon. String.valueOf of a double always has a
            // decimal part (20.0 gives "20.0"), and trimTrailingZeros is applied to that text.
            holder.setText(R.id.tvSalePrice, "¥" + StringUtils2.trimTrailingZeros(String.valueOf(price)));
            holder.getView(R.id.iv_yao).setVisibility(View.GONE);
            holder.getView(R.id.iv_gold).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tvSalePrice, "");
            holder.getView(R.id.iv_yao).setVisibility(View.GONE);
            holder.getView(R.id.iv_gold).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定底部评论按钮
     */
    private void bindCommentButton(ViewHolder holder, BoughtOrderData data) {
        // Group types 15 and 23 hide both the comment button and the divider. Otherwise, a
        // thirdCategoryId of -1 hides only the button. Any other id shows it, labelled from the
        // first detail's hadMsg: 1 offers to view comments, anything else offers to comment, with
        // the same styling either way.
        int groupType = data.getGroupType();
        if (groupType == 15) {
            holder.getView(R.id.btn_comment).setVisibility(View.GONE);
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else if (groupType == 23) {
            holder.getView(R.id.btn_comment).setVisibility(View.GONE);
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            int thirdCategoryId = data.getThirdCategoryId();
            if (thirdCategoryId == -1) {
                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.btn_comment).setVisibility(View.VISIBLE);
                holder.getView(R.id.line).setVisibility(View.VISIBLE);
                int hadMsg = (data.getOrderDetailList().get(0)).getHadMsg();
                if (hadMsg == 1) {
                    holder.setText(R.id.btn_comment, "查看评论 ");
                    holder.getView(R.id.btn_comment).setBackgroundResource(R.drawable.shape_big_white_gray);
                    holder.setTextColor(R.id.btn_comment, UiUtils.getColor(R.color.black));
                } else {
                    holder.setText(R.id.btn_comment, "评论");
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_comment).setBackgroundResource(R.drawable.shape_big_white_gray);
                    holder.setTextColor(R.id.btn_comment, UiUtils.getColor(R.color.black));
                }
            }
        }
    }
}
