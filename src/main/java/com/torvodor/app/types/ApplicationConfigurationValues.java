package com.torvodor.app.types;

import java.util.Map;

/** The app configuration the backend hands out at start, as stored: its values by name. */
public final class ApplicationConfigurationValues {
    public Map<String, Object> values;
}
