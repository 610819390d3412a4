/*
 * Handles a tap on an image slot: if the activity already holds five image files, it shows a limit
 * toast; otherwise it opens the photo source dialog.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

class AddImageClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean required;
    private final int index;

    AddImageClickListener(MissionStart activity, boolean required, int index) {
        this.activity = activity;
        this.required = required;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // With five files stored, a sixth tap is refused.
        if (activity.imageFiles.size() >= 5) {
            Toast.makeText(activity.context, "最多上传5张图片", Toast.LENGTH_SHORT).show();
        } else {
            // The slot index is recorded before the dialog opens.
            activity.currentIndex = index;
            activity.showPhotoDialog();
        }
    }
}
