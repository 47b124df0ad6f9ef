// Stand-in for Firebase's component runtime (not served by any registry): hands out the
// components a factory depends on.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
