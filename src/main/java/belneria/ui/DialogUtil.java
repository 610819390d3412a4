/*
 * A static helper that builds and shows a titled list dialog with an info icon and a cancel
 * button, and passes item taps to the given listener.
 */
package belneria.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import belneria.model.CitySortAreamodel;

/**
 * 列表对话框工具类
 */
public class DialogUtil {
	static String[] cityNames = null;
	static CitySortAreamodel cityModel = new CitySortAreamodel();
	
	//Dialog列表对话框
	public static void showListDialog(Context context, DialogInterface.OnClickListener listener, String[] items, String title, int width, int height){
        AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle(title)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setItems(items, listener)
        .setNegativeButton("取消", null)
        .create();
		dialog.show();
		// The size is applied after show(). A width of 0 keeps the dialog's default size, and
		// height is then ignored.
		if(width != 0)
			dialog.getWindow().setLayout(width, height);
	}
}
