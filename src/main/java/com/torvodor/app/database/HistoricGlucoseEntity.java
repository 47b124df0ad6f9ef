package com.torvodor.app.database;

/**
 * A historic glucose reading, by its record id.
 */
public class HistoricGlucoseEntity {
    public int readingId;

    public HistoricGlucoseEntity(int readingId) {
        this.readingId = readingId;
    }
}
