// Stand-in for com.google.firebase:firebase-storage (FirebaseStorage), not served by Maven Central.
// The bucket is the folder standin/storage/ of the class path (src/main/resources/standin/storage): an object's
// path is its file's path there (e.g. cancellation-policy/<brand>-<language>, home/<brand>-<language>, hubpage/<id>).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {

    static final String BUCKET_ROOT = "standin/storage";

    private static FirebaseStorage instance;

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseStorage(app);
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
