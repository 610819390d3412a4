/*
 * Decodes a QR code from the photo at activity.photoPath and reports to resultHandler: what 200
 * carries the parsed text, and what 300 means no code was found. The progress dialog is dismissed
 * afterwards.
 */
package com.belneria.jianzhi;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Message;

import belneria.qrcode.zxing.decode.QrCodeReader;
import belneria.qrcode.zxing.util.BitmapUtil;

import com.google.zxing.Result;

/*执行二维码扫描的任务*/ class QrDecodeTask implements Runnable{
	final CaptureActivity activity; 
	QrDecodeTask(CaptureActivity activity, ProgressDialog progressDialog){
		this.activity = activity;
		this.dialog = progressDialog;
	}
	private final ProgressDialog dialog;
	public void run() {
		Bitmap bitmap = BitmapUtil.loadBitmap(activity.photoPath);  
        QrCodeReader myQrCodeReader = new QrCodeReader(activity);  
        Result qrResult = myQrCodeReader.decode(bitmap);  
        if (qrResult != null) {  
            Message m = activity.resultHandler.obtainMessage(); 
            m.what = 200;
            // ResultParser sorts the raw text into a typed result, such as a link or plain text,
            // and toString gives its display form.
            m.obj = com.google.zxing.client.result.ResultParser.parseResult(qrResult).toString(); 
            activity.resultHandler.sendMessage(m);  
        } else {  
            Message m = activity.resultHandler.obtainMessage();  
            m.what = 300;
            activity.resultHandler.sendMessage(m);  
        }  
        // Runs after either message is sent, so the dialog closes on success and on failure alike.
        dialog.dismiss();
	}
}
