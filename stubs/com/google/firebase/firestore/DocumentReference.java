// Stand-in for com.google.firebase:firebase-firestore (DocumentReference), not served by Maven Central.
package com.google.firebase.firestore;

public class DocumentReference {

    private final String id;
    DocumentReference(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
