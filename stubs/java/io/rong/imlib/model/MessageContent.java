// Stand-in for the Rong IM message body base class; message types registered with RongIM extend it.
package io.rong.imlib.model;

public abstract class MessageContent {
}
