/*
 * Gson type token for the joblist list from JobRequests.getApplyList.
 */
package belneria.network;

import belneria.model.joblist;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class JobApplyListType extends TypeToken<List<joblist>> {}
