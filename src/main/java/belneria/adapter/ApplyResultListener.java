/*
 * On a comment submit, ignores the text, score and extra, and tells the adapter's listener,
 * reached through the ApplyJobListener chain, that the apply happened.
 */
package belneria.adapter;

import belneria.ui.CommentDialog;

/**
 * 评价提交监听器
 */
class ApplyResultListener implements CommentDialog.OnCommentSubmitListener {
    final ApplyJobListener owner;

    @Override
    public void onSubmit(String text, float score, String extra) {
        owner.owner.adapter.listener.onApply();
    }

    ApplyResultListener(ApplyJobListener applyJob) {
        this.owner = applyJob;
    }
}
