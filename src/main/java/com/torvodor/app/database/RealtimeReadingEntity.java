package com.torvodor.app.database;

/**
 * A real-time glucose reading, by its record id.
 */
public class RealtimeReadingEntity {
    public int readingId;

    public RealtimeReadingEntity(int readingId) {
        this.readingId = readingId;
    }
}
