/*
 * Builds and broadcasts a launcher install-shortcut intent named after the app, with the launcher
 * drawable as icon and a target that opens StartActivity as a launcher MAIN entry.
 */
package com.belneria.jianzhi;

import android.content.Intent;

class CreateShortcutThread extends Thread{
	final StartActivity activity;
	CreateShortcutThread(StartActivity activity){this.activity = activity;}
	public void run() {
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutIntent.putExtra("android.intent.extra.shortcut.NAME",activity.getResources().getString(com.jianzhiku.jianzhi.R.string.app_name));
		shortcutIntent.putExtra("android.intent.extra.shortcut.ICON",Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), com.jianzhiku.jianzhi.R.drawable.ic_launcher));
		// Tells the launcher not to add a second shortcut when one with this name already exists.
		shortcutIntent.putExtra("duplicate", false);
		shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",Intent.ShortcutIconResource.fromContext(activity, com.jianzhiku.jianzhi.R.drawable.ic_launcher));
		Intent launchIntent = new Intent("android.intent.action.MAIN");
		// These flags and the launcher category make the shortcut start the app the way its
		// home-screen icon does.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.setClass(activity, StartActivity.class);
		shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
		activity.sendBroadcast(shortcutIntent);
	}
}
