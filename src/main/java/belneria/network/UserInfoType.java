/*
 * Gson type token for usermodel, used by getUserResume.
 */
package belneria.network;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

class UserInfoType extends TypeToken<usermodel> {
}
