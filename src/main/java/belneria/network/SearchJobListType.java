/*
 * Captures List<joblist> at runtime for parsing searchJobs replies.
 */
package belneria.network;

import belneria.model.joblist;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchJobListType extends TypeToken<List<joblist>> {}
