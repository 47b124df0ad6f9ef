// Stand-in for the glucose sensor service SDK (not served by any registry): a sensor and the
// user it belongs to.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public class Sensor {
    private final Object user;

    public Sensor(Object user) {
        this.user = user;
    }

    public Object getUser() {
        return user;
    }
}
