package com.cybevel.cloudinstitute.data;

public class MissionListData extends BaseCodeMsg {
}
