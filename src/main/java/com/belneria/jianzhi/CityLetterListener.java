/*
 * Creates CityActivity's inner LetterSelectedListener for a given activity. activity.super()
 * supplies the enclosing instance that an inner superclass needs.
 */
package com.belneria.jianzhi;

class CityLetterListener extends CityActivity.LetterSelectedListener {
	final CityActivity activity;

	CityLetterListener(CityActivity activity) {
		activity.super();
		this.activity = activity;
	}
}
