/*
 * Gson TypeToken subclass capturing Ptjobmodel for getJobById's reply parsing.
 */
package belneria.network;

import belneria.model.Ptjobmodel;

import com.google.gson.reflect.TypeToken;

class JobDetailType extends TypeToken<Ptjobmodel> {}
