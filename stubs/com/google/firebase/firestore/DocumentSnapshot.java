// Stand-in for com.google.firebase:firebase-firestore (DocumentSnapshot), not served by Maven Central.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Dotted field paths are not followed, unlike in Firestore.
     */
    public Object get(String field) { return data.get(field); }

    public boolean contains(String field) { return data.containsKey(field); }
}
