package content

import android.content.Context
import app.util.Logger
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Gives the CMS JSON files (hub pages, shop home) by their storage path. The files are kept under
 * the app's files folder in "cms/"; a path with no file there fails the flow with
 * FileNotFoundException, as a missing remote object does.
 */
class ContentNavigator(private val context: Context, private val logger: Logger) {

    private fun fileFor(path: String): File = File(File(context.filesDir, ROOT), path)

    /** Emits the file stored at [path] once. */
    fun getFile(path: String): Flow<File> = flow {
        val file = fileFor(path)
        logger.logInfo(TAG, "getFile $path -> ${file.exists()}")
        if (!file.isFile) throw FileNotFoundException(path)
        emit(file)
    }

    /** Same as [getFile]; the name the shop home page reads its file by. */
    fun observeFile(path: String): Flow<File> = getFile(path)

    private companion object {
        const val TAG = "ContentNavigator"
        const val ROOT = "cms"
    }
}
