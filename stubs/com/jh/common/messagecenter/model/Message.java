// Stand-in for the maker's message-center message.
package com.jh.common.messagecenter.model;

public class Message {
    private String content;

    @Override
    public String toString() {
        return "Message{content=" + content + "}";
    }
}
