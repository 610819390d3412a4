/*
 * Subclassing TypeToken keeps List<ThirdListModel> available at runtime, so Gson can build that
 * list type.
 */
package com.belneria.jianzhi;

import belneria.model.ThirdListModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeJobListTypeToken extends TypeToken<List<ThirdListModel>> {

    final HomeJobListCallback listCallback;

    HomeJobListTypeToken(HomeJobListCallback listCallback) {
        this.listCallback = listCallback;
    }
}
