package com.cybevel.cloudinstitute.data;

public class GoodsDetailData extends BaseCodeMsg {
}
