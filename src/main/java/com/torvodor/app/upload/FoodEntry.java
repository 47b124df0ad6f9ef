package com.torvodor.app.upload;

import com.torvodor.app.types.FoodType;

import org.joda.time.DateTime;

/**
 * One meal in the upload's measurement log; gramsCarbs is null when no amount was given.
 */
public class FoodEntry {
    public final int recordNumber;
    public final DateTime timestamp;
    public final FoodType foodType;
    public final Double gramsCarbs;

    public FoodEntry(int recordNumber, DateTime timestamp, FoodType foodType, Double gramsCarbs) {
        this.recordNumber = recordNumber;
        this.timestamp = timestamp;
        this.foodType = foodType;
        this.gramsCarbs = gramsCarbs;
    }
}
