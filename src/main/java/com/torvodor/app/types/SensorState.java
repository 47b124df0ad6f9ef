package com.torvodor.app.types;

/** Where the selected sensor is in its life: none, warming up, ready, or ended. */
public enum SensorState {
    NONE,
    IN_WARMUP,
    READY,
    ENDED
}
