// Stand-in for Peko (com.markodevcic:peko), the coroutine permission-request library that Maven Central does not
// serve. There is no system permission dialog here: a request answers from the permissions the app already holds.
package com.markodevcic.peko

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object Peko {
    @Volatile
    private var inProgress = false

    fun isRequestInProgress(): Boolean = inProgress

    suspend fun requestPermissionsAsync(context: Context, vararg permissions: String): PermissionResult {
        inProgress = true
        try {
            val denied = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            // Only Granted or JustDenied come out here; the library can also give the other
            // outcomes.
            return if (denied.isEmpty()) PermissionResult.Granted(permissions.toList())
            else PermissionResult.Denied.JustDenied(denied)
        } finally {
            inProgress = false
        }
    }
}
