/*
 * Closes the dialog, shows a long toast and opens the jobitemshow activity for the job at the
 * stored row position. It passes the job id, an empty title, scroll off and share on as extras.
 */
package belneria.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import belneria.DialogCallback;

import com.belneria.jianzhi.jobitemshow;

/**
 * 分享任务监听器
 */
class ShareJobListener implements DialogCallback {
    private final int position;
    final ActionClickListener owner;

    @Override
    public void accept(Dialog dialog) {
        dialog.dismiss();
        Toast.makeText(owner.adapter.context, "请先和商家进行联系", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        // The job is looked up by position when the dialog is confirmed, so the list must not have
        // been reordered since the dialog opened.
        intent.putExtra("id", owner.adapter.jobs.get(position).getid());
        intent.putExtra("title", "");
        intent.putExtra("scroll", false);
        intent.putExtra("share", true);
        intent.setClass(owner.adapter.context, jobitemshow.class);
        owner.adapter.context.startActivity(intent);
    }

    ShareJobListener(ActionClickListener actionClickListener, int position) {
        this.owner = actionClickListener;
        this.position = position;
    }
}
