package com.cybevel.cloudinstitute.ui.activity;

/**
 * 分享有奖 from the "me" tab: the invite page with its share buttons, as InviteShareActivity
 * shows it.
 */
public class SharePrizeActivity extends InviteShareActivity {
}
