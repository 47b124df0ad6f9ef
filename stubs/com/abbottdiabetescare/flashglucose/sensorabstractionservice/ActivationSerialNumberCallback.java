// Stand-in for the glucose sensor service SDK (not served by any registry): the callback it calls
// when a sensor's activation begins, with that sensor's serial number.
package com.abbottdiabetescare.flashglucose.sensorabstractionservice;

public interface ActivationSerialNumberCallback {
    void activateWorkflowBeginningFor(String serialNumber);
}
