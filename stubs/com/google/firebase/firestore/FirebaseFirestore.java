// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestore), not served by Maven Central.
// An in-memory document store: a test (or the start) puts documents in with collection(..).add(..),
// and queries filter them for real. A collection starts with the documents of the data file
// standin/firestore/<collection>.json of the class path (a JSON array of objects) when there is one.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    private final Map<String, CollectionReference> collections = new HashMap<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseFirestore(app);
        return instance;
    }

    /**
     * Any string is accepted as a path, while real Firestore throws for a collection path with an
     * even number of segments.
     */
    public synchronized CollectionReference collection(String collectionPath) {
        CollectionReference collection = collections.get(collectionPath);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(collectionPath, collection);
            loadDataFile(collectionPath, collection);
        }
        return collection;
    }

    private static void loadDataFile(String collectionPath, CollectionReference collection) {
        InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream("standin/firestore/" + collectionPath + ".json");
        if (in == null) return;
        try (InputStream stream = in) {
            JSONArray documents = new JSONArray(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                Map<String, Object> data = new LinkedHashMap<>();
                for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Nested objects and arrays stay org.json values, and a JSON null stays
                    // JSONObject.NULL, while real Firestore gives maps, lists and null.
                    data.put(key, document.get(key));
                }
                collection.add(data);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read the data of collection " + collectionPath, e);
        }
    }
}
