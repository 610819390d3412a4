/*
 * Opens a one-item menu ("recognize QR code") when the QR image is long-pressed. The menu's
 * selection is passed to QrDialogListener together with the image.
 */
package com.belneria.jianzhi;

import android.view.View;
import android.widget.ImageView;

import belneria.dialog.ListDialog;

class QrLongClickListener implements View.OnLongClickListener {
    private final ImageView imageView;
    final MissionStart start;

    QrLongClickListener(MissionStart start, ImageView imageView) {
        this.start = start;
        this.imageView = imageView;
    }

    @Override
    public boolean onLongClick(View view) {
        ListDialog dialog = new ListDialog(start.context);
        dialog.showItems(new String[]{"识别二维码"});
        dialog.setItemListener(new QrDialogListener(this, imageView));
        dialog.show();
        // Sizing comes after show(), once the dialog's window exists.
        dialog.fitWidthToDisplay(start);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
