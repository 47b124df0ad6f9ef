package com.torvodor.app.types;

/** A consent's answer as stored in preferences. */
public enum ConsentStatus {
    NOT_SET,
    EMPTY,
    ACCEPTED,
    DECLINED
}
