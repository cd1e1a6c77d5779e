/*
 * Reuses the publish form to edit an existing listing. After the parent builds the form, onCreate
 * reads the goods id and, if it is positive, loads the goods detail. The detail callback fills the
 * title, description, price, stock and fee fields and the college and major choices. goodsId,
 * collegeName, majorName and the price edits are fields inherited from PostTradeActivity that this
 * class writes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.model.GoodsDetailModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

/**
 * 编辑资料：the publish form filled with one of the user's own goods ("goods_id" extra); saving
 * re-publishes it under the same id.
 */
public class EditGoodsDetailActivity extends PostTradeActivity implements GoodsDetailModel.LoadGoodsDetailListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which builds the form that the callback writes into. Without
        // the extra the id is 0, nothing is loaded and the form stays blank.
        goodsId = getIntent().getIntExtra("goods_id", 0);
        if (goodsId > 0) {
            showWaitDialog();
            new GoodsDetailModel().loadGoodsDetail(goodsId, this);
        }
    }

    @Override
    protected String getTopBarTitle() {
        return "编辑资料";
    }

    @Override
    public void loadGoodsDetailSuccess(GoodsDetailData response) {
        hideWaitDialog();
        GoodsDetailData.GoodsBean goods = response.getGoods();
        // A response without goods leaves the form unchanged; the dialog has already been hidden.
        if (goods == null) {
            return;
        }
        binding.editTitle.setText(goods.getTitle());
        binding.editDesc.setText(goods.getDesc());
        salePriceEdit.setText(String.valueOf(goods.getSale_price()));
        origPriceEdit.setText(String.valueOf(goods.getOrig_price()));
        stockEdit.setText(String.valueOf(goods.getStock()));
        transportFeeEdit.setText(String.valueOf(goods.getTransport_fee()));
        collegeName = goods.getCollege_name();
        majorName = goods.getProfessional();
        // An empty name keeps the label's current text, but the inherited field still takes the
        // empty value.
        if (!StringUtils2.isEmpty(collegeName)) {
            binding.tvCollegeName.setText(collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            binding.tvMajorName.setText(majorName);
        }
    }

    @Override
    public void loadGoodsDetailFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "获取信息失败,请检查网络!");
    }
}
