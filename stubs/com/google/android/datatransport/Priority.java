// Stand-in for Firebase's transport runtime (not served by any registry): a transport's priority.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
