/*
 * Carries the List<Leader> type for Gson through a TypeToken subclass; the owner field is only
 * stored.
 */
package com.belneria.jianzhi;

import belneria.model.Leader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LeaderMoreTypeToken extends TypeToken<List<Leader>> {
    final LeaderMoreCallback owner;

    LeaderMoreTypeToken(LeaderMoreCallback owner) {
        this.owner = owner;
    }
}
