/*
 * Subclassing TypeToken keeps List<ThirdListModel> at runtime, so Gson parses the reply as that
 * list.
 */
package com.belneria.jianzhi;

import belneria.model.ThirdListModel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeJobRecommendTypeToken extends TypeToken<List<ThirdListModel>> {

    final HomeJobRecommendCallback listCallback;

    HomeJobRecommendTypeToken(HomeJobRecommendCallback listCallback) {
        this.listCallback = listCallback;
    }
}
