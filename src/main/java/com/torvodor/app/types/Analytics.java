package com.torvodor.app.types;

/** The analytics pipeline: events with attributes, the user id and user properties. */
public interface Analytics {
    Event createEvent(String eventType);

    void setUserId(String userId);

    void setUserProperty(String key, String value);

    void passExceptionToSentry(Exception exception);

    interface Event {
        Event putAttribute(String key, String value);

        Event putAttribute(String key, Number value);

        void log();
    }
}
