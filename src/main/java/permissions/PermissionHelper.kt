/*
 * Checks runtime permissions and reports the outcome through a PermissionListener callback.
 * Whether a permission was ever requested is kept as a boolean in AppContextHolder.preferences,
 * keyed by the permission name. markPermissionsRequested sets that flag, and requestPermissions
 * reads it together with the system's rationale flag to choose between the needed and
 * never-ask-again callbacks.
 */
package permissions

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

object PermissionHelper {

    fun requestPermissions(
        context: Context,
        permissions: List<String>,
        listener: PermissionListener
    ) {
        // Permissions that are not granted yet
        val missingPermissions = permissions.filter { isPermissionMissing(context, it) }
        // An empty permissions list also lands here, because nothing is missing.
        if (missingPermissions.isEmpty()) {
            listener.onPermissionGranted()
        } else {
            val permissionsNotBlocked = missingPermissions.firstOrNull {
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    context as AppCompatActivity,
                    it
                )
            }
            // onPermissionNeeded fires only when some missing permission needs no rationale and
            // has been marked as requested; all other cases, including every missing permission
            // wanting a rationale, go to never-ask-again.
            if (permissionsNotBlocked != null && wasPermissionRequested(permissionsNotBlocked)) {
                listener.onPermissionNeeded()
            } else {
                listener.onPermissionDeniedWithNeverAskAgain()
            }
        }
    }

    fun isPermissionDenied(context: Context, permission: String): Boolean {
        return isPermissionMissing(context, permission)
    }

    // True when the permission is not granted
    private fun isPermissionMissing(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }

    fun isFeatureAvailable(context: Context, feature: String): Boolean {
        return context.packageManager.hasSystemFeature(feature)
    }

    private fun wasPermissionRequested(permission: String?): Boolean {
        // A null permission or a key that is not stored reads as false.
        return permission != null && AppContextHolder.preferences.getBoolean(permission, false)
    }

    fun markPermissionsRequested(permissions: List<String>) {
        permissions.forEach { permission ->
            if (!wasPermissionRequested(permission)) {
                val editor: SharedPreferences.Editor = AppContextHolder.preferences.edit()
                editor.putBoolean(permission, true)
                // commit writes synchronously, once per newly marked permission; permissions
                // already marked are skipped.
                editor.commit()
            }
        }
    }

    enum class PermissionResult {
        PERMISSION_GRANTED,
        ON_NEED_PERMISSION,
        PERMISSION_DENIED_WITH_NEVER_ASK_AGAIN
    }
}
