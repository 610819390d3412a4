/*
 * Acts on the choice made in the photo source list dialog. Item 0 picks an existing image and item
 * 1 takes a new photo. Any other index is ignored and leaves the dialog open.
 */
package com.belneria.jianzhi;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoPickCallback implements belneria.dialog.ListDialog.ItemListener {
    final MissionStart activity;

    PhotoPickCallback(MissionStart activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Dialog dialog) {
        switch (index) {
            case 0:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 0 marks a gallery pick. The dialog is dismissed after the picker
                // starts.
                activity.startActivityForResult(intent, 0);
                dialog.dismiss();
                break;
            case 1:
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only when external storage is mounted is the camera told to write to
                // MissionStart.photoFileName. Otherwise the intent has no output file. Request
                // code 4 marks a camera result.
                if (MissionStart.isSdCardMounted()) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), MissionStart.photoFileName)));
                }
                activity.startActivityForResult(captureIntent, 4);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
