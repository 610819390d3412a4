/*
 * Clears one image slot. It resets the picture to the add icon, removes the file stored under the
 * id held in the image view's tag, and hides the tapped remove control.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.ImageView;

import com.jianzhiku.jianzhi.R;

class RemoveImageClickListener implements View.OnClickListener {
    final MissionStart activity;
    private final int index;

    RemoveImageClickListener(MissionStart activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = (ImageView) activity.imageViews.get(index);
        imageView.setImageResource(R.drawable.icon_add_picture);
        // The tag must hold an integer string, or parseInt throws.
        int imageId = Integer.parseInt(imageView.getTag().toString());
        if (activity.imageFiles.containsKey(imageId)) {
            activity.imageFiles.remove(Integer.valueOf(imageId));
        }
        v.setVisibility(View.GONE);
    }
}
