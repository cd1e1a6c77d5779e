package com.cybevel.cloudinstitute.jobs.k;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.BalanceMerchandiseActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtGoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsSearchActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K4-K7: the goods (study material) market, a goods item and buying it, the user's own goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /** A seed buyer with a delivery address on the server. */
    static final String BUYER = "13800138004";
    static final String BUYER_PASSWORD = "study789";
    /** Goods 1 (sold by 李同学, 13800138002) as the goods list's rows open it. */
    static final String GOODS = "王道数据结构复习指导（九成新）";

    @Rule
    public final AppRule app = new AppRule();

    /** The checkout of goods 1, as its detail's "buy" button opens it. */
    private Activity checkout() {
        return app.launch(new Intent(app.app(), BalanceMerchandiseActivity.class).putExtra("goods_id", "1"));
    }

    /** K4: the market lists the goods on sale; its search finds goods by title. */
    @Test
    public void marketListsAndSearchesGoods() {
        app.signIn();
        Activity market = app.launch(GoodsListActivity.class);
        app.waitForText("王道数据结构复习指导（九成新）");
        app.waitForText("考研政治笔记全套");
        app.click(market.findViewById(R.id.search_layout));
        Activity search = app.followNext();
        assertEquals(GoodsSearchActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.et_goods_search)).setText("政治");
        app.click(search.findViewById(R.id.tv_goods_search));
        app.waitUntil("the search result", () -> AppRule.findText(search.getWindow().getDecorView(), "考研政治笔记全套") != null);
        assertEquals(null, AppRule.findText(search.getWindow().getDecorView(), "王道数据结构"));
    }

    /** K4: publishing goods checks the form, then the new goods show in the market. */
    @Test
    public void publishedGoodsShowInTheMarket() {
        app.signIn();
        Activity market = app.launch(GoodsListActivity.class);
        app.waitForText("考研政治笔记全套");
        app.click(market.findViewById(R.id.fb_goods));
        Activity post = app.followNext();
        assertEquals(PostTradeActivity.class, post.getClass());
        app.click(post.findViewById(R.id.tv_publish));
        app.waitForToast("请填写标题");
        ((EditText) post.findViewById(R.id.editTitle)).setText("英语真题解析（全新）");
        ((EditText) post.findViewById(R.id.editDesc)).setText("未拆封");
        ((EditText) post.findViewById(R.id.et_trade_sale_price)).setText("30");
        app.click(post.findViewById(R.id.tv_publish));
        app.waitForToast("发布成功");
        app.waitUntil("the publish screen to close", post::isFinishing);
        // published without photos, the goods open their page
        app.click(app.waitForText("英语真题解析（全新）"));
        Activity detail = app.followNext();
        assertEquals(MerchandiseDetailActivity.class, detail.getClass());
        app.waitForAnswers();
        assertEquals(null, AppRule.findText(detail.getWindow().getDecorView(), "数据加载失败"));
    }

    /** K5: a goods item from the market shows its detail; a message to the seller shows under it, and a reply under the message it answers; "buy" goes to checkout. */
    @Test
    public void goodsDetailTakesMessagesAndLeadsToCheckout() {
        app.signIn();
        app.launch(GoodsListActivity.class);
        app.click(app.waitForText("王道数据结构复习指导（九成新）"));
        Activity detail = app.followNext();
        assertEquals(MerchandiseDetailActivity.class, detail.getClass());
        TextView title = detail.findViewById(R.id.tv_goods_title);
        app.waitUntil("the goods title", () -> GOODS.equals(title.getText().toString()));
        // the messages have loaded, as they have before a person writes (an earlier load answering after the
        // reload that follows the sent message would show the list without it), and so has the goods picture (one
        // coming in after the page scrolled to the new message would push it below the screen)
        app.waitForAnswers();
        ImageView picture = (ImageView) ((ViewGroup) detail.findViewById(R.id.ll_img_list)).getChildAt(0);
        app.waitUntil("the goods picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        app.click(detail.findViewById(R.id.btn_message));
        app.click(detail.findViewById(R.id.btn_submit));
        app.waitForToast("回复内容不能为空");
        ((EditText) detail.findViewById(R.id.et_reply)).setText("还有配套的习题册吗？");
        app.click(detail.findViewById(R.id.btn_submit));
        app.waitForToast("发送成功");
        RecyclerView list = detail.findViewById(R.id.rv_view);
        app.waitUntil("the message listed", () -> AppRule.findText(list, "还有配套的习题册吗？") != null);
        // a reply to 陈同学's message is listed under it
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // swiped up to the older message
        app.click(app.inRow(list, "请问还有吗？", R.id.checkCommentCount));
        ((EditText) detail.findViewById(R.id.et_reply)).setText("我也想要");
        app.click(detail.findViewById(R.id.btn_submit));
        app.waitForToast("发送成功！");
        // opened again, the reply is in that message's row
        RecyclerView again = app.launch(detail.getIntent()).findViewById(R.id.rv_view);
        app.waitForAnswers();
        again.scrollToPosition(again.getAdapter().getItemCount() - 1);
        app.scrollToText("学员小明 回复 陈同学: 我也想要");

        app.click(app.waitForText("购买"));
        assertEquals(BalanceMerchandiseActivity.class, app.followNext().getClass());
    }

    /** K5: a message written after a reply that was begun and left is a message on the goods, not a reply. */
    @Test
    public void messageAfterALeftReplyIsNoReply() {
        app.signIn();
        app.launch(GoodsListActivity.class);
        app.click(app.waitForText(GOODS));
        Activity detail = app.followNext();
        TextView title = detail.findViewById(R.id.tv_goods_title);
        app.waitUntil("the goods title", () -> GOODS.equals(title.getText().toString()));
        app.waitForAnswers();
        ImageView picture = (ImageView) ((ViewGroup) detail.findViewById(R.id.ll_img_list)).getChildAt(0);
        app.waitUntil("the goods picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        RecyclerView list = detail.findViewById(R.id.rv_view);
        // swiped up to the message, again while what loads late above it pushes it down
        app.waitUntil("the message on screen", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRule.findText(list, "请问还有吗？") != null;
        });
        // the row found may be laid out again after the swipe; its reply button is tapped once it stands shown
        app.waitUntil("the reply button shown", () -> app.inRow(list, "请问还有吗？", R.id.checkCommentCount).isShown());
        app.click(app.inRow(list, "请问还有吗？", R.id.checkCommentCount));
        app.click(detail.findViewById(R.id.btn_message));
        ((EditText) detail.findViewById(R.id.et_reply)).setText("还有配套的习题册吗？");
        app.click(detail.findViewById(R.id.btn_submit));
        app.waitUntil("the message listed", () -> AppRule.findText(list, "还有配套的习题册吗？") != null);
        assertEquals("还有配套的习题册吗？", AppRule.findText(list, "还有配套的习题册吗？").getText().toString());
    }

    /** K6: checkout needs a delivery address, then a payment choice; a cancelled Alipay payment leaves the order unpaid. */
    @Test
    public void checkoutChecksAddressAndPaymentAndKeepsCancelledOrderUnpaid() {
        app.signIn();
        Activity noAddress = checkout();
        app.waitForText(GOODS);
        app.click(noAddress.findViewById(R.id.btn_comfirm));
        app.waitForToast("请填写收货地址");

        app.signIn(BUYER, BUYER_PASSWORD);
        Activity order = checkout();
        app.waitUntil("the buyer's address", () -> ((TextView) order.findViewById(R.id.tv_address)).getText().toString()
                .equals("陈同学 13800138004 北京市北京市海淀区学院路1号"));
        app.click(order.findViewById(R.id.btn_comfirm));
        app.waitForToast("请选择支付方式");
        app.click(order.findViewById(R.id.rb_alipay));
        app.click(order.findViewById(R.id.btn_comfirm));
        app.waitForToast("支付失败");
        assertEquals(1, app.server().orderIds().size());
        assertEquals(false, order.isFinishing());
    }

    /** K6/K8: the address row picks one of the user's addresses from the address list. */
    @Test
    public void checkoutTakesAddressPickedFromTheList() {
        app.signIn(BUYER, BUYER_PASSWORD);
        Activity order = checkout();
        TextView address = order.findViewById(R.id.tv_address);
        app.waitUntil("the buyer's address", () -> address.getText().length() > 0);
        app.click(address);
        Activity list = app.followNext();
        assertEquals(ManageAddressActivity.class, list.getClass());
        View rows = list.getWindow().getDecorView();
        app.waitUntil("the address list", () -> AppRule.findText(rows, "学院路1号") != null);
        app.clickItem(AppRule.findText(rows, "学院路1号"));
        app.waitUntil("the list to close", list::isFinishing);
        assertEquals("陈同学 13800138004 北京市北京市海淀区学院路1号", address.getText().toString());
    }

    /** The buyer checks goods 1 out by Alipay, and the provider confirms the payment (the test's markPaid). */
    private void buyGoodsAndPay() {
        app.signIn(BUYER, BUYER_PASSWORD);
        Activity order = checkout();
        app.waitUntil("the buyer's address", () -> ((TextView) order.findViewById(R.id.tv_address)).length() > 0);
        app.click(order.findViewById(R.id.rb_alipay));
        PayTask.setResultStatusForTest("9000");
        try {
            app.click(order.findViewById(R.id.btn_comfirm));
            assertEquals(true, app.server().markPaid(app.awaitOrder()));
            app.waitForToast("支付成功");
        } finally {
            PayTask.setResultStatusForTest(null);
        }
    }

    /** K6, paid: once the provider confirms the order, the payment result shows the goods. */
    @Test
    public void paidGoodsOrderShowsPaymentResult() {
        buyGoodsAndPay();
        Activity result = app.followNext();
        assertEquals(PaymentSuecssltActivity.class, result.getClass());
        assertEquals(GOODS, ((TextView) result.findViewById(R.id.tv_exam_name)).getText().toString());
        assertEquals("确认", ((TextView) result.findViewById(R.id.btn_seek_buy)).getText().toString());
    }

    /**
     * K7: a paid order shows in the buyer's bought goods, leads to its order detail, and shows in the seller's sold goods
     * with the stock it left.
     */
    @Test
    public void paidOrderShowsInBoughtAndSoldGoods() {
        buyGoodsAndPay();
        Activity bought = app.launch(BoughtGoodsListActivity.class);
        app.waitUntil("the bought goods", () -> AppRule.findText(bought.getWindow().getDecorView(), GOODS) != null);
        app.click(AppRule.findText(bought.getWindow().getDecorView(), GOODS));
        Activity detail = app.followNext();
        app.click(app.waitForText("待发货"));
        Activity orderDetail = app.followNext();
        assertEquals(GoodsOrderDetailActivity.class, orderDetail.getClass());
        app.waitForText("陈同学  13800138004");
        app.waitForText("暂无物流信息");

        app.signIn("13800138002", "study456");
        Activity sold = app.launch(SoldGoodsActivity.class);
        app.waitUntil("the sold goods", () -> AppRule.findText(sold.getWindow().getDecorView(), GOODS) != null);
        // the one copy on sale is sold
        app.waitForTextDrawn("库存0");
    }

    /** K7: the seller ships the sold order from its row (courier, tracking number); the buyer's goods then show 已发货. */
    @Test
    public void sellerShipsASoldOrder() {
        buyGoodsAndPay();
        app.signIn("13800138002", "study456");
        Activity sold = app.launch(SoldGoodsActivity.class);
        app.waitUntil("the sold goods", () -> AppRule.findText(sold.getWindow().getDecorView(), GOODS) != null);
        app.click(AppRule.findText(sold.getWindow().getDecorView(), GOODS));
        Activity send = app.followNext();
        assertEquals(SendGoodsActivity.class, send.getClass());
        app.waitForText("陈同学  13800138004");
        app.waitForText("北京市北京市海淀区学院路1号");
        app.click(send.findViewById(R.id.tv_send_delivery));
        Activity couriers = app.followNext();
        app.click(app.waitForText("中通快递"));
        app.deliverResult(send, couriers);
        ((EditText) send.findViewById(R.id.et_send_logist_no)).setText("ZT20260001");
        app.click(send.findViewById(R.id.tv_send_submit));
        app.waitForToast("发货成功");
        app.waitUntil("the send screen to close", send::isFinishing);

        app.signIn(BUYER, BUYER_PASSWORD);
        View bought = app.launch(BoughtGoodsListActivity.class).getWindow().getDecorView();
        app.waitUntil("the bought goods", () -> AppRule.findText(bought, GOODS) != null);
        app.click(AppRule.findText(bought, GOODS));
        assertEquals(MerchandiseDetailActivity.class, app.followNext().getClass());
        app.waitForTextDrawn("已发货");
    }

    /** K7: the seller takes goods off the shelf from "my published goods" (after confirming); the market no longer lists them. */
    @Test
    public void sellerTakesGoodsOffTheMarket() {
        app.signIn("13800138002", "study456");
        Activity published = app.launch(PublishGoodsActivity.class);
        app.click(app.inRow(published.getWindow().getDecorView(), GOODS, R.id.tvPostClick3));
        app.click(app.waitForText("下架"));
        app.waitForText("您确定要下架商品吗？");
        app.click(app.waitForText("确定"));
        app.waitForToast("下架成功");

        assertGoneFromMarket();
    }

    /** The market lists the other seller's goods but no longer goods 1. */
    private void assertGoneFromMarket() {
        View market = app.launch(GoodsListActivity.class).getWindow().getDecorView();
        app.waitUntil("the market", () -> AppRule.findText(market, "考研政治笔记全套") != null);
        assertEquals(null, AppRule.findText(market, GOODS));
    }

    /**
     * K7: the seller deletes own goods from "my published goods" (after confirming); the list no longer shows them, and
     * the goods page, opened as an earlier link opens it, shows the failed load, not endless loading.
     */
    @Test
    public void sellerDeletesOwnGoods() {
        app.signIn("13800138002", "study456");
        Activity published = app.launch(PublishGoodsActivity.class);
        app.click(app.inRow(published.getWindow().getDecorView(), GOODS, R.id.tvPostClick3));
        app.click(app.waitForText("删除"));
        app.waitForText("您确定要删除该商品吗？");
        app.click(app.waitForText("确定"));
        app.waitForToast("删除商品成功");
        // the list shows its empty state over the rows it held
        app.waitUntil("the empty list", () -> AppRule.findText(published.getWindow().getDecorView(), "暂无内容") != null);
        app.launch(new Intent(app.app(), MerchandiseDetailActivity.class).putExtra("goods_id", "1"));
        app.waitForText("数据加载失败");
        assertGoneFromMarket();
    }
}
