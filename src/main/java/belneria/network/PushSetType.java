/*
 * Gson TypeToken subclass capturing pushsetmodel for parsePushSet's parsing.
 */
package belneria.network;

import belneria.model.pushsetmodel;

import com.google.gson.reflect.TypeToken;

class PushSetType extends TypeToken<pushsetmodel> {}
