package com.torvodor.app.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.TimeZone;

/**
 * time zone type adapter
 */
public class TimeZoneTypeAdapter extends TypeAdapter {
    public static final TimeZoneTypeAdapter INSTANCE = new TimeZoneTypeAdapter();

    /**
     * read
     *
     * @param jsonReader jsonReader
     * @return time zone
     * @throws IOException IOException
     */
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // A null reader yields null instead of throwing.
        if (jsonReader != null) {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // TimeZone.getTimeZone returns GMT for an unrecognised ID, so a bad value is not
            // reported as an error.
            return TimeZone.getTimeZone(jsonReader.nextString());
        }
        return null;
    }

    /**
     * write
     *
     * @param jsonWriter jsonWriter
     * @param value    value
     * @throws IOException IOException
     */
    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        TimeZone timeZone = (TimeZone) value;
        // A null writer writes nothing; a null zone writes a JSON null.
        if (jsonWriter != null) {
            if (timeZone == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(timeZone.getID());
            }
        }
    }
}
