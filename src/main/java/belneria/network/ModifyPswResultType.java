/*
 * Gson type token for tclass.msgcode, used by modifyPassword.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class ModifyPswResultType extends TypeToken<tclass.msgcode> {
}
