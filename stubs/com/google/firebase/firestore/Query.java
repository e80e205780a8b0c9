// Stand-in for com.google.firebase:firebase-firestore (Query), not served by Maven Central.
// Filters the documents of its collection in memory; numbers compare by value, as in Firestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class Query {

    final CollectionReference collection;
    private final List<Object[]> equalityFilters;

    Query(CollectionReference collection, List<Object[]> equalityFilters) {
        this.collection = collection;
        this.equalityFilters = equalityFilters;
    }

    /**
     * Only equality filters exist here; the real Query also offers range filters, ordering and
     * limits.
     */
    public Query whereEqualTo(String field, Object value) {
        List<Object[]> filters = new ArrayList<>(equalityFilters);
        filters.add(new Object[]{field, value});
        return new Query(collection, filters);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (DocumentSnapshot document : collection.snapshotDocuments()) {
            boolean all = true;
            for (Object[] filter : equalityFilters) {
                if (!document.contains((String) filter[0]) || !sameValue(document.get((String) filter[0]), filter[1])) {
                    all = false;
                    break;
                }
            }
            if (all) matches.add(document);
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            Number a = (Number) stored;
            Number b = (Number) wanted;
            boolean integral = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return integral ? a.longValue() == b.longValue() : a.doubleValue() == b.doubleValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }
}
