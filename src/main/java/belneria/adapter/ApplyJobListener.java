/*
 * Dismisses the confirmation dialog and opens a comment dialog for the job at a fixed row position
 * of the owner's adapter. A submit in that dialog goes to ApplyResultListener, which reports the
 * apply through the adapter's listener.
 */
package belneria.adapter;

import android.app.Dialog;

import belneria.DialogAction;
import belneria.ui.CommentDialog;

/**
 * 弹出评价对话框的监听器
 */
class ApplyJobListener implements DialogAction {
    private final int position;
    final ActionClickListener owner;

    @Override
    public void accept(Dialog dialog) {
        dialog.dismiss();
        CommentDialog commentDialog = new CommentDialog(owner.adapter.context, new ApplyResultListener(this), this.owner.adapter.jobs.get(position).getid());
        // Not cancelable, so the back key and taps outside do not close it.
        commentDialog.setCancelable(false);
        commentDialog.setJobId(owner.adapter.jobs.get(position).getid());
        commentDialog.markEdited();
        commentDialog.show();
    }

    ApplyJobListener(ActionClickListener actionClickListener, int position) {
        this.owner = actionClickListener;
        this.position = position;
    }
}
