package com.cybevel.cloudinstitute.data;

public class OneTreeItemParent {
}
