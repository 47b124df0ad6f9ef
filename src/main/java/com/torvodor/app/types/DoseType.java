package com.torvodor.app.types;

/**
 * The kind of insulin in a pen dose note.
 */
public enum DoseType {
    FAST_ACTING,
    SLOW_ACTING
}
