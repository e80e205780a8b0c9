/*
 * Shows and hides an offline bar at the bottom of an activity's base layout, driven by the
 * connection state that ConnectivityBehaviour publishes. addOfflineBar inflates the bar and snaps
 * it hidden, and only when that hide ends does it subscribe to connection updates and the dismiss
 * button. showConnectivity and hideConnectivity slide the bar with the view's property animator
 * and move the state field through APPEARING, VISIBLE, DISAPPEARING and HIDDEN. onNextScreenEvent
 * holds back navigation while the bar is on screen, slides the bar out and then publishes the
 * event through NavigationBehaviour.
 */
package app.screen

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.navigation7.Destination
import app.resources.IntegerRes
import com.norvino.beneficiary.R
import app.resources4.ViewIds
import behaviour.ConnectivityBehaviour
import behaviour.NavigationBehaviour
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.math.abs

class ConnectivityViewBehaviour(
    val activity: AppCompatActivity,
    private val connectivityBehaviour: ConnectivityBehaviour,
    private val navigationBehaviour: NavigationBehaviour
) : DefaultScreenBehaviour() {
    companion object {
        private const val TAG = "ConnectivityViewBehaviour"
    }

    private val resources = activity.resources
    /**
     * Set by addOfflineBar; until then the lateinit views below are unassigned, and
     * onNextScreenEvent checks this flag so it does not touch them.
     */
    private var initialized = false
    private lateinit var offlineContainer: ViewGroup
    private lateinit var clickInterceptor: View

    /**
     * True after the dismiss button is tapped, and showConnectivity refuses to slide the bar in
     * while it is set; it is cleared when the network returns, when forceHideOfflineBar arrives
     * and when onNextScreenEvent handles or passes on an event.
     */
    private var dismissedByUser: Boolean = false
    /**
     * True while onNextScreenEvent slides the bar out before navigating; connection updates then
     * still store hasNetwork but skip updateConnectivity, so the exit slide is not reversed.
     */
    private var leaving: Boolean = false
    private val disposables = CompositeDisposable()

    /**
     * Starts true, so no bar is shown until the observer reports a missing connection.
     */
    private var hasNetwork: Boolean = true
    /**
     * Starts as VISIBLE although nothing is on screen; the zero-length hide in addOfflineBar moves
     * it to DISAPPEARING at once and to HIDDEN when that hide ends.
     */
    private var state: ConnectivityState = ConnectivityState.VISIBLE

    /**
     * LEAVING marks the slide-out before navigation, and updateConnectivity treats it as neither
     * shown nor hidden, so it leaves the bar alone in that state.
     */
    enum class ConnectivityState {
        HIDDEN,
        DISAPPEARING,
        APPEARING,
        VISIBLE,
        LEAVING
    }

    override fun onCreate() {
        val isInitialized = initialized
        Logger.logVerbose(TAG, "isInitialized($isInitialized)")
        if (!initialized) {
            // Before setContentView there is no container yet: the activity hands it over (addOfflineBar) once inflated.
            val baseLayout = activity.findViewById<ConstraintLayout?>(ViewIds.base_layout_container) ?: return
            addOfflineBar(baseLayout)
        }
        // Reached only once the bar exists; the early return above also skips this call, which
        // with the starting VISIBLE state and hasNetwork true would try to hide the unassigned
        // offlineContainer.
        updateConnectivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the dismiss-button subscription; the LiveData observer is bound to the activity's
        // lifecycle, so it needs no removal here.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun addOfflineBar(rootView: ViewGroup) {
        // Marks the bar as present so a later onCreate does not inflate another one.
        initialized = true
        val viewGroup = LayoutInflater.from(rootView.context)
            .inflate(R.layout.offline_bottom_bar, rootView, false) as ViewGroup
        rootView.addView(viewGroup)
        offlineContainer = viewGroup.findViewById<ConstraintLayout>(ViewIds.offline_container)
        clickInterceptor = viewGroup.findViewById(ViewIds.click_interceptor)

        // Force State.HIDDEN and set listeners
        hideConnectivity(duration = 0, onEnd = {
            Logger.logWarning(TAG, "Finished $activity hideConnectivity state was $state now is State.HIDDEN")
            state = ConnectivityState.HIDDEN

            val connectivityBehaviourStateResult = connectivityBehaviour.connectionState
            connectivityBehaviourStateResult.observe(activity, Observer { result ->
                result?.let { (hasConnection, forceHideOfflineBar) ->
                    if (forceHideOfflineBar) {
                        // A forced hide clears the user's dismissal and reports setDisconnected
                        // back to ConnectivityBehaviour before hasNetwork is updated.
                        dismissedByUser = false
                        connectivityBehaviour.setDisconnected()
                    }
                    hasNetwork = hasConnection
                    Logger.logVerbose(TAG, "setContentView hasNetwork($hasNetwork) hasConnectivity($hasConnection)")
                    // During the slide-out hasNetwork is still stored, so a later
                    // updateConnectivity call, such as the one from onCreate, uses the latest
                    // value.
                    if (!leaving) {
                        Logger.logWarning(
                            TAG,
                            "Finished $activity connectivityBehaviour.getConnectivityState() " +
                                    "hasNetwork $hasNetwork hasConnectivity $hasConnection showing $state"
                        )
                        updateConnectivity()
                    }
                }
            })
            val dismiss = offlineContainer.findViewById<ImageView>(ViewIds.offline_container_dismiss)
            dismiss.clicksThrottle().subscribe({
                // Keeps showConnectivity from bringing the bar back, even while offline, until the
                // flag is cleared.
                dismissedByUser = true
                hideConnectivity(onEnd = {
                    Logger.logWarning(TAG, "Finished $activity hideConnectivity state was $state now is State.HIDDEN")
                    state = ConnectivityState.HIDDEN
                })
            }, { error ->
                Logger.logWarningWithThrowable(TAG, "dismiss error", error)
            }).addTo(disposables)
        })
    }

    /**
     * Inflates a new bar into the new root and rebinds offlineContainer and clickInterceptor to
     * it, going through the same hide-then-subscribe path as addOfflineBar.
     */
    override fun onRootViewChanged(rootView: ViewGroup) = addOfflineBar(rootView)

    override fun onNextScreenEvent(screenEvent: Destination): Boolean {
        Logger.logWarning(TAG, "onNextScreenEvent $activity state was $state hasNetwork $hasNetwork")
        return when {
            // && binds tighter than ||, so the event passes through with false when the bar is
            // HIDDEN or LEAVING, or when no bar was ever added; the !initialized test is needed
            // because state starts as VISIBLE.
            state != ConnectivityState.VISIBLE && state != ConnectivityState.APPEARING && state != ConnectivityState.DISAPPEARING ||
                    !initialized -> {
                dismissedByUser = false
                false
            }
            else -> {
                // Stays visible for the whole slide-out and is hidden only after the held event is
                // published.
                clickInterceptor.setGoneUnless(true)
                Logger.logVerbose(TAG, "onNextScreenEvent clickInterceptor(true)")
                leaving = true
                // In LEAVING a second onNextScreenEvent returns false instead of holding another
                // event, and updateConnectivity makes no change.
                hideConnectivity(ConnectivityState.LEAVING, onEnd = {
                    Logger.logWarning(TAG, "Finished $activity  hideConnectivity state was $state now is State.HIDDEN")
                    state = ConnectivityState.HIDDEN
                    dismissedByUser = false
                    leaving = false
                    navigationBehaviour.publishEvent(screenEvent)
                    clickInterceptor.setGoneUnless(false)
                    Logger.logVerbose(TAG, "onNextScreenEvent clickInterceptor(false)")
                })
                // True tells the caller the event is taken; it is published later from the end
                // action above.
                true
            }
        }
    }

    /**
     * Does nothing while the bar is dismissed; otherwise it waits one short-animation delay and
     * then slides the bar to translationY 0, with the duration scaled by how far the bar still has
     * to travel.
     */
    private fun showConnectivity(duration: Long = resources.getInteger(IntegerRes.config_short_animation_time).toLong(), onEnd: (() -> Unit)? = null) {

        Logger.logVerbose(TAG, "showConnectivity dismissedByUser($dismissedByUser)")
        if (!dismissedByUser) {
            clickInterceptor.setGoneUnless(true)
            Logger.logVerbose(TAG, "showConnectivity clickInterceptor(true)")
            state = ConnectivityState.APPEARING
            val height = offlineContainer.height.toFloat()
            // A height of 0 (not laid out yet) gives the full duration.
            val factor = when (height) {
                0f -> 1f
                else -> {
                    // With height 100, a bar fully down at translationY 100 gives 0 here and so
                    // factor 1 (full duration), a bar halfway at 50 gives factor 0.5, and one
                    // already at 0 gives factor 0 (no time); a ratio over 1 also yields 0.
                    val factor = abs(offlineContainer.translationY - height) / height
                    when {
                        factor > 1f -> 0f
                        else -> 1f - factor
                    }
                }
            }
            // For example, duration 200 with factor 0.5 gives 100.
            val durationToEnd = (duration * factor).toLong()
            Logger.logWarning(TAG, "Starting $activity to showConnectivity state was $state now is State.APPEARING. Duration $duration. DurationToEnd ${durationToEnd}.")
            Logger.logWarning(TAG, "DurationToEnd: ${durationToEnd} offlineContainer.translationY: ${offlineContainer.translationY} offlineContainer.height.toFloat(): $height")

            offlineContainer.animate()
                .setStartDelay(resources.getInteger(IntegerRes.config_short_animation_time).toLong())
                .translationY(0f)
                .setDuration(durationToEnd)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        Logger.logVerbose(TAG, "showConnectivity onAnimationCancel")
                    }

                    // Animator also calls onAnimationEnd after onAnimationCancel, so this runs
                    // when a hide cancels the slide-in too.
                    override fun onAnimationEnd(animation: Animator) {
                        clickInterceptor.setGoneUnless(false)
                        Logger.logVerbose(TAG, "showConnectivity clickInterceptor(false) $activity $this")
                        onEnd?.invoke()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // The bar becomes visible only when the slide actually starts, after the
                        // delay.
                        offlineContainer.setGoneUnless(true)
                    }
                })
                .start()
        } else
            Logger.logWarning(
                TAG,
                "Not Starting $activity to showConnectivity due to dismissedByUser $dismissedByUser state was $state now is State.APPEARING"
            )
    }

    /**
     * Slides the bar down by its own height from wherever it is, scales the duration by the
     * distance from full height, sets state to newState and makes the bar gone in the end action.
     */
    private fun hideConnectivity(
        newState: ConnectivityState = ConnectivityState.DISAPPEARING,
        duration: Long = resources.getInteger(IntegerRes.config_short_animation_time).toLong(),
        onEnd: (() -> Unit)? = null
    ) {
        Logger.logWarning(TAG, "Starting $activity to hideConnectivity state was $state now is State.DISAPPEARING")
        val height = offlineContainer.height.toFloat()
        // With height 100, a bar at translationY 0 gives factor 1 and the full duration; a bar at
        // 50 gives 0.5.
        val factor = abs(offlineContainer.translationY - height) / height
        val durationToEnd = (duration * when {
            factor < 0f -> 0f
            else -> factor
        }).toLong()
        // translationYBy is relative, so a bar caught halfway at 50 ends at 150, not 100.
        offlineContainer.animate()
            .translationYBy(offlineContainer.height.toFloat())
            .setDuration(durationToEnd)
            .setListener(null)
            .withEndAction {
                offlineContainer.setGoneUnless(false)
                onEnd?.invoke()
            }
            .start()
        // Set after translationYBy, which cancels a running show and so runs that show's end
        // callback (state VISIBLE).
        state = newState
    }

    private fun updateConnectivity(onFinished: (() -> Unit)? = null) {
        Logger.logWarning(
            TAG,
            "updateConnectivity Finished $activity  hasNetwork $hasNetwork showing $state"
        )
        // Online clears any dismissal so the bar can show again after the next loss, and hides it
        // only if it is VISIBLE or APPEARING; offline shows it only from HIDDEN or DISAPPEARING.
        if (hasNetwork) {
            if (dismissedByUser)
                dismissedByUser = false
            if (state == ConnectivityState.VISIBLE || state == ConnectivityState.APPEARING)
                hideConnectivity(onEnd = {
                    Logger.logWarning(TAG, "Finished $activity  hideConnectivity state was $state now is State.HIDDEN")
                    state = ConnectivityState.HIDDEN
                    onFinished?.invoke()
                })
        } else if (state == ConnectivityState.HIDDEN || state == ConnectivityState.DISAPPEARING)
            // When the bar was dismissed showConnectivity does nothing, so state stays as it was
            // and onFinished is not called.
            showConnectivity(onEnd = {
                Logger.logWarning(TAG, "Finished $activity  showConnectivity state was $state now is State.VISIBLE")
                state = ConnectivityState.VISIBLE
                onFinished?.invoke()
            })
    }
}
