// Stand-in for com.google.firebase:firebase-components (Provider), not served by Maven Central.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
