// Stand-in for com.google.firebase:firebase-firestore (QuerySnapshot), not served by Maven Central.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    /**
     * The real QuerySnapshot also offers size, isEmpty and iteration.
     */
    public List<DocumentSnapshot> getDocuments() { return documents; }
}
