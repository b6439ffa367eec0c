package com.calrolix.cl_sdk;

/**
 * EventBus event; type 1 = unread state changed.
 */
public class EventMessage {
    private int type;
    private String msg;

    public EventMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }
}
