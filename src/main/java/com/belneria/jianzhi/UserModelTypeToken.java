/*
 * Gson type token for usermodel, which RegBindingCallback uses to read the bound user from a
 * reply.
 */
package com.belneria.jianzhi;

import belneria.model.usermodel;

import com.google.gson.reflect.TypeToken;

class UserModelTypeToken extends TypeToken<usermodel>
{
	final RegBindingCallback owner;
	
	UserModelTypeToken(RegBindingCallback owner)
	{
		this.owner = owner;
	}
}
