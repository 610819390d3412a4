/*
 * Gson type token for the ReliableJob list from JobRequests.getReliableJobs.
 */
package belneria.network;

import belneria.model.ReliableJob;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReliableJobListType extends TypeToken<List<ReliableJob>> {}
