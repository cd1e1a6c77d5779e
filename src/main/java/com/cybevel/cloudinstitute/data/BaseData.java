package com.cybevel.cloudinstitute.data;

public class BaseData extends BaseCodeMsg {
}
