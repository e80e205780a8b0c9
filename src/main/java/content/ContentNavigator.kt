/*
 * Fetches each CMS file from Firebase Storage every time its flow is collected. The bytes are read
 * into memory, written over the local copy under files/cms/<path>, and the file is emitted. A
 * failed download ends the flow before anything is written, so an older local copy stays as it
 * was.
 */
package content

import android.content.Context
import app.util.Logger
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Gives the CMS JSON files (hub pages, shop home) by their Firebase Storage path. Each object is downloaded into the
 * app's files folder under "cms/" and that file is emitted; a path with no object fails the flow with
 * FileNotFoundException.
 */
class ContentNavigator(private val context: Context, private val logger: Logger) {

    private fun fileFor(path: String): File = File(File(context.filesDir, ROOT), path)

    /** Downloads the object at [path] and emits its file once. */
    fun getFile(path: String): Flow<File> = flow {
        val file = fileFor(path)
        val bytes = download(path)
        logger.logInfo(TAG, "getFile $path -> ${bytes.size} bytes")
        // The path may hold subfolders, so its parent folders are created first.
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        emit(file)
    }

    /** Same as [getFile]; the name the shop home page reads its file by. */
    fun observeFile(path: String): Flow<File> = getFile(path)

    /**
     * Bridges the task's callbacks to the coroutine. DIRECT runs them on whichever thread
     * completes the task rather than the main thread.
     */
    private suspend fun download(path: String): ByteArray = suspendCancellableCoroutine { continuation ->
        FirebaseStorage.getInstance().reference.child(path).getBytes(MAX_DOWNLOAD_BYTES)
            .addOnSuccessListener(DIRECT) { continuation.resume(it) }
            .addOnFailureListener(DIRECT) { e ->
                val missing = e is StorageException && e.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND
                continuation.resumeWithException(if (missing) FileNotFoundException(path) else e)
            }
    }

    private companion object {
        const val TAG = "ContentNavigator"
        const val ROOT = "cms"
        /**
         * That is 1024 * 1024 bytes; getBytes fails for a larger object.
         */
        const val MAX_DOWNLOAD_BYTES = 1024 * 1024L
        val DIRECT = Executor { it.run() }
    }
}
