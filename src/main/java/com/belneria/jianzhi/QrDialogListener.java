/*
 * Handles the choice in the QR long-press menu. Choosing item 0 starts QR decoding of the image on
 * a new thread.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.widget.ImageView;

import belneria.dialog.ListDialog;

class QrDialogListener implements ListDialog.ItemListener {
    private final ImageView qrImage;
    final QrLongClickListener longClickListener;

    QrDialogListener(QrLongClickListener listener, ImageView imageView) {
        this.longClickListener = listener;
        this.qrImage = imageView;
    }

    @Override
    public void onItemSelected(int position, Dialog dialog) {
        if (position == 0) {
            // Decoding runs on its own thread so the UI thread is not blocked while the image is
            // read.
            new Thread(new QrDecodeRunnable(this, qrImage)).start();
        }
        // The dialog is dismissed for every choice, including ones that start nothing.
        dialog.dismiss();
    }
}
