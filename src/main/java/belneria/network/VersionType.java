/*
 * Gson type token for the tclass.cvision parsed by MiscApi.checkVersion.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class VersionType extends TypeToken<tclass.cvision> {}
