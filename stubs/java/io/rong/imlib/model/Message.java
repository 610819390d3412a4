// Stand-in for the Rong IM message: its type name and its body.
package io.rong.imlib.model;

public class Message {
    private String objectName;
    private MessageContent content;

    public Message() {
    }

    public Message(String objectName, MessageContent content) {
        this.objectName = objectName;
        this.content = content;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }
}
