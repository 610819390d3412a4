/*
 * Subclasses TypeToken to capture List<tclass>, so that Gson can read the ad extras JSON as typed
 * key/value entries.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TclassListTypeToken extends TypeToken<List<tclass>> {
	final JobItemShowHandler owner;

	TclassListTypeToken(JobItemShowHandler owner) {
		this.owner = owner;
	}
}
