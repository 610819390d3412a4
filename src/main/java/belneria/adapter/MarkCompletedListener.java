/*
 * On a comment submit, sets the status of the job at the stored row position in the owner's
 * adapter to 2. It does not refresh the list itself.
 */
package belneria.adapter;

import belneria.ui.CommentDialog;

/**
 * 评价提交后更新任务状态
 */
class MarkCompletedListener implements CommentDialog.OnCommentSubmitListener {
    private final int position;
    final ActionClickListener owner;

    @Override
    public void onSubmit(String text, float score, String extra) {
        this.owner.adapter.jobs.get(position).setstatus(2);
    }

    MarkCompletedListener(ActionClickListener actionClickListener, int position) {
        this.owner = actionClickListener;
        this.position = position;
    }
}
