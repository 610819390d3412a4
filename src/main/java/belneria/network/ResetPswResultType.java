/*
 * Gson type token for tclass.msgcode, used by resetPassword.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class ResetPswResultType extends TypeToken<tclass.msgcode> {
}
