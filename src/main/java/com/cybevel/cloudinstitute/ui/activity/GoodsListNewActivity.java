package com.cybevel.cloudinstitute.ui.activity;

/**
 * 商城：the goods market for categories other than 79. It is the same screen (and layout,
 * activity_goods_list_new) as GoodsListActivity.
 */
public class GoodsListNewActivity extends GoodsListActivity {
}
