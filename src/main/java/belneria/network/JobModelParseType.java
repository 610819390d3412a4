/*
 * Gson TypeToken subclass capturing Ptjobmodel for parseJob's JSON parsing.
 */
package belneria.network;

import belneria.model.Ptjobmodel;

import com.google.gson.reflect.TypeToken;

class JobModelParseType extends TypeToken<Ptjobmodel> {}
