package com.cybevel.cloudinstitute.jobs.k;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.testing.AppRule;
import com.cybevel.cloudinstitute.ui.activity.BalanceMerchandiseActivity;
import com.cybevel.cloudinstitute.ui.activity.BoughtGoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.ui.activity.SoldGoodsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the shop jobs rest on: sign-in first, empty lists, goods that are gone. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {
    @Rule
    public final AppRule app = new AppRule();

    /** Publishing goods needs a signed-in user: the market's publish button opens the sign-in screen. */
    @Test
    public void publishingGoodsAsksSignedOutUserToSignIn() {
        Activity market = app.launch(GoodsListActivity.class);
        app.waitForText(GoodsJobsTest.GOODS);
        app.click(market.findViewById(R.id.fb_goods));
        assertEquals(SigInActivity.class, app.followNext().getClass());
    }

    /** A user who has bought and sold nothing sees the lists' own empty texts. */
    @Test
    public void boughtAndSoldListsSayWhenEmpty() {
        app.signIn();
        app.launch(BoughtGoodsListActivity.class);
        app.waitForText("暂无买到的商品");
        app.launch(SoldGoodsActivity.class);
        app.waitForText("暂无卖出的商品");
    }

    /** Checking out goods the server no longer has (20004) shows no order and no confirm button. */
    @Test
    public void checkoutOfMissingGoodsShowsNothingToPay() {
        app.signIn();
        Activity checkout = app.launch(new Intent(app.app(), BalanceMerchandiseActivity.class).putExtra("goods_id", "999"));
        app.waitForText("暂无数据");
        assertEquals(View.GONE, checkout.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.scrollView).getVisibility());
    }
}
