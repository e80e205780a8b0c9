// Stand-in for com.google.firebase:firebase-firestore (CollectionReference), not served by Maven Central.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    CollectionReference() {
        super(null, Collections.emptyList());
    }

    @Override
    public Query whereEqualTo(String field, Object value) {
        return new Query(this, Collections.<Object[]>emptyList()).whereEqualTo(field, value);
    }

    @Override
    public Task<QuerySnapshot> get() {
        return new Query(this, Collections.<Object[]>emptyList()).get();
    }

    /** Adds a document with a generated id. */
    public synchronized Task<DocumentReference> add(Map<String, Object> data) {
        // Ids here are 20 hex characters, while real Firestore draws its 20 characters from
        // letters and digits; the document is stored at once, and the task is returned complete.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        documents.put(id, new LinkedHashMap<>(data));
        return Tasks.forResult(new DocumentReference(id));
    }

    synchronized List<DocumentSnapshot> snapshotDocuments() {
        List<DocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            list.add(new DocumentSnapshot(new LinkedHashMap<>(entry.getValue())));
        }
        return list;
    }
}
