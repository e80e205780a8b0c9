/*
 * Reduces BoxesActions into a new BoxesState. Each action picks a branch in reduce, which copies
 * the incoming state, or a fresh BoxesState when it is null, with new loading, error, current-id,
 * flag and box fields. Box maps are rebuilt by helpers that find one voucherId and merge into it
 * through the injected BoxMerger with a priority number, while the temporary box list keeps its
 * own order. Several helpers also write the resulting boxes to the user data stored under the
 * locally saved authentication email. A disposables map tracks named requests between their start
 * and end actions.
 */
package app.boxes

import app.redux.state.BoxesState
import app.voucher2.BoxMerger
import app.voucher2.getBoxById
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.data.vouchers.legacy.models.box.UserData
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box.BoxStatus
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import locale.LanguageManager
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import appcontext.AppContextHolder
import redux.Action
import java.util.ArrayDeque
import java.util.SortedMap

/**
 * Besides the two injected collaborators, the only instance state is the disposables map;
 * everything else a branch needs arrives in the state argument or is read from local storage.
 */
class BoxesReducer(
    private val languageManager: LanguageManager,
    private val boxesMerger: BoxMerger
) {
    companion object {
        private const val TAG = "BoxesReducer"
    }

    /**
     * Maps a request name to whether it was disposed: false after startAction, true after dispose,
     * and absent before the first start or after removeDisposable. Start and end must build
     * exactly the same string for a name to be found.
     */
    private val disposables = hashMapOf<String, Boolean>()

    /**
     * Also re-arms a name that was already disposed, setting it back to false.
     */
    fun startAction(action: String) {
        disposables[action] = false
    }

    /**
     * Only flips a started, not yet disposed name to true, so unknown names and repeated calls
     * leave the map as it is.
     */
    fun dispose(action: String) {
        Logger.logVerbose(TAG, " -- Checking DISPOSE -> $action -> contains: ${disposables.containsKey(action)} -> isDisposed ${disposables[action]}")
        if (disposables.containsKey(action) && disposables[action] == false) {
            Logger.logVerbose(TAG, " -- DISPOSE -> $action")
            disposables[action] = true
        }
    }
    /**
     * After removal a dispose for this name is ignored until startAction registers it again.
     */
    fun removeDisposable(action: String) {
        disposables.remove(action)
    }

    /**
     * Action types with no branch below return the input state unchanged. Every handled branch
     * replaces boxesState with a copy rather than editing its fields.
     */
    fun reduce(action: Action, state: BoxesState?): BoxesState {
        Logger.logInfo(TAG, action::class.java.getSimpleName())
        // A null state starts from BoxesState's defaults.
        var boxesState = state ?: BoxesState()

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: BoxesReducer Started ACTION(${action.javaClass.simpleName})"
        )

        when (action) {
            is BoxesActions.UpdateCurrentBox -> {
                // The box is merged into the temporary list first, at priority 4 inside
                // updateTemporaryBoxes. The lookup then reads that merged entry back, so the main
                // map receives whatever the temp merge produced.
                val tempBoxes = updateTemporaryBoxes(boxesState, this,action.box)
                val box = tempBoxes.listOfBoxes.find { it.voucherId == action.box.voucherId }?: action.box
                // mergeBoxState only replaces an existing entry, so a voucherId not yet in boxes
                // changes currentVoucherId and tempBoxes but leaves boxes as it was.
                boxesState = boxesState.copy(
                    currentVoucherId = box.voucherId,
                    boxes = mergeBoxState(boxesState, box),
                    tempBoxes = tempBoxes
                )
            }

            is BoxesActions.UpdateTempBox -> {
                // Replaces the temporary list wholesale and points currentVoucherId at its first
                // box, or null for an empty list. Only boxes already in the main map are merged,
                // at priority 0 and without a storage write.
                boxesState = boxesState.copy(
                    currentVoucherId = action.tempBox.listOfBoxes.firstOrNull()?.voucherId,
                    boxes = mergeBoxesList(boxesState, action.tempBox.listOfBoxes, false),
                    tempBoxes = action.tempBox
                )
            }

            is BoxesActions.UpdateCurrentBoxWithFilters ->{
                // Follows the same path as UpdateCurrentBox except for the main-map merge
                // priority: 0 when the incoming box carries a date, 1 when its date is null.
                val tempBoxes = updateTemporaryBoxes(boxesState, this,action.box)
                val box = tempBoxes.listOfBoxes.find { it.voucherId == action.box.voucherId }?: action.box
                boxesState = boxesState.copy(
                    currentVoucherId = box.voucherId,
                    boxes = mergeBoxState(
                        boxesState,
                        box,
                        priority = if (action.box.date != null) 0 else 1
                    ),
                    tempBoxes = tempBoxes
                )
            }




            is BoxesActions.ClearActivities -> {
                // When getBoxById finds nothing, clearBoxActivities returns the map unchanged.
                boxesState =
                    boxesState.copy(
                        boxes = clearBoxActivities(
                            boxesState,
                            boxesState.getBoxById(action.voucherId)
                        )
                    )
            }
            is BoxesActions.ClearCurrentSearchAndActivities -> {
                // The box keeps everything except its filter, reset to a default
                // FilterInformation, and its date, set to null.
                boxesState =
                    boxesState.copy(
                        boxes = clearCurrentSearch2(
                            boxesState,
                            boxesState.getBoxById(action.voucherId)
                        )
                    )
            }

            is BoxesActions.ClearCurrentBox ->
                boxesState = boxesState.copy(
                    currentVoucherId = null,
                    tempBoxes = TemporaryBoxes()
                )

            is BoxesActions.ClearAllBoxes -> {
                // Empties only the in-memory map and temp list. Nothing is written to storage
                // here, so the stored user data keeps its boxes.
                boxesState = boxesState.copy(
                    currentVoucherId = null,
                    boxes = sortedMapOf(),
                    tempBoxes = TemporaryBoxes()
                )
            }

            is BoxesActions.BoxMainImagePreloaded -> {
                // Merges a box carrying only the id and mainImageLoaded into the temp list at
                // priority 4. If the id is not in the list yet, this bare box is appended as a new
                // temp entry.
                boxesState = boxesState.copy(
                    tempBoxes = updateTemporaryBoxes(boxesState,this,Box(action.voucherId, mainImageLoaded = true))
                )
            }

            is BoxesActions.ClearCurrentBoxFailure -> {
                // currentVoucherId must be set: the !! throws a NullPointerException when no box
                // is current.
                boxesState = boxesState.copy(
                    tempBoxes = updateTemporaryBoxes(boxesState,this,Box(boxesState.currentVoucherId!!, status = BoxStatus.FAILED))
                )
            }

            is BoxesActions.RetrieveBoxesStart -> {
                // The retrieveBoxes name stays registered through RetrieveBoxesEnd and is removed
                // only by FinishRequest.
                startAction("retrieveBoxes")
                boxesState = boxesState.copy(isLoading = true, error = null)
            }
            is BoxesActions.RetrieveBoxesEnd -> {
                // On error the previously loaded boxes are kept, and only the loading flag and
                // error change.
                if (action.error != null) {
                    boxesState = boxesState.copy(isLoading = false, error = action.error)
                } else {
                    // A successful end must carry a non-null boxes list, since the !! throws
                    // otherwise. The list is applied with override on, priority 4 and a storage
                    // write, so stored boxes missing from the response are dropped.
                    boxesState = boxesState.copy(
                        boxes = applyRetrievedBoxes(
                            boxesState,
                            action.boxes!!.toTypedArray(),
                            true,
                            4
                        ),
                        isLoading = false,

                        )
                }
            }
            is BoxesActions.UpdateRetrievedBoxes -> {
                // Unlike RetrieveBoxesEnd, override comes from the action and nothing is written
                // to storage.
                boxesState = boxesState.copy(
                    boxes = applyRetrievedBoxes(boxesState, action.boxes.toTypedArray(), override = action.override, priority = 4, save = false),
                    isLoading = false,
                )
            }

            is BoxesActions.FinishRequest -> {
                removeDisposable("retrieveBoxes")
                boxesState = boxesState.copy(isLoading = false)
            }

            is BoxesActions.RetrieveActivitiesStart -> {
                // Merges the requesting box at priority 1 when it has no date and 0 when it has
                // one. refresh is flipped, so consecutive states differ in that flag even when no
                // box changes.
                startAction("retrieveActivities")
                boxesState = boxesState.copy(
                    boxes = mergeBoxState(boxesState, action.box, priority = if (action.box.date == null) 1 else 0),
                    error = null,
                    refresh = !boxesState.refresh
                )
            }

            is BoxesActions.RetrieveActivitiesEnd -> {
                // The retrieveActivities name is removed whether or not the request failed. On
                // error the boxes stay untouched.
                removeDisposable("retrieveActivities")
                if (action.error != null) {
                    boxesState = boxesState.copy(error = action.error)
                } else {
                    // A successful end must carry a box; the !! throws otherwise.
                    action.box!!.let{
                        boxesState = boxesState.copy(
                            boxes = mergeBoxState(boxesState, it, priority = if (it.date == null) 1 else 0),
                            refresh = !boxesState.refresh)
                    }
                }
            }

            is BoxesActions.UpdateActivities -> {
                // The priority combines the date choice with 4 and 8 bitwise. A box without a date
                // gives 1 or 4 or 8 = 13, and a box with a date gives 0 or 4 or 8 = 12.
                boxesState = action.box!!.let{
                    boxesState.copy(
                        boxes = mergeBoxState(boxesState, it, priority = (if (it.date == null) 1 else 0) or 4 or 8),
                        refresh = !boxesState.refresh)
                }
            }

            is BoxesActions.RetrieveActivitiesLocationsStart -> {
                boxesState = boxesState.copy(error = null)
            }

            is BoxesActions.RetrieveActivitiesLocationsEnd -> {
                if (action.error != null) {
                    boxesState = boxesState.copy(error = action.error)
                } else {
                    // Both branches merge the returned box the same way. Only a non-null
                    // currentActivityId also moves the current activity.
                    if (action.currentActivityId != null) {
                        val box = action.box!!
                        val boxes = mergeBoxState(boxesState, box, priority = if (box.date == null) 1 else 0)
                        boxesState = boxesState.copy(
                            currentActivityId = action.currentActivityId, boxes = boxes,
                            refresh = !boxesState.refresh
                        )
                    } else {
                        boxesState = action.box!!.let{
                            boxesState.copy(
                                boxes = mergeBoxState(boxesState, it, priority = if (it.date == null) 1 else 0),
                                refresh = !boxesState.refresh
                            )
                        }
                    }
                }
            }

            is BoxesActions.SetDisplayedExtraNightPopupAction -> {
                // Unlike the two banner actions below, this flag is merged at priority 4 without
                // writing the boxes to storage.
                boxesState =  boxesState.copy(boxes = mergeBoxState(boxesState, action.box.copy(displayedExtraNight = true), false, 4))
            }

            is BoxesActions.SetClosedPromotionalBanner -> {
                // Merged at priority 4 with save on, so the closed state also reaches the stored
                // user boxes. The covid banner below follows the same path.
                boxesState =  boxesState.copy(boxes = mergeBoxState(boxesState, action.box.copy(closedPromotionalBanner = true), true, 4))
            }

            is BoxesActions.SetClosedCovidBanner -> {
                boxesState =  boxesState.copy(boxes = mergeBoxState(boxesState, action.box.copy(closedCovidBanner = true), true, 4))
            }


            is BoxesActions.RetrieveActivityStart -> {
                // The request name includes the activity id, and that activity becomes current
                // before any response arrives.
                startAction("retrieveActivity activityId(${action.activityId})")
                boxesState = boxesState.copy(
                    currentActivityId = action.activityId,
                    error = null
                )
            }

           is BoxesActions.RetrieveNewActivityEnd -> {
                removeDisposable("retrieveActivity${action.activity}")
                // error is copied as given, so an end with a null error also clears an earlier
                // one.
                boxesState = boxesState.copy(isLoading = false, error = action.error)
            }

            is BoxesActions.ClearError -> boxesState = boxesState.copy(error = null)

            is BoxesActions.SetCurrentActivityId -> {
                Logger.logVerbose(TAG, "SetCurrentActivityId(${action.activityId})")
                boxesState = boxesState.copy(currentActivityId = action.activityId, error = null)
            }

            is BoxesActions.ClearCurrentActivity -> {
                Logger.logVerbose(TAG, "ClearCurrentActivity(null)")
                boxesState = boxesState.copy(currentActivityId = null)
            }

            is BoxesActions.RegisterBoxStart -> {
                boxesState = boxesState.copy(isLoading = true, error = null)
            }

            is BoxesActions.RegisterBoxEnd -> {
                if (action.error != null) {
                    boxesState = boxesState.copy(isLoading = false, error = action.error)
                } else {
                    // Each temporary box is merged with a REGISTERED status. The temp list itself
                    // keeps its previous boxes.
                    val tempBoxes = boxesState.tempBoxes.listOfBoxes.map {
                        boxesMerger.merge(it, Box(it.voucherId, status = BoxStatus.REGISTERED))
                    }
                    // putBoxes inserts as well as replaces, so temp boxes not yet in the main map
                    // are added here, unlike with mergeBoxState.
                    boxesState = boxesState.copy(boxes = putBoxes(boxesState, tempBoxes), isLoading = false)
                }
            }

            is BoxesActions.ClearTempBox -> {
                boxesState = boxesState.copy(tempBoxes = TemporaryBoxes())
            }

            is BoxesActions.ResetBoxState -> {
                // Marks the voucher LOADED in the temporary list only, through the same priority-4
                // merge. The main map is untouched.
                boxesState = boxesState.copy(
                    tempBoxes = updateTemporaryBoxes(boxesState, this, Box(action.currentVoucherId, status = BoxStatus.LOADED))
                )
            }

            is BoxesActions.InactivateCurrentBox -> {
                // Sets REFUNDED on the main-map entry at priority 0 without saving. Nothing
                // happens if the voucher is not in the map.
                boxesState = boxesState.copy(
                    boxes = mergeBoxState(boxesState, Box(action.currentVoucherId, status = BoxStatus.REFUNDED))
                )
            }

            is BoxesActions.UpdateBoxStatus -> {
                boxesState = boxesState.copy(
                    boxes = updateBoxStatus(
                        boxesState,
                        action.voucherId,
                        action.status
                    )
                )
            }

            is BoxesActions.SaveLayoutManagerState -> {
                boxesState =
                    boxesState.copy(layoutManagerState = action.layoutManagerState)
            }

            is BoxesActions.SetCurrentExperienceIndex -> {
                boxesState =
                    boxesState.copy(currentExperienceIndex = action.index, error = null)
            }

            is BoxesActions.UpdateFilters -> {
                // persist decides whether the rebuilt map is written to storage. A null timestamp
                // keeps the box's recent searches as they are.
                boxesState =
                    boxesState.copy(
                        boxes = updateBoxFilters(
                            boxesState,
                            action.voucherId,
                            action.filterInformation,
                            action.date,
                            action.timestampForFilter,
                            persist = action.persist
                        )
                    )
            }

            is BoxesActions.ClearRecentSearches -> {
                // This path also rewrites that voucher's recent searches in the stored user data
                // before the in-memory entry is cleared.
                boxesState =
                    boxesState.copy(boxes = clearRecentSearchesInternal(boxesState, this, action.voucherId))
            }

            is BoxesActions.RetrieveBookingAvailabilityStart -> {
                startAction("RetrieveBookingAvailability")
                boxesState = boxesState.copy(isLoading = true, error = null)
            }

            is BoxesActions.RetrieveBookingAvailabilityEnd -> {
                // Both outcomes store the booking data and write the boxes to storage. Only the
                // error field differs: it is set on failure and cleared on success.
                removeDisposable("RetrieveBookingAvailability")
                if (action.error != null) {
                    boxesState = boxesState.copy(
                        error = action.error,
                        boxes = saveActivityBooking(
                            boxesState,
                            action.voucherId,
                            action.bookingData
                        ),
                        isLoading = false
                    )
                } else {
                    boxesState = boxesState.copy(
                        error = null,
                        boxes = saveActivityBooking(
                            boxesState,
                            action.voucherId,
                            action.bookingData
                        ),
                        isLoading = false
                    )
                }
            }

            is BoxesActions.ClearCurrentActivityBooking -> {
                // Clearing the booking is persisted too, because saveActivityBooking always saves.
                boxesState = boxesState.copy(
                    boxes = saveActivityBooking(boxesState, action.voucherId, null)
                )
            }

            is BoxesActions.SaveCurrentActivityBooking -> {
                boxesState =
                    boxesState.copy(
                        boxes = saveActivityBooking(
                            boxesState,
                            action.voucherId,
                            action.currentActivityBooking
                        )
                    )
            }

            is BoxesActions.PerformBookingStart -> {
                startAction("PerformBookingStart")
                boxesState = boxesState.copy(isLoading = true, error = null)
            }

            is BoxesActions.PerformBookingEnd -> {
                removeDisposable("PerformBookingEnd")
                if (action.error != null) {
                    boxesState = boxesState.copy(isLoading = false, error = action.error)
                } else {
                    boxesState = boxesState.copy(
                        boxes = mergeBoxState(boxesState, action.box),
                        isLoading = false
                    )
                }
            }

            is BoxesActions.FinishBookingProcess -> {
                // Merged at priority 3 and written to storage.
                boxesState = boxesState.copy(boxes = mergeBoxState(boxesState, action.box, true, 3))
            }

            is BoxesActions.UpdateReviews -> {
                // mostRecent clears the review sort order source, so the box keeps its current
                // reviewsSortType.
                if(action.mostRecent){
                    boxesState = boxesState.copy(
                        boxes = updateBoxReviews(boxesState, action.voucherId, null),
                        isLoading = false,
                        refresh = !boxesState.refresh)
                }else{
                    boxesState = boxesState.copy(
                        boxes = updateBoxReviews(boxesState, action.voucherId, action.reviewsInformation),
                        isLoading = false,
                        refresh = !boxesState.refresh)
                }

            }

            is BoxesActions.ClearReviews -> {
                // Performs the same map update as UpdateReviews with mostRecent set.
                boxesState = boxesState.copy(
                    boxes = updateBoxReviews(boxesState, action.voucherId, null),
                    isLoading = false,
                    refresh = !boxesState.refresh
                )
            }

            is BoxesActions.RetrieveActivityRatingsStart -> {
                boxesState = boxesState.copy(error = null)
            }

            is BoxesActions.RetrieveActivityRatingsEnd -> {
                boxesState = boxesState.copy(isLoading = false, error = action.error)
            }

            is BoxesActions.NoNetworkAction -> {
                // This flag is set true here and false only by ClearNoNetworkAction; no other
                // branch touches it.
                boxesState = boxesState.copy(resetOfflineBottomBarState = true)
            }

            is BoxesActions.ClearNoNetworkAction -> {
                boxesState = boxesState.copy(resetOfflineBottomBarState = false)
            }

            /*Experience Actions*/
            is BoxesActions.PerformBookingUpsellStart -> {
                boxesState = boxesState.copy(error = null)
            }

            is BoxesActions.PerformBookingUpsellEnd -> {
                if (action.error != null) {
                    boxesState = boxesState.copy(error = action.error)
                } else {
                    boxesState = boxesState.copy(
                        boxes = mergeBoxState(boxesState, action.box)
                    )
                }
            }

            is BoxesActions.UpdateBox -> {
                boxesState = boxesState.copy(boxes = mergeBoxState(boxesState, action.box))


            }
        }

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: BoxesReducer Finished ACTION(${action.javaClass.simpleName})"
        )
        return boxesState
    }

    /**
     * Each step builds a new sorted map, so state.boxes is not modified. When the list holds the
     * same voucherId twice, the later box wins.
     */
    private fun putBoxes(state: BoxesState, boxes: List<Box>): SortedMap<String, Box> {
        var boxById = state.boxes
        boxes.forEach { box ->
            boxById = boxById.plus(Pair(box.voucherId, box)).toSortedMap()
        }
        return boxById
    }

    /**
     * Copies the whole map and applies updateBox only to the entry under key. The seed map holds
     * just that entry, and each key of state.boxes is visited once, so only the key's entry is
     * found in the seed when it is reached. Example: boxes {A, B} with key B start from {B};
     * visiting A keeps A and visiting B stores updateBox(B), giving {A, B'}. An absent key is
     * never added, so no caller can create a box through this helper.
     */
    private fun updateBoxByKey(state: BoxesState, key: String, updateBox: (box: Box) -> Box): SortedMap<String, Box> {

        var boxesById = state.boxes.filter { it.key == key }.toSortedMap()

        state.boxes.forEach { entry ->
            val box = boxesById[entry.key]?.let { updateBox(it) } ?: entry.value
            boxesById = boxesById.plus(Pair(entry.key, box)).toSortedMap()
        }
        return boxesById
    }

    /**
     * The new sort comes from the information's local pagination. It falls back to the box's
     * current reviewsSortType when the information, its pagination or its sort is null, and no
     * other review data is stored on the box.
     */
    private fun updateBoxReviews(
        state: BoxesState,
        voucherId: String,
        reviewsInformation: ActivityReviewsInformation?
    ): SortedMap<String, Box> {

        val boxesById = state.boxes.filter { it.key == voucherId }.toSortedMap()
        val box = boxesById[voucherId]


        if (box != null) {
            // Writes straight into the state's map
            val map = state.boxes
            map[voucherId] = box.copy(
                reviewsSortType = reviewsInformation?.localPagination?.sort ?: box.reviewsSortType
            )
        }
        // This is the same map instance that was edited above, so the previous state object sees
        // the change as well.
        return state.boxes
    }

    /**
     * The map is returned untouched when updateBox is null; otherwise only totalExperienceCount is
     * cleared.
     */
    private fun clearBoxActivities(state: BoxesState, updateBox: Box?): SortedMap<String, Box> {
        var boxById = state.boxes
        Logger.logWarning(
            "BoxesReducer",
            "clearBoxActivities ${updateBox?.voucherId} - ${updateBox?.name}: (${updateBox?.filter},${updateBox?.date}) -> ${updateBox?.totalExperienceCount}"
        )
        if (updateBox != null) {
            // The copy without its activity count is written back under its own voucherId, directly
            // into the state's map.
            boxById[updateBox.voucherId] = updateBox.copy(totalExperienceCount = null)
        }
        return boxById
    }

    private fun clearCurrentSearch2(state: BoxesState, updateBox: Box?): SortedMap<String, Box> {

        var boxById = state.boxes
        Logger.logWarning(
            "BoxesReducer",
            "clearCurrentSearch(${updateBox?.filter})"
        )
        if (updateBox != null) {
            // plus and toSortedMap build a new map, so here, unlike in clearBoxActivities,
            // state.boxes stays as it was.
            boxById = boxById.plus(Pair(updateBox.voucherId, updateBox.copy(filter = FilterInformation(), date = null))).toSortedMap()
        }
        return boxById
    }

    /**
     * loadVoucherUserBoxes runs first for its storage write of the reset box. The map returned
     * here is rebuilt from state.boxes, where the entry gets an empty recent-search queue.
     */
    private fun clearRecentSearchesInternal(state: BoxesState, reducer: BoxesReducer, voucherId: String): SortedMap<String, Box> {
        loadVoucherUserBoxes(state,reducer,voucherId)
        return updateBoxByKey(
            state,
            voucherId,
            updateBox = { box -> box.withRecentSearches(ArrayDeque()) }
        )
    }

    /**
     * Prefers the boxes stored for the local email and the capitalized language, and falls back to
     * state.boxes when no email is stored. Only the entry for voucherId is kept, with its recent
     * searches replaced. That map of zero or one box is what gets saved.
     */
    private fun loadVoucherUserBoxes(state: BoxesState, reducer: BoxesReducer, voucherId: String): SortedMap<String, Box> {
        val authenticationInfo = AuthenticationInfo.getLocalAuthenticationInfo()
        val languageSlot = reducer.languageManager.getCapitalizedLanguage()

        val boxes = authenticationInfo.email?.let{ email ->
            val mutableMap = mutableMapOf<String, Box>()
            val userData = UserData.getLocalUserData(email, languageSlot)
            // When an email exists but the stored user data has no box list, the result is an
            // empty map rather than the state's boxes.
            userData.boxes?.forEach { box ->
                mutableMap[box.voucherId] = box
            }
            mutableMap
        } ?: state.boxes

        // ArrayDeque(5) sets only an initial capacity, so the replacement queue starts empty.
        var boxesById = boxes.filter { it.key == voucherId }.toSortedMap()
        boxesById.toList().forEach { item ->
            boxesById = boxesById.plus(Pair(item.first, item.second.withRecentSearches(ArrayDeque(5)))).toSortedMap()
        }
        reducer.saveBoxesToStorage(boxesById.values.toList())
        return boxesById
    }

    private fun updateBoxStatus(
        state: BoxesState,
        voucherId: String,
        status: BoxStatus
    ): SortedMap<String, Box> {
        return updateBoxByKey(state, voucherId, updateBox = { box -> box.withStatus(status) })
    }

    /**
     * Merges tempBox into the existing entry with the same voucherId at the given priority. When
     * no such entry exists, the result equals state.boxes and tempBox is dropped. With save on,
     * the whole rebuilt map, not just the merged box, goes to storage.
     */
    private fun mergeBoxState(
        state: BoxesState,
        tempBox: Box,
        save : Boolean = false,
        priority: Int = 0
    ) : SortedMap<String, Box>{
        val boxes = updateBoxByKey(state, tempBox.voucherId, updateBox = { box ->
            boxesMerger.merge(box, tempBox, priority)
        })
        if (save) {
            saveBoxesToStorage(boxes.values.toList())
        }
        return boxes
    }

    private fun mergeBoxesList(
        state: BoxesState,
        boxes: List<Box>,
        save: Boolean = false,
        priority: Int = 0
    ): SortedMap<String, Box> {
        // Seeds the result with the existing entries whose ids appear in the incoming list.
        // Incoming boxes with new ids are not added, and when ids repeat in the list, the first
        // matching incoming box is the one merged.
        var boxesById = state.boxes.filter { box -> boxes.map { it.voucherId }.contains( box.key) }.toSortedMap()

        state.boxes.forEach { entry ->
            val box = boxesById[entry.key]?.let { box ->
                val boxMerged = boxes.first { it.voucherId == box.voucherId }
                boxesMerger.merge(box,boxMerged, priority)
            } ?: entry.value
            boxesById = boxesById.plus(Pair(entry.key, box)).toSortedMap()
        }
        if (save) {
            saveBoxesToStorage(boxesById.values.toList())
        }
        return boxesById
    }


    private fun updateBoxFilters(
        state: BoxesState,
        voucherId: String,
        filter: FilterInformation,
        date: LocalDate?,
        timestamp: LocalDateTime?,
        persist: Boolean
    ): SortedMap<String, Box> {

        // A non-null timestamp pushes the filter into the recent-search queue through
        // addRecentFilter. withFilter then sets the filter, date, timestamp and queue together.
        val box = updateBoxByKey(state, voucherId, updateBox = {box ->
            val recentSearchesList = timestamp?.let {  addRecentFilter(box.recentSearches, filter) } ?: box.recentSearches
            box.withFilter(filter, date, timestamp, recentSearchesList)
        })
        if (persist) {
            saveBoxesToStorage(box.values.toList())
        }
        return box
    }

    /**
     * Returns a new queue, newest first, that holds the filter. Comparison ignores timestamps, so
     * applying a filter again moves it to the front with its new timestamp instead of adding a
     * duplicate. Example: [B, C, D] plus a new A drops D and gives [A, B, C]. [B, C] plus B again
     * gives [B, C], with B now carrying the new timestamp.
     */
    private fun addRecentFilter(recentSearches: ArrayDeque<FilterInformation>?, newFilter: FilterInformation): ArrayDeque<FilterInformation> {
        // Crear una copia de la cola
        val copyRecentSearches = recentSearches?.clone() ?: ArrayDeque()
        var addInPosition = false
        // When recentSearches is null, the blank check and the duplicate search are skipped, so
        // the filter is added to an empty queue even if its display text is blank.
        recentSearches?.let {
            newFilter.getDisplayText()?.trim().let{ filterName ->
                // No agregar filtros vacíos
                if (filterName.isNullOrBlank()) {
                    // Because the enclosing let lambdas are inline, this return leaves
                    // addRecentFilter itself.
                    return copyRecentSearches
                }
            }

            // Verifica si el filtro ya existe en la cola y lo reemplaza por el nuevo
            val filterWithoutTimestamp = newFilter.withNoTimeStamp()
            val existingFilter = copyRecentSearches.find {
                it.withNoTimeStamp() == filterWithoutTimestamp
            }
            if (existingFilter != null) {
                copyRecentSearches.remove(existingFilter)
                copyRecentSearches.addFirst(newFilter) // Agregamos la versión más reciente
                addInPosition = true
            }
        }

        if (!addInPosition) {
            copyRecentSearches.let {
                // Only sizes 0 to 2 grow the queue. From 3 on, one entry is dropped for each one
                // added, so a queue of 3 stays at 3.
                when (copyRecentSearches.size) {
                    0, 1, 2 -> copyRecentSearches.addFirst(newFilter) // Agregar el nuevo filtro
                    else -> {
                        copyRecentSearches.removeLast() // Remover el filtro más antiguo si ya hay 3
                        copyRecentSearches.addFirst(newFilter) // Agregar el nuevo filtro
                    }
                }
            }
        }

        return copyRecentSearches
    }

    private fun saveActivityBooking(
        state: BoxesState,
        voucherId: String,
        currentActivityBooking: CurrentActivityBooking?
    ): SortedMap<String, Box> {
        // Sets the booking on that voucher's box, or clears it when null. The whole map is always
        // written to storage, whatever the caller's outcome.
        val box = updateBoxByKey(state, voucherId,
            updateBox = { box -> box.withCurrentActivityBooking(currentActivityBooking) })
        saveBoxesToStorage(box.values.toList())
        return box
    }

    /**
     * Updates one voucher while keeping the temporary list in order. An existing entry is merged
     * at priority 4 and put back at its old index, and a new one is appended unmerged. Example:
     * [A, B, C] with B' filters to [A, C], finds index 1 and inserts the merge there, giving [A,
     * B'', C].
     */
    private fun updateTemporaryBoxes(
        state: BoxesState,
        reducer: BoxesReducer,
        tempBox: Box
    ): TemporaryBoxes {
        val boxes = state.tempBoxes.listOfBoxes.filter { it.voucherId != tempBox.voucherId }

        var indexBox =
            state.tempBoxes.listOfBoxes.indexOfFirst { it.voucherId == tempBox.voucherId }
        val tempBoxMerged = if (indexBox >= 0) {
            val box = state.tempBoxes.listOfBoxes[indexBox]
            reducer.boxesMerger.merge(box, tempBox, 4)
        } else tempBox

        val listMutable = boxes.toMutableList()

        // The bound check covers the last position. For C at index 2, the filtered list [A, B] has
        // size 2, so the merged C is appended, which lands at the same index. Several entries with
        // the same id collapse into one.
        if (indexBox >= 0 && indexBox <= listMutable.size - 1) {
            listMutable.add(indexBox, tempBoxMerged)
        } else {
            listMutable.add(tempBoxMerged)
        }

        // copy keeps every other TemporaryBoxes field.
        return state.tempBoxes.copy(listOfBoxes = listMutable)
    }

    private fun saveBoxesToStorage(list: List<Box>) {
        Logger.logVerbose("BoxesStateExt", "updateUserBoxesOnStorage")

        val authenticationInfo = AuthenticationInfo.getLocalAuthenticationInfo()

        // A missing email is passed as an empty string to both UserData calls. The data is built
        // with the capitalized language, while updateUserData receives the full language code.
        UserData.updateUserData(
            authenticationInfo.email ?: "",
            languageManager.getFullLanguageCode(),
            UserData.getUserDataUpdated(authenticationInfo.email ?: "", list, languageManager.getCapitalizedLanguage())
        )

        // The preference read back under the email key is only logged.
        val _record: String? =
            AppContextHolder.preferences.getString(authenticationInfo.email, "")

        Logger.logVerbose("BoxesStateExt", "${_record ?: ""}")
    }

    /**
     * Unlike mergeBoxesList, incoming boxes with new ids are inserted as they are, while existing
     * ones are merged at the given priority. override first drops every stored box whose id is
     * missing from the incoming array. Example: stored {A, B} with incoming [B, C] gives {B', C}
     * with override and {A, B', C} without.
     */
    private fun applyRetrievedBoxes(
        state: BoxesState,
        boxes: Array<Box>,
        override: Boolean = false,
        priority: Int = 0,
        save: Boolean = true,
    ): SortedMap<String, Box> {
        var boxesById = state.boxes

        if(override){
            val itemVoucherIds = boxes.map{it.voucherId}
            boxesById = state.boxes.filter { itemVoucherIds.contains(it.key) }.toSortedMap()
        }
        boxes.forEach { item ->
            val box = boxesById[item.voucherId]?.let { boxItem ->
                boxesMerger.merge(boxItem, item, priority)
            } ?: item
            boxesById = boxesById.plus(Pair(item.voucherId, box)).toSortedMap()
        }
        if (save) {
            saveBoxesToStorage(boxesById.values.toList())
        }
        return boxesById
    }
}
