/*
 * Decodes a QR code from the bitmap shown in an ImageView and opens the decoded text in a browser,
 * or shows a failure toast when no code is found. The image view must hold a BitmapDrawable,
 * because the drawable is cast before decoding.
 */
package com.belneria.jianzhi;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

class QrDecodeRunnable implements Runnable {
    final QrDialogListener owner;
    private final ImageView imageView;

    QrDecodeRunnable(QrDialogListener owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        belneria.util.QrDecoder decoder = new belneria.util.QrDecoder();
        com.google.zxing.Result result = decoder.decode(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        if (result == null) {
            // Runs on a worker thread, so a Looper is needed to show the Toast
            Looper.prepare();
            System.out.println("这不是二维码");
            Toast.makeText(owner.longClickListener.start, "识别失败，请确定是正确的二维码", Toast.LENGTH_SHORT).show();
            Looper.loop();
        } else {
            String url = decoder.parseText(result.toString());
            belneria.util.BrowserOpener browser = new belneria.util.BrowserOpener(owner.longClickListener.start.context);
            if (url.startsWith("http")) {
                browser.openUrl(url);
            } else {
                browser.openUrl("http://" + url);
            }
        }
    }
}
