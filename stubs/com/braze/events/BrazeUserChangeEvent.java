package com.braze.events;

/** Stand-in for Braze's event that the current user changed (not in the served SDK version). */
public final class BrazeUserChangeEvent {
    public final String previousUserId;
    public final String currentUserId;

    public BrazeUserChangeEvent(String previousUserId, String currentUserId) {
        this.previousUserId = previousUserId;
        this.currentUserId = currentUserId;
    }
}
