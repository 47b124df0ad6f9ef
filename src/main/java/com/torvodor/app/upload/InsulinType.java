package com.torvodor.app.upload;

/**
 * Insulin kind of an uploaded dose: a note's fast or slow insulin. Uploaded by constant name.
 */
public enum InsulinType {
    RAPID_ACTING,
    LONG_ACTING
}
