package com.torvodor.app.types;

/**
 * A consent answer as the backend receives it.
 */
public final class Consent {
    public final boolean accepted;
    public final ConsentType type;

    public Consent(boolean accepted, ConsentType type) {
        this.accepted = accepted;
        this.type = type;
    }
}
