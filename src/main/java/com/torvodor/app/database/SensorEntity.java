package com.torvodor.app.database;

/**
 * A sensor, by its record id.
 */
public class SensorEntity {
    public int id;
}
