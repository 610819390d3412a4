/*
 * Keeps a SincerityActivity but adds no message handling; runnables posted to it, for example with
 * postDelayed, still run.
 */
package com.belneria.jianzhi;

import android.os.Handler;

class SincerityHandler extends Handler{
	final SincerityActivity activity;
	SincerityHandler(SincerityActivity activity){this.activity = activity;}
}
