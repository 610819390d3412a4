// Stand-in for the Rong IM kit conversation-list item passed to ConversationListBehaviorListener.
package io.rong.imkit.model;

public class UIConversation {
}
