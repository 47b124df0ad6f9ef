// Stand-in for Google datatransport's LogRequest (not served): one batch of log events sent to
// the logging backend; the value class in the app holds its fields.
package com.google.android.datatransport.cct.internal;

public abstract class LogRequest {
}
