package com.cybevel.cloudinstitute.data;

public class SendGoodsInfo extends BaseCodeMsg {
}
