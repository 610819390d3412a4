/*
 * Gson type token for the commentreply list in CommentReplyApi.getCommentReplies.
 */
package belneria.network;

import belneria.model.commentreply;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentReplyListType extends TypeToken<List<commentreply>> {}
