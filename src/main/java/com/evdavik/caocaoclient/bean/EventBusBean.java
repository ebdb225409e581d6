package com.evdavik.caocaoclient.bean;

/**
 * EventBus message; source tells the receivers what happened.
 */
public class EventBusBean {
    private String source;

    public EventBusBean(String source) {
        this.source = source;
    }

    /**
     * Returns a new bean on every call, so no instance is shared.
     */
    public static EventBusBean getInstance(String source) {
        return new EventBusBean(source);
    }

    public String getSource() {
        return source;
    }
}
