package com.belneria.jianzhi;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

/** Type token helper for deserializing usermodel from JSON. */
class UserModelTypeToken2 extends TypeToken<usermodel> {
    final RegistResponseCallback owner;

    UserModelTypeToken2(RegistResponseCallback owner) {
        this.owner = owner;
    }
}
