// Stand-in for the Rong IM conversation; only the type enum is used.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE }

    private Conversation() {
    }
}
