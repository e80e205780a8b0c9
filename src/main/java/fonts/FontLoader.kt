/*
 * Wraps ResourcesCompat.getFont so that a missing font resource yields null instead of an
 * exception.
 */
package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource by id; a font the app doesn't hold gives null (the default typeface). */
object FontLoader {

    fun getFont(context: Context, fontId: Int): Typeface? = try {
        ResourcesCompat.getFont(context, fontId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
