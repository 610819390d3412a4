/*
 * Gson type token for tclass.msgcode, used by identifyMobile.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class IdentifyResultType extends TypeToken<tclass.msgcode> {
}
