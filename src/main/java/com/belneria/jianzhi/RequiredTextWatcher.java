package com.belneria.jianzhi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one step input of MissionStart. For a required step it keeps whether the field holds
 * text; submitting checks the fields itself (MissionStart.onClick), so nothing else depends on it.
 */
class RequiredTextWatcher implements TextWatcher {

	final MissionStart activity;
	final boolean required;
	boolean filled = false;

	RequiredTextWatcher(MissionStart activity, boolean required) {
		this.activity = activity;
		this.required = required;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (required) {
			filled = editable.toString().length() > 0;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start,
			int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		
	}

}
