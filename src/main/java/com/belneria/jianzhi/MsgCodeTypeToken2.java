package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

/** Type token helper for deserializing tclass.msgcode. */
class MsgCodeTypeToken2 extends TypeToken<tclass.msgcode> {
    final RegistResponseCallback owner;

    MsgCodeTypeToken2(RegistResponseCallback owner) {
        this.owner = owner;
    }
}
