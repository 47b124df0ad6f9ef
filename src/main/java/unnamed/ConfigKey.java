package unnamed;

/** Keys of the country config; each name is the key in the config JSON. */
public enum ConfigKey {
    CountryCode,
    UnitOfMeasure,
    EnableAlarms,
    Streaming,
    AppMessaging,
    AppMessagingPRODAPIKeyAndroid,
    AppMessagingSDKEndpoint,
    Sentry,
    SentryTrackingAndroidDSN,
    Segment,
    SegmentApiKeyAndroid,
    SegmentApiHost,
    VitCWarningFirstStart,
    SymptionsDontMatch,
    EnableNonActionableIcon,
    MinimumActionableId,
    ApiEndpoint
}
