// Stand-in for Firebase's component runtime (not served by any registry): builds one component
// from its container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
