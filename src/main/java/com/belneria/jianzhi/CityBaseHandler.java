package com.belneria.jianzhi;

class CityBaseHandler extends CityActivity.LetterSelectedListener {
	final CityActivity activity;

	CityBaseHandler(CityActivity activity) {
		// LetterSelectedListener is an inner class, so its constructor needs the enclosing
		// CityActivity, supplied by this qualified super call.
		activity.super();
		this.activity = activity;
	}
}
