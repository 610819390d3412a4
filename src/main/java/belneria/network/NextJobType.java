/*
 * Gson TypeToken subclass capturing Ptjobmodel for getNextJobs reply parsing.
 */
package belneria.network;

import belneria.model.Ptjobmodel;

import com.google.gson.reflect.TypeToken;

class NextJobType extends TypeToken<Ptjobmodel> {}
