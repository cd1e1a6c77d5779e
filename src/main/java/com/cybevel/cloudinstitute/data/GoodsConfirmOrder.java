/*
 * Order confirmation response extending BaseCodeMsg that pairs a GoodsItemBean.Goods with a
 * UserAddressBean.UserAddress.
 */
package com.cybevel.cloudinstitute.data;

public class GoodsConfirmOrder extends BaseCodeMsg {

    private GoodsItemBean.Goods goods;
    private UserAddressBean.UserAddress user_address;

    public GoodsItemBean.Goods getGoods() {
        return goods;
    }

    public UserAddressBean.UserAddress getUser_address() {
        return user_address;
    }

    /**
     * The only setter in this class, so the address can be replaced after receipt while the goods
     * stay as received.
     */
    public void setUser_address(UserAddressBean.UserAddress user_address) {
        this.user_address = user_address;
    }
}
