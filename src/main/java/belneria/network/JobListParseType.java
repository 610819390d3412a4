/*
 * Captures List<joblist> at runtime so parseJobList gets joblist elements.
 */
package belneria.network;

import belneria.model.joblist;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class JobListParseType extends TypeToken<List<joblist>> {}
