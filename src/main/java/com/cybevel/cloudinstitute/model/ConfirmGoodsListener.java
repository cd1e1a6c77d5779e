package com.cybevel.cloudinstitute.model;

/**
 * Told how confirming the receipt of goods (GoodsOperationModel.confirmGoods) ended.
 */
public interface ConfirmGoodsListener {
    void confirmGoodsSuccess();

    void confirmGoodsFailure();
}
