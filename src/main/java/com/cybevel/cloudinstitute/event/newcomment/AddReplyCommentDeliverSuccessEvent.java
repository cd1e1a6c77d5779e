/*
 * Holds a KBCommentBean for a reply and a DeliverNoticeComment notice. Both are null after
 * construction because only the implicit default constructor exists, and each is filled through
 * its own setter.
 */
package com.cybevel.cloudinstitute.event.newcomment;

import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.KBCommentBean;

public class AddReplyCommentDeliverSuccessEvent {
	private KBCommentBean mReplySuccessData;
	private DeliverNoticeComment mDeliverNotice;

	public KBCommentBean getReplySuccessData() {
		return mReplySuccessData;
	}

	public void setReplySuccessData(KBCommentBean mReplySuccessData) {
		this.mReplySuccessData = mReplySuccessData;
	}

	public DeliverNoticeComment getmDeliverNotice() {
		return mDeliverNotice;
	}

	public void setmDeliverNotice(DeliverNoticeComment mDeliverNotice) {
		this.mDeliverNotice = mDeliverNotice;
	}
}
