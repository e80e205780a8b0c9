/*
 * Immutable snapshot of push token, subscription IDs, login hash and toggle states, changed only
 * through copy.
 */
package app.push

data class PushInfo(
    val deviceToken: String? = null,
    val unSubscribeId: String? = null,
    val subscribeId: String? = null,
    val loginTokenHashCode: Int? = null,
    val remoteConfigToggleState: Boolean = false,
    val localNotificationState: Boolean = false,
    val syncPending: Boolean = false
) {

    /**
     * Leaves out syncPending, so two values differing only there print the same.
     */
    override fun toString(): String {
        return "PushInfo(deviceToken=$deviceToken, unSubscribeID=$unSubscribeId, subscribeID=$subscribeId, loginTokenHashCode=$loginTokenHashCode, remoteConfigToggleState=$remoteConfigToggleState, localNotificationState=$localNotificationState)"
    }
}
