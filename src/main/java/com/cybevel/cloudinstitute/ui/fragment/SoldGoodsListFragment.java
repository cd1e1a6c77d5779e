/*
 * Shows the current user's published goods for one status and lets the user delete a row or switch
 * its listing state. A row action from PublishChildAdapter calls onGoodsAction, which stores the
 * row and mode in selectedGoods and isGroundingMode and opens a bottom popup whose clicks come
 * back to onClick. From there, delete and undercarriage first ask for confirmation, while
 * grounding starts at once. Each operation shows a loading dialog and calls GoodsOperationModel
 * with this fragment as the listener. Every result callback closes that dialog, shows a toast and
 * closes the popup, and the success callbacks also refresh the list. A GoodsListRefreshEvent also
 * refreshes it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PublishChildAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.MyPublishGoodsPopupWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.common.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 切换已售订单数据列表的fg
 */

public class SoldGoodsListFragment extends BaseListFragment<SoldGoodsData, SoldGoodsData.GoodsBean.ListBean>
        implements PublishChildAdapter.OnGoodsActionListener, GoodsOperationModel.DeleteGoodsListener,
        GoodsOperationModel.GroundingGoodsListener, GoodsOperationModel.UnderCarriageListener {

    /**
     * Sent as the status parameter; read from the bundle newInstance builds, defaulting to 0.
     */
    private int status;
    private GoodsOperationModel operationModel;
    private MyPublishGoodsPopupWindow popupWindow;
    /**
     * true when the popup was opened for grounding and false for undercarriage; it picks the
     * tv_putaway branch in onClick.
     */
    private boolean isGroundingMode;
    /**
     * The row the popup belongs to, set by onGoodsAction just before the popup is shown and passed
     * to whichever operation onClick chooses.
     */
    private SoldGoodsData.GoodsBean.ListBean selectedGoods;
    /**
     * Replaced on each operation and closed by dismissProgress in every result callback.
     */
    private LoadingDialog progressDialog;

    private void confirmUndercarriage(final SoldGoodsData.GoodsBean.ListBean listBean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您确定要下架商品吗？");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The loading dialog opens only after confirmation and stays until
                // underCarriageSuccess or underCarriageFailure calls dismissProgress.
                progressDialog = DialogFactory.createLoadingDialog(context, "正在下架商品...");
                progressDialog.show();

                int goodsId = listBean.getId();
                operationModel.undercarriage(goodsId, SoldGoodsListFragment.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void confirmDelete(final SoldGoodsData.GoodsBean.ListBean bean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("您确定要删除该商品吗？");
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                progressDialog = DialogFactory.createLoadingDialog(context, "正在删除该商品...");
                progressDialog.show();
                // The result arrives in deleteGoodsSuccess or deleteGoodsFailure.
                operationModel.deleteGoods(bean.getId(), SoldGoodsListFragment.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void confirmGrounding(final SoldGoodsData.GoodsBean.ListBean bean) {
        // Grounding has no confirmation dialog: a null row returns before any dialog is shown, and
        // any other row starts the request immediately.
        if (bean == null) {
            return;
        }

        int goodsId = bean.getId();
        progressDialog = DialogFactory.createLoadingDialog(context, "正在上架该商品...");
        progressDialog.show();

        operationModel.groundingGoods(goodsId, this);
    }

    private void dismissProgress() {
        // Does nothing when no loading dialog was created or it is already closed.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        operationModel = new GoodsOperationModel();
        status = getArguments().getInt("status", 0);
        PublishChildAdapter adapter = new PublishChildAdapter(context, R.layout.item_publish_goods_list, getDataList());
        // Row actions from the adapter arrive in onGoodsAction through this listener.
        adapter.setActionListener(this);
        setAdapter(adapter);
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.myPublishGoods;
    }

    @Override
    public List<SoldGoodsData.GoodsBean.ListBean> parseList(
            SoldGoodsData data) {
        return data.getGoods().getList();
    }

    @Override
    public SoldGoodsData parseResponse(String s) {
        return GsonProvider.getGson().fromJson(s, SoldGoodsData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("status", String.valueOf(status));
        return params;
    }

    @Override
    public boolean[] checkResponse(SoldGoodsData data) {
        // The first element is true for a non-null body with code 1 or 20002, and the second is
        // true for a non-null body with no goods section. For example, code 1 with goods null
        // gives {true, true}, and a null body gives {false, false}.
        return new boolean[]{ (data != null && (data.getCode() == 1 || data.getCode() == 20002)),
                data != null && data.getGoods() == null };

    }

    /**
     * 显示修改弹窗
     * @param listBean
     */
    @Override
    public void onGoodsAction(SoldGoodsData.GoodsBean.ListBean listBean, boolean isGrounding) {
        isGroundingMode = isGrounding;
        selectedGoods = listBean;
        // A new popup is built for each action, with this fragment as its click handler, so its
        // buttons end up in onClick.
        popupWindow = new MyPublishGoodsPopupWindow((Activity) context, this, isGrounding);
        popupWindow.showAtLocation(getRecyclerView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every view; only the popup's ids are handled below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel only closes the popup; selectedGoods keeps the previous row.
                popupWindow.dismiss();
                return;
            case R.id.tv_delete:
                // 弹出删除对话框
                popupWindow.dismiss();
                confirmDelete(selectedGoods);
                break;
            case R.id.tv_putaway:
                // 上架或者下架
                popupWindow.dismiss();
                // Grounding starts immediately, while undercarriage asks for confirmation first.
                if (isGroundingMode) {
                    confirmGrounding(selectedGoods);
                } else {
                    confirmUndercarriage(selectedGoods);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void groundingGoodsSuccess() {
        dismissProgress();
        // Only the success callbacks reload the list; the failure callbacks just report and close.
        refresh(false);
        ToastUtil.showToast(context, "商品已成功上架");

        // 关闭弹窗
        popupWindow.dismiss();
    }

    @Override
    public void groundingGoodsFailure() {
        dismissProgress();
        ToastUtil.showToast(context, "商品上架失败，请重试！");

        popupWindow.dismiss();
    }

    @Override
    public void deleteGoodsSuccess(BaseCodeMsg codeMsg) {
        dismissProgress();
        ToastUtil.showToast(context, "删除商品成功");

        refresh(false);
        popupWindow.dismiss();
    }

    @Override
    public void deleteGoodsFailure(BaseCodeMsg codeMsg) {
        dismissProgress();

        if (codeMsg != null) {
            // Code 20001 shows the server's own message through showMessage; any other code or a
            // null result gets the fixed failure toast, and every branch closes the popup.
            if (codeMsg.getCode() == 20001) {
                ToastUtil.showMessage(context, codeMsg.getMsg());
                popupWindow.dismiss();
            } else {
                ToastUtil.showToast(context, "删除商品失败");
                popupWindow.dismiss();
            }
        } else {
            ToastUtil.showToast(context, "删除商品失败");
            popupWindow.dismiss();
        }
    }

    @Override
    public void underCarriageSuccess() {
        dismissProgress();
        refresh(false);
        ToastUtil.showToast(context, "下架成功");
        popupWindow.dismiss();
    }

    @Override
    public void underCarriageFailure() {
        dismissProgress();
        ToastUtil.showToast(context, "下架失败");
        popupWindow.dismiss();
    }

    public static SoldGoodsListFragment newInstance(int status) {
        SoldGoodsListFragment fragment = new SoldGoodsListFragment();
        Bundle arg = new Bundle();
        arg.putInt("status", status);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Any GoodsListRefreshEvent posted between onViewCreated and onDestroyView reloads this list.
     */
    public void onEventMainThread(GoodsListRefreshEvent event) {
        if (event == null) {
            return;
        }
        refresh(false);
    }
}
