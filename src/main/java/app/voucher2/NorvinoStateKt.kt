package app.voucher2

import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

/**
 * Resolves the effective Box to operate on.
 *
 * Selection logic:
 * 1. If the "current" registered box is valid → return it
 * 2. Fallback to the first temporary box
 */
fun NorvinoState.selectBox(): Box? {

    // Determine whether the currently registered box should be preferred
    val preferCurrentBox = isCurrentBoxRegistered()

    val boxes = this.boxes

    // The selected box is used only when isCurrentBoxRegistered passes. Otherwise the first temp
    // box is used.
    val selectedBox = if (preferCurrentBox) {
        boxes.getSelectedBox()
    } else {
        // If there are no temp boxes, this is null.
        boxes.tempBoxes.listOfBoxes.firstOrNull()
    }

    // Log decision
    Logger.logWarning(
        "NorvinoStateExt",
        "Using ${if (preferCurrentBox) "current box" else "temp box"} -> $selectedBox"
    )

    return selectedBox
}

/**
 * Indicates whether the authentication state is flagged as retail mode.
 */
fun NorvinoState?.hasActiveSession(): Boolean {
    // A null state or a null authentication gives false.
    return this?.authentication?.isRetailMode == true
}

/**
 * Strict authentication check based on explicit authentication status.
 */
fun NorvinoState?.isLoggedIn(): Boolean {
    return this?.authentication?.status ==
            AuthenticationState.AuthenticationStatus.LOGGED_IN
}

/**
 * Inverse of hasActiveSession().
 */
fun NorvinoState?.isNotAuthenticated(): Boolean {
    // A null state or a null authentication gives true, so this is the exact negation of
    // hasActiveSession in every case.
    return this?.authentication?.isRetailMode != true
}

/**
 * True when a box is selected, the first temp box's voucher id (if it has one) matches
 * the current voucher id, and the selected box's status differs from the temp box's
 * status and is REGISTERED.
 */
fun NorvinoState.isCurrentBoxRegistered(): Boolean {

    val boxes = this.boxes

    // Without a selected id there is no current box to prefer.
    if (!boxes.hasSelectedId()) return false

    val tempVoucherId = boxes.tempBoxes.listOfBoxes.firstOrNull()?.voucherId
    val currentVoucherId = boxes.currentVoucherId

    // When both ids are null they count as the same voucher.
    val isSameVoucher = tempVoucherId == currentVoucherId

    // A temp box with a voucher id must match the current voucher id
    if (tempVoucherId != null && !isSameVoucher) return false

    val tempStatus = boxes.tempBoxes.listOfBoxes.firstOrNull()?.status
    val selectedStatus = boxes.getSelectedBox()?.status

    // If there is no temp box, tempStatus is null, so any non-null selected status counts as a
    // transition.
    val hasTransitioned = tempStatus != selectedStatus

    return hasTransitioned && selectedStatus == Box.BoxStatus.REGISTERED
}
