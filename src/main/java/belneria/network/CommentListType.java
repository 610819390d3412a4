/*
 * Gson type token letting MiscApi.getCommentList parse a pinglun list.
 */
package belneria.network;

import belneria.model.pinglun;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListType extends TypeToken<List<pinglun>> {}
