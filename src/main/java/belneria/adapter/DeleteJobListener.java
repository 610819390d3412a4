/*
 * Deletes the job at a row position. The job id is read first and the server request starts on a
 * DeleteJobThread; then the row is removed locally and the list is refreshed without waiting for
 * the result.
 */
package belneria.adapter;

import android.app.Dialog;

import belneria.DialogAction;

/**
 * 删除任务监听器
 */
class DeleteJobListener implements DialogAction {
    private final int position;
    final ActionClickListener owner;

    @Override
    public void accept(Dialog dialog) {
        int jobId = owner.adapter.jobs.get(position).getid();
        new DeleteJobThread(this, jobId).start();
        owner.adapter.jobs.remove(position);
        owner.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    DeleteJobListener(ActionClickListener actionClickListener, int position) {
        this.owner = actionClickListener;
        this.position = position;
    }
}
