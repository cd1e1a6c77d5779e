package com.cybevel.cloudinstitute.ui.activity;

/**
 * 账号管理：the account settings screen, the same screen as KBMemberInfoActivity (which already
 * reports itself as "MemberInfoActivity").
 */
public class MemberInfoActivity extends KBMemberInfoActivity {
}
