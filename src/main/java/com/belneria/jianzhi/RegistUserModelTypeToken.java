package com.belneria.jianzhi;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

/** Type token helper for deserializing usermodel from JSON. */
class RegistUserModelTypeToken extends TypeToken<usermodel> {
    final RegistResponseCallback owner;

    RegistUserModelTypeToken(RegistResponseCallback owner) {
        this.owner = owner;
    }
}
