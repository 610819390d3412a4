/*
 * An extension provider for the chat input panel that adds no behaviour of its own.
 */
package com.jianzhiku.jianzhi.activity;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 聊天输入面板"+"里的联系人插件(商家版)。
 */
public class ContactsProvider extends InputProvider.ExtendProvider {
	public ContactsProvider(RongContext context) {
		super(context);
	}
}
