package com.belneria.jianzhi;

import android.view.View;
import android.widget.Toast;

class AddImageClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final boolean flag;
    private final int level;

    AddImageClickListener(MissionStart activity, boolean flag, int level) {
        this.activity = activity;
        this.flag = flag;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        if (activity.imageFiles.size() >= 5) {
            Toast.makeText(activity.context, "最多上传5张图片", Toast.LENGTH_SHORT).show();
        } else {
            activity.currentIndex = level;
            activity.showPhotoDialog();
        }
    }
}
