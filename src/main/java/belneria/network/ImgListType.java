/*
 * Gson type token for the tclass.imgclass list in MiscApi.getImgCodes.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImgListType extends TypeToken<List<tclass.imgclass>> {}
