/*
 * Gson type token for the joblist list from JobRequests.getMyCollection.
 */
package belneria.network;

import belneria.model.joblist;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class JobCollectionListType extends TypeToken<List<joblist>> {}
