package com.jianzhiku.jianzhi.activity;

import io.rong.imlib.model.MessageContent;

/**
 * 兼职库的位置消息，作为自定义消息类型注册到RongIM。
 */
public class JzkLBSMessage extends MessageContent {
}
