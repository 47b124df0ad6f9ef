/*
 * Declares three constants, UTC, UTC_AS_LOCAL and LOCAL, with ordinals 0, 1 and 2 in that order.
 */
package unnamed;

public enum TimeZoneMode {
    UTC,
    UTC_AS_LOCAL,
    LOCAL
}
