/*
 * Gson TypeToken subclass capturing tclass.msgandcode for parseMsgAndCode.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class MsgAndCodeType extends TypeToken<tclass.msgandcode> {}
