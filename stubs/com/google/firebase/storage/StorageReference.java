// Stand-in for com.google.firebase:firebase-storage (StorageReference), not served by Maven Central.
// Points at an object of the stand-in bucket (FirebaseStorage); getBytes reads it from the class path.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference at [pathString] below this one; slashes at either end are dropped, as Firebase does. */
    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** The object's bytes; fails with a StorageException when it doesn't exist or is larger than [maxDownloadSizeBytes]. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        ClassLoader loader = StorageReference.class.getClassLoader();
        InputStream in = path.isEmpty() ? null : loader.getResourceAsStream(FirebaseStorage.BUCKET_ROOT + "/" + path);
        if (in == null) {
            return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + getPath()));
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (out.size() > maxDownloadSizeBytes) {
                    return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, "the maximum allowed size was exceeded."));
                }
            }
            return Tasks.forResult(out.toByteArray());
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
    }
}
