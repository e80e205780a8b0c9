/*
 * Holds the boxes screen state as one Stateful data class: selection fields, loading and error,
 * boxes in a String-keyed sorted map, temporary boxes and a Parcelable layout state.
 */
package app.redux.state

import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import redux.Stateful
import java.util.SortedMap

/**
 * The last three flags are var and can change in place; copy() is shallow, so copies share the
 * same boxes map and tempBoxes.
 */
data class BoxesState(
    val currentVoucherId: String? = null,
    val currentActivityId: String? = null,
    val currentExperienceIndex: Long? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val boxes: SortedMap<String, Box> = sortedMapOf(),
    val tempBoxes: TemporaryBoxes = TemporaryBoxes(),
    val layoutManagerState: Parcelable? = null,
    var boxesRetrieved: Boolean = false,
    var refresh: Boolean = false,
    var resetOfflineBottomBarState: Boolean = false,
) : Stateful {
    companion object
}
