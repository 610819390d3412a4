package belneria.ui;

import belneria.network.CommentReplyApi;

/**
 * 取回一条评论的全部回复
 */
class FetchCommentsThread extends Thread {
	final MyPingLun owner;

	FetchCommentsThread(MyPingLun owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The job is sent when the block has one; the comment id alone names the replies.
		int ptjobid = owner.job != null ? owner.job.getid() : 0;
		owner.replies = CommentReplyApi.getCommentReplies(owner.pinglunId, ptjobid);
		owner.handler.sendEmptyMessage(0);
	}
}
