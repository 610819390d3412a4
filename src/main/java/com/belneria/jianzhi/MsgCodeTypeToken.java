/*
 * Gson type token for tclass.msgcode, which RegBindingCallback uses to read the error code from a
 * reply.
 */
package com.belneria.jianzhi;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class MsgCodeTypeToken extends TypeToken<tclass.msgcode>
{
	final RegBindingCallback owner;
	
	MsgCodeTypeToken(RegBindingCallback owner)
	{
		this.owner = owner;
	}
	
	
}
