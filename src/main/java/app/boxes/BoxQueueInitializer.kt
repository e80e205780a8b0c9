package app.boxes

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import java.util.ArrayDeque

/**
 * Gives a [Box] a new, empty deque with an initial capacity of 5.
 */
internal object BoxQueueInitializer : Function1<Box, Box> {
    /**
     * Each call hands a fresh deque to withRecentSearches, so boxes never share one; 5 is only the
     * starting capacity, not a limit.
     */
    override fun invoke(box: Box): Box = box.withRecentSearches(ArrayDeque(5))
}
