package com.torvodor.app.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.upload.connected.ConnectedDevicesEntry;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;

import unnamed.AppLog;

/**
 * Upload payload turned into a JSON tree by one shared Gson instance. Gson leaves out null fields
 * by default, so unset lists and settings are absent from the output.
 */
public final class UniversalUpload {

    /**
     * DateTime values are written with Joda's toString, which is ISO 8601. Insulin and food types
     * are written by constant name, so renaming a constant changes the uploaded text.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) UniversalUpload::serializeDateTime)
            .registerTypeAdapter(InsulinType.class, (JsonSerializer<InsulinType>) UniversalUpload::serializeInsulinType)
            .registerTypeAdapter(FoodType.class, (JsonSerializer<FoodType>) UniversalUpload::serializeFoodType)
            .create();

    @SerializedName("header")
    private final Header header = new Header();
    final UDO measurementLog = new UDO();

    /**
     * This is an ordinary field, so Gson includes it in the JSON as well.
     */
    public boolean forceUpload = false;

    /**
     * Every list starts as null. isEmpty and appendCurrentGlucoseEntries call methods on them
     * directly, so each list must be set before either is used.
     */
    public static class UDO {
        @SerializedName("capabilities")
        protected List<String> capabilities;
        /**
         * setDevice assigns the same Device object here and in the header, so it is serialized
         * twice.
         */
        protected Device device;
        protected List<GlucoseEntry> scheduledContinuousGlucoseEntries;
        protected List<GlucoseEntry> unscheduledContinuousGlucoseEntries;
        protected List<GlucoseEntry> bloodGlucoseEntries;
        protected List<KetoneEntry> ketoneEntries;
        protected List<InsulinEntry> insulinEntries;
        protected List<FoodEntry> foodEntries;
        protected List<GlucoseEntry> currentGlucoseEntries;
        protected List<GenericEntry> genericEntries;
    }

    public static class Header {

        @SerializedName("device")
        protected Device device;
    }

    @SerializedName("deviceSettings")
    private DeviceSettings deviceSettings;

    @SerializedName("connectedDevices")
    protected ConnectedDevicesEntry connectedDevicesEntry;

    /**
     * serialize insulin type
     *
     * @param insulinType   insulin type
     * @param typeOfSrc     type of the source
     * @param context       context
     * @return json element
     */
    public static JsonElement serializeInsulinType(InsulinType insulinType, Type typeOfSrc, JsonSerializationContext context) {
        return insulinTypeToJson(insulinType, typeOfSrc, context);
    }

    /**
     * serialize food type
     *
     * @param foodType  food type
     * @param typeOfSrc type of the source
     * @param context   context
     * @return json element
     */
    public static JsonElement serializeFoodType(FoodType foodType, Type typeOfSrc, JsonSerializationContext context) {
        return foodTypeToJson(foodType, typeOfSrc, context);
    }

    /**
     * serialize date time
     *
     * @param dateTime  date time
     * @param type      type
     * @param context   context
     * @return json element
     */
    public static JsonElement serializeDateTime(DateTime dateTime, Type type,
                                                JsonSerializationContext context) {
        return dateTimeToJson(dateTime, type, context);
    }

    /**
     * is not null and not empty
     *
     * @param universalUpload  universal upload
     * @return true if not null and not empty
     */
    public static boolean isNotNullAndNotEmpty(UniversalUpload universalUpload) {
        // forceUpload makes an empty upload count as sendable, while a null upload never does.
        if (universalUpload != null && (universalUpload.forceUpload || !universalUpload.isEmpty())) {
            AppLog.log("UniversalUpload contains data " +
                    (universalUpload.forceUpload ? "(forcing) " : "") +
                    (!universalUpload.isEmpty() ? "(not empty)" : ""));
            return true;
        }

        AppLog.log("UniversalUpload is " + (universalUpload == null ? "null" : "empty"));
        return false;
    }

    /**
     * date time to json
     *
     * @param dateTime  date time
     * @param type      type
     * @param context   context
     * @return json element
     */
    private static JsonElement dateTimeToJson(DateTime dateTime, Type type,
                                              JsonSerializationContext context) {
        return new JsonPrimitive(dateTime.toString());
    }

    /**
     * insulin type to json
     *
     * @param insulinType insulin type
     * @param type        type
     * @param context     context
     * @return json element
     */
    private static JsonElement insulinTypeToJson(InsulinType insulinType, Type type,
                                                 JsonSerializationContext context) {
        return new JsonPrimitive(insulinType.name());
    }

    /**
     * food type to json
     *
     * @param foodType food type
     * @param type     type
     * @param context  context
     * @return json element
     */
    private static JsonElement foodTypeToJson(FoodType foodType, Type type,
                                              JsonSerializationContext context) {
        return new JsonPrimitive(foodType.name());
    }

    /**
     * append current glucose entries
     *
     * @param currentGlucoseEntries current glucose entries
     */
    public void appendCurrentGlucoseEntries(List<GlucoseEntry> currentGlucoseEntries) {
        // Adds into the list the caller passed to setCurrentGlucoseEntries, which must therefore
        // be mutable. That caller's list is changed too, because the setters store references
        // without copying.
        this.measurementLog.currentGlucoseEntries.addAll(currentGlucoseEntries);
    }

    /**
     * connected device entry
     *
     * @return connected devices entry
     */
    public ConnectedDevicesEntry connectedDeviceEntry() {
        return this.connectedDevicesEntry;
    }

    /**
     * get blood glucose entries
     *
     * @return blood glucose entries
     */
    public List<GlucoseEntry> getBloodGlucoseEntries() {
        return this.measurementLog.bloodGlucoseEntries;
    }

    /**
     * get capabilities
     *
     * @return capabilities list
     */
    public List<String> getCapabilities() {
        return this.measurementLog.capabilities;
    }

    /**
     * get entries
     *
     * @return current glucose entries
     */
    public List<GlucoseEntry> getCurrentGlucoseEntries() {
        return this.measurementLog.currentGlucoseEntries;
    }

    /**
     * get device
     *
     * @return device
     */
    public Device getDevice() {
        return this.header.device;
    }

    /**
     * get device settings
     *
     * @return device settings
     */
    public DeviceSettings getDeviceSettings() {
        return this.deviceSettings;
    }

    /**
     * get food entries
     *
     * @return food entries
     */
    public List<FoodEntry> getFoodEntries() {
        return this.measurementLog.foodEntries;
    }

    /**
     * get generic UDO entries
     *
     * @return generic entries
     */
    public List<GenericEntry> getGenericEntries() {
        return this.measurementLog.genericEntries;
    }

    /**
     * get insulin entries
     *
     * @return insulin entries
     */
    public List<InsulinEntry> getInsulinEntries() {
        return this.measurementLog.insulinEntries;
    }

    /**
     * get ketone entries
     *
     * @return ketone entries
     */
    public List<KetoneEntry> getKetoneEntries() {
        return this.measurementLog.ketoneEntries;
    }

    /**
     * get scheduled continuous entries
     *
     * @return scheduled continuous entries
     */
    public List<GlucoseEntry> getScheduledContinuousGlucoseEntries() {
        return this.measurementLog.scheduledContinuousGlucoseEntries;
    }

    /**
     * get unscheduled continuous glucose entries
     *
     * @return unscheduled continuous glucose entries
     */
    public List<GlucoseEntry> getUnscheduledContinuousGlucoseEntries() {
        return this.measurementLog.unscheduledContinuousGlucoseEntries;
    }

    /**
     * is empty
     *
     * @return true if empty
     */
    public boolean isEmpty() {

        // Only the entry lists count. Capabilities, device, settings and connected devices do not
        // make an upload non-empty.
        return getScheduledContinuousGlucoseEntries().isEmpty()
                && getUnscheduledContinuousGlucoseEntries().isEmpty()
                && getBloodGlucoseEntries().isEmpty()
                && getKetoneEntries().isEmpty()
                && getInsulinEntries().isEmpty()
                && getFoodEntries().isEmpty()
                && getCurrentGlucoseEntries().isEmpty()
                && getGenericEntries().isEmpty();
    }

    /**
     * set blood glucose entries
     *
     * @param bloodGlucoseEntries blood glucose entries
     */
    public void setBloodGlucoseEntries(List<GlucoseEntry> bloodGlucoseEntries) {
        this.measurementLog.bloodGlucoseEntries = bloodGlucoseEntries;
    }

    /**
     * set capabilities
     *
     * @param capabilities capabilities
     */
    public void setCapabilities(List<String> capabilities) {
        this.measurementLog.capabilities = capabilities;
    }

    /**
     * set connected devices entry
     *
     * @param connectedDevicesEntry connected devices entry
     */
    public void setConnectedDevicesEntry(ConnectedDevicesEntry connectedDevicesEntry) {
        this.connectedDevicesEntry = connectedDevicesEntry;
    }

    /**
     * set current glucose entries
     *
     * @param currentGlucoseEntries current glucose entries
     */
    public void setCurrentGlucoseEntries(List<GlucoseEntry> currentGlucoseEntries) {
        this.measurementLog.currentGlucoseEntries = currentGlucoseEntries;
    }

    /**
     * set device
     *
     * @param device device
     */
    public void setDevice(Device device) {
        // Keeps the header device and the measurement log device identical.
        this.header.device = device;
        this.measurementLog.device = device;
    }

    /**
     * set device settings
     *
     * @param settings device settings
     */
    public void setDeviceSettings(DeviceSettings settings) {
        this.deviceSettings = settings;
    }

    /**
     * set food entries
     *
     * @param foodEntries food entries
     */
    public void setFoodEntries(List<FoodEntry> foodEntries) {
        this.measurementLog.foodEntries = foodEntries;
    }

    /**
     * set generic entries
     *
     * @param genericEntries generic entries
     */
    public void setGenericEntries(List<GenericEntry> genericEntries) {
        this.measurementLog.genericEntries = genericEntries;
    }

    /**
     * set insulin entries
     *
     * @param insulinEntries insulin entries
     */
    public void setInsulinEntries(List<InsulinEntry> insulinEntries) {
        this.measurementLog.insulinEntries = insulinEntries;
    }

    /**
     * set ketone entries
     *
     * @param ketoneEntries ketone entries
     */
    public void setKetoneEntries(List<KetoneEntry> ketoneEntries) {
        this.measurementLog.ketoneEntries = ketoneEntries;
    }

    /**
     * set scheduled continuous glucose entries
     *
     * @param scheduledContinuousGlucoseEntries scheduled continuous glucose entries
     */
    public void setScheduledContinuousGlucoseEntries(List<GlucoseEntry> scheduledContinuousGlucoseEntries) {
        this.measurementLog.scheduledContinuousGlucoseEntries = scheduledContinuousGlucoseEntries;
    }

    /**
     * set unscheduled continuous glucose entries
     *
     * @param unscheduledContinuousGlucoseEntries unscheduled continuous glucose entries
     */
    public void setUnscheduledContinuousGlucoseEntries(List<GlucoseEntry> unscheduledContinuousGlucoseEntries) {
        this.measurementLog.unscheduledContinuousGlucoseEntries = unscheduledContinuousGlucoseEntries;
    }

    /**
     * convert object to tree of JSON elements
     *
     * @return json element
     */
    public JsonElement toJson() {
        // Serializes every non-transient field, including forceUpload, using the adapters
        // registered above.
        return gson.toJsonTree(this);
    }
}
