/*
 * Contract exposing a deprecated-or-valid version status and checking a version, reporting by
 * success or failure callback.
 */
package app.update

import android.content.Context

interface VersionChecker {
    val status: VersionStatus
    fun checkVersion(
        context: Context,
        status: VersionStatus,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    )

    enum class VersionStatus {
        DEPRECATED,
        VALID
    }
}
