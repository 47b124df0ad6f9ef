/*
 * Implements Analytics without sending anything. createEvent returns an event whose attribute
 * calls drop their values but return the same event so call chains still work. log writes only the
 * event type to the debug log.
 */
package com.torvodor.app.types;

import unnamed.AppLog;

/** Analytics where the country or a missing key turns it off: events and properties are only logged. */
public final class MockAnalytics implements Analytics {
    @Override
    public Event createEvent(String eventType) {
        return new Event() {
            @Override
            public Event putAttribute(String key, String value) {
                return this;
            }

            @Override
            public Event putAttribute(String key, Number value) {
                return this;
            }

            @Override
            public void log() {
                AppLog.debug("[Mock analytics] event %s", eventType);
            }
        };
    }

    /**
     * User ids and exceptions are dropped without any log line, unlike user properties below.
     */
    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setUserProperty(String key, String value) {
        AppLog.debug("[Mock analytics] %s = %s", key, value);
    }

    @Override
    public void passExceptionToSentry(Exception exception) {
    }
}
