/*
 * Fetches a comment's replies in the background, stores them on the item, then sends message 1 to
 * the item's handler.
 */
package belneria.ui;

import belneria.network.CommentReplyApi;

//获取评论回复列表的线程类。
class FetchThread extends Thread{
	final RefreshClickListener parent;
	FetchThread(RefreshClickListener parent){
		this.parent=parent;
	}
	
	@Override
	public void run(){
		parent.item.replyList=CommentReplyApi.getCommentReplies(
				parent.item.comment.getid(),
				parent.item.comment.getptjobid());
		parent.item.handler.sendEmptyMessage(1);
	}
}
