/*
 * Gson TypeToken for tclass.msgcode that keeps a RegistResponseCallback reference and has no
 * behaviour of its own.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

/** Type token helper for deserializing tclass.msgcode. */
class RegistMsgCodeTypeToken extends TypeToken<tclass.msgcode> {
    final RegistResponseCallback owner;

    RegistMsgCodeTypeToken(RegistResponseCallback owner) {
        this.owner = owner;
    }
}
