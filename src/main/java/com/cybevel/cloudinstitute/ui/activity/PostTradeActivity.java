/*
 * Form that publishes a goods item. onCreate inflates the price, stock and postage inputs and
 * registers on EventBus, so the school and major picked in the chooser flow come back through
 * onEventMainThread into collegeName and majorName. publish checks the required fields, packs them
 * with goodsId into a GoodsDataDeliver and hands it to PublishGoodsModel. The success callback
 * posts GoodsListRefreshEvent and closes the screen; the failure callback shows the returned
 * message. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.databinding.PublishQuestionBinding;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.model.PublishGoodsModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 发布资料：the form that puts a goods item (study material) on the market: title, description,
 * prices, stock, postage, and the school and major it is for. Subclasses edit an existing item
 * by setting goodsId.
 */
public class PostTradeActivity extends DataBindingBaseActivity<PublishQuestionBinding>
        implements PublishGoodsModel.PublishGoodsListener {

    /** 0 publishes a new item; an id re-publishes that item. */
    protected int goodsId;
    /**
     * These four inputs live in the extra layout inflated in onCreate, not in the binding, so they
     * are looked up by id there.
     */
    protected EditText salePriceEdit;
    protected EditText origPriceEdit;
    protected EditText stockEdit;
    protected EditText transportFeeEdit;
    /**
     * Null until a choice event arrives, and sent as null if the user never picks.
     */
    protected String collegeName;
    protected String majorName;
    private PublishGoodsModel publishModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any chooser can post back, so the college/major event is received.
        EventBus.getDefault().register(this);
        setTitle(getTopBarTitle());
        publishModel = new PublishGoodsModel(this);
        // With attachToRoot true, inflate returns the container itself, and the lookups below
        // search inside it.
        View input = getLayoutInflater().inflate(R.layout.activity_post_trade_input,
                (ViewGroup) binding.postTradeInput.getRoot(), true);
        salePriceEdit = (EditText) input.findViewById(R.id.et_trade_sale_price);
        origPriceEdit = (EditText) input.findViewById(R.id.et_trade_orig_price);
        stockEdit = (EditText) input.findViewById(R.id.et_trade_stock);
        transportFeeEdit = (EditText) input.findViewById(R.id.et_trade_transport_fee);
        // The activity is its own click listener; onClick sorts the taps by view id.
        binding.relSchool.setOnClickListener(this);
        binding.tvCollegeName.setOnClickListener(this);
        binding.tvPublish.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops the bus from holding and calling a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected String getTopBarTitle() {
        return "发布资料";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.relSchool || id == R.id.tvCollegeName) {
            // The school chooser goes on to the major chooser and posts both names back.
            Intent intent = new Intent(this, ChooseCollegeActivity.class);
            intent.putExtra("linkage", true);
            startActivity(intent);
        } else if (id == R.id.tv_publish) {
            publish();
        }
    }

    /**
     * The school and major picked in ChooseCollegeActivity / ChooseMajorActivity.
     */
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        // An empty name leaves the earlier choice and its label alone, so an event that carries
        // only a college does not clear the major.
        if (!StringUtils2.isEmpty(event.getCollegeName())) {
            collegeName = event.getCollegeName();
            binding.tvCollegeName.setText(collegeName);
        }
        if (!StringUtils2.isEmpty(event.getMajorName())) {
            majorName = event.getMajorName();
            binding.tvMajorName.setText(majorName);
        }
    }

    /**
     * Only title, description and sale price are required, checked in that order, and only the
     * first missing one is reported. Original price, stock and postage go out as typed, even when
     * empty.
     */
    private void publish() {
        String title = binding.editTitle.getText().toString().trim();
        String desc = binding.editDesc.getText().toString().trim();
        String salePrice = salePriceEdit.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty.
        if (StringUtils2.isEmpty(title)) {
            ToastUtil.show(this, "请填写标题");
            return;
        }
        if (StringUtils2.isEmpty(desc)) {
            ToastUtil.show(this, "请填写描述");
            return;
        }
        if (StringUtils2.isEmpty(salePrice)) {
            ToastUtil.show(this, "请填写售价");
            return;
        }
        GoodsDataDeliver deliver = new GoodsDataDeliver();
        // goodsId is 0 unless a subclass sets it.
        deliver.setId(goodsId);
        deliver.setTitle(title);
        deliver.setDesc(desc);
        deliver.setSale_price(salePrice);
        deliver.setOrig_price(origPriceEdit.getText().toString().trim());
        deliver.setStock(stockEdit.getText().toString().trim());
        deliver.setTransport_fee(transportFeeEdit.getText().toString().trim());
        deliver.setCollege_name(collegeName);
        deliver.setProfessional(majorName);
        // Each of the two callbacks hides this dialog.
        showWaitDialog("正在提交...");
        publishModel.publishGoods(deliver, this);
    }

    @Override
    public void publishGoodsSuccess(int goodsId) {
        hideWaitDialog();
        ToastUtil.show(this, "发布成功");
        EventBus.getDefault().post(new GoodsListRefreshEvent());
        finish();
    }

    @Override
    public void publishGoodsFailure(String prompt, String tip) {
        hideWaitDialog();
        // With prompt "A" and tip "B" the toast reads "A，B"; with an empty prompt it shows only
        // "B".
        ToastUtil.show(this, StringUtils2.isEmpty(prompt) ? tip : prompt + "，" + tip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_trade;
    }
}
