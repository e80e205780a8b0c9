/*
 * Read-only queries on BoxesState. Boxes are looked up by voucher id in the boxes map, while
 * hasBoxes checks the tempBoxes list instead.
 */
package app.voucher2

import app.redux.state.BoxesState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

// --- Boxes helpers ---
fun BoxesState.getBoxById(voucherId: String): Box? = boxes[voucherId]
fun BoxesState.getSelectedBox(): Box? = currentVoucherId?.let { getBoxById(it) }
fun BoxesState.isBusy(): Boolean = resetOfflineBottomBarState
fun BoxesState.hasPendingId(): Boolean = currentActivityId != null
fun BoxesState.hasSelectedId(): Boolean = currentVoucherId != null
fun BoxesState.hasBoxes(): Boolean = tempBoxes.listOfBoxes.isNotEmpty()
