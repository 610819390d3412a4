/*
 * Carries the List<Leader> type for Gson through a TypeToken subclass; the owner field is only
 * stored.
 */
package com.belneria.jianzhi;

import belneria.model.Leader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LeaderListTypeToken extends TypeToken<List<Leader>> {
    final LeaderListCallback owner;

    LeaderListTypeToken(LeaderListCallback owner) {
        this.owner = owner;
    }
}
