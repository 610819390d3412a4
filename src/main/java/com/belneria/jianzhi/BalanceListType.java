/*
 * Captures the generic type List<balancemodel> so Gson can build a typed list; owner keeps the
 * creating callback.
 */
package com.belneria.jianzhi;

import belneria.model.balancemodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BalanceListType extends TypeToken<List<balancemodel>>{  
	final BalanceListCallback owner;
	BalanceListType(BalanceListCallback owner){
		this.owner = owner;
	}
}
