// Stand-in for Peko (com.markodevcic:peko), which Maven Central does not serve: the outcome of a permission request.
package com.markodevcic.peko

sealed class PermissionResult {
    class Granted(val grantedPermissions: Collection<String>) : PermissionResult()

    sealed class Denied(val deniedPermissions: Collection<String>) : PermissionResult() {
        class JustDenied(denied: Collection<String>) : Denied(denied)
        class NeedsJustification(denied: Collection<String>) : Denied(denied)
        class DeniedPermanently(denied: Collection<String>) : Denied(denied)
    }

    object Cancelled : PermissionResult()
}
