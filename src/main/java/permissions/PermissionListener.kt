/*
 * Callbacks for the three outcomes of PermissionHelper.requestPermissions.
 */
package permissions

interface PermissionListener {
    fun onPermissionNeeded()

    fun onPermissionGranted()

    fun onPermissionDeniedWithNeverAskAgain()
}
