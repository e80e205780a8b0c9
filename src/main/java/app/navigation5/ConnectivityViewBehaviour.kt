/*
 * Drives an offline bar that slides in when the connectivity LiveData reports no network and
 * slides out when it returns. inflateOfflineBar adds the bar to the root layout and hides it at
 * once; only then does it start observing connectivity and dismiss-icon clicks. Every change goes
 * through updateConnectivity, which picks showConnectivity or hideConnectivity from hasNetwork and
 * the current ViewState. Both animate offlineContainer's translationY, scale their duration by how
 * far the bar still has to travel, and move state to VISIBLE or HIDDEN only in their end
 * callbacks. onNextScreenEvent holds navigation back until the bar has finished hiding.
 */
package app.navigation5

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.resources.IntegerRes
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.connectivity.BoxStateSource
import app.connectivity.MapDispatcher
import com.norvino.beneficiary.R
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import kotlin.math.abs
import navigation2.NavigationAction

/**
 * Behaviour that controls the Offline bar at the bottom of the screen activity
 * When no network is available, the bottom bar will appear and it will automatically disappear when the next screen is opened.
 * The user can manually dismiss the bar. Once that is done the bar will not appear again until the connectivity is regained.
 */
class ConnectivityViewBehaviour(
    val activity: AppCompatActivity,
    private val connectivityBehaviour: BoxStateSource,
    private val navigationBehaviour: MapDispatcher
) : EmptyScreenCallbacks() {

    private lateinit var offlineContainer: ViewGroup
    private lateinit var clickInterceptor: View
    /**
     * True once inflateOfflineBar has run, so onAttach won't inflate again and onNextScreenEvent
     * may touch the lateinit views.
     */
    private var isInitialized = false
    /**
     * Set by the dismiss icon; while true, showConnectivity starts no animation. Cleared when
     * hasNetwork is true in updateConnectivity, when a LiveData value asks for a reset, and in
     * onNextScreenEvent.
     */
    private var dismissedByUser = false
    /**
     * True from the start of a next-screen hide until its end callback; connectivity values are
     * still stored in hasNetwork but not acted on, so they can't bring the bar back
     * mid-navigation.
     */
    private var leaving = false

    /**
     * Starts as VISIBLE, but the instant hide in inflateOfflineBar moves it to DISAPPEARING and
     * then HIDDEN. Before inflation, VISIBLE sends onNextScreenEvent into its isInitialized check,
     * which returns false.
     */
    private var state = ViewState.VISIBLE

    /**
     * Last connectivity value; starts true so nothing is shown before the first value arrives.
     */
    private var hasNetwork = true
    private val resources = activity.resources
    /**
     * Holds the dismiss-click subscription; once disposed in onDetach, RxJava disposes anything
     * added to it straight away.
     */
    private val disposables = CompositeDisposable()

    enum class ViewState { HIDDEN, DISAPPEARING, APPEARING, VISIBLE, LEAVING }

    companion object {}

    /**
     * Inflates the bar only the first time, then applies the current hasNetwork to the bar.
     */
    override fun onAttach() {
        Logger.logVerbose("ConnectivityViewBehaviour", "isInitialized($isInitialized)")
        if (!isInitialized) {
            val layout =
                activity.findViewById<ConstraintLayout>(ResourceIds.base_layout_container)
            inflateOfflineBar(layout)
        }

        updateConnectivity()
    }

    /**
     * Only the click subscription needs disposing; the LiveData observer is bound to the
     * activity's lifecycle.
     */
    override fun onDetach() {
        super.onDetach()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun showConnectivity(
        duration: Long = resources.getInteger(IntegerRes.config_short_animation_time).toLong(),
        onEnd: (() -> Unit)? = null
    ) {

        Logger.logVerbose(
            "ConnectivityViewBehaviour",
            "showConnectivity dismissedByUser($dismissedByUser)"
        )

        // When the user has dismissed the bar, no animation starts and state is left as it was, so
        // onEnd, and with it the caller's state change to VISIBLE, never runs.
        if (!dismissedByUser) {

            // setGoneUnless(true) here and setGoneUnless(false) in onAnimationEnd bracket the
            // movement for the click interceptor.
            clickInterceptor.setGoneUnless(true)
            Logger.logVerbose("ConnectivityViewBehaviour", "showConnectivity clickInterceptor(true)")


            state = ViewState.APPEARING
            val f: Float

            // f is the share of the height still to travel up to 0. E.g. height 100, translationY
            // 40: ratio |40-100|/100 = 0.6, f = 0.4, so a 300 ms duration becomes 120. Fully
            // hidden (translationY 100) gives the full duration, fully shown (0) gives none.
            val fTotal = offlineContainer.height.toFloat()
            if (fTotal != 0f) {
                val fRatio = abs(offlineContainer.translationY - fTotal) / fTotal
                // A ratio above 1 means translationY is negative or past twice the height, e.g.
                // 250 gives 1.5; f is then 0 and the bar moves to 0 at once.
                f = if (fRatio > 1f) {
                    0f
                } else {
                    (1f - fRatio)
                }
            } else {
                // With no measured height the ratio can't be formed, so the full duration is used.
                f = 1f
            }

            val durationToEnd: Long = (duration * f).toLong()

            Logger.logWarning(
                "ConnectivityViewBehaviour",
                "Starting $activity to showConnectivity state was $state now is State.APPEARING. Duration $duration. DurationToEnd $durationToEnd."
            )
            Logger.logWarning(
                "ConnectivityViewBehaviour",
                "DurationToEnd: $durationToEnd offlineContainer.translationY: ${offlineContainer.translationY} offlineContainer.height.toFloat(): $fTotal"
            )

            // Show offlineContainer container
            offlineContainer.animate()
                .setStartDelay(resources.getInteger(IntegerRes.config_short_animation_time).toLong())
                .translationY(0f)
                .setDuration(durationToEnd)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        clickInterceptor.setGoneUnless(false)

                        Logger.logVerbose(
                            "ConnectivityViewBehaviour",
                            "showConnectivity clickInterceptor(false) $activity $this"
                        )
                        // The caller's completion, e.g. updateConnectivity setting state to
                        // VISIBLE.
                        onEnd?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        Logger.logVerbose(
                            "ConnectivityViewBehaviour",
                            "showConnectivity onAnimationCancel"
                        )
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Reverses the setGoneUnless(false) that hideConnectivity's end action
                        // applies to the container.
                        offlineContainer.setGoneUnless(true)
                    }
                }).start()
        } else {
            Logger.logWarning(
                "ConnectivityViewBehaviour",
                "Not Starting $activity to showConnectivity due to dismissedByUser $dismissedByUser state was $state now is State.APPEARING"
            )
        }
    }

    /**
     * With network, a bar that is VISIBLE or APPEARING is hidden; without, a bar that is HIDDEN or
     * DISAPPEARING is shown. Any other state, LEAVING included, changes nothing and onFinished is
     * not called.
     */
    private fun updateConnectivity(onFinished: (() -> Unit)? = null) {
        Logger.logWarning(
            "ConnectivityViewBehaviour",
            "updateConnectivity Finished $activity  hasNetwork $hasNetwork showing $state"
        )
        if (hasNetwork) {
            if (dismissedByUser) {
                // Regaining the network ends a user dismissal, so the next loss shows the bar
                // again.
                dismissedByUser = false
            }

            if (state == ViewState.VISIBLE || state == ViewState.APPEARING) {
                hideConnectivity(onEnd = {
                    Logger.logWarning(
                        "ConnectivityViewBehaviour",
                        "Finished $activity  hideConnectivity state was $state now is State.HIDDEN"
                    )
                    state = ViewState.HIDDEN
                    onFinished?.invoke()
                })
            }
        } else {
            if (state == ViewState.HIDDEN || state == ViewState.DISAPPEARING) {
                showConnectivity(onEnd = {
                    Logger.logWarning(
                        "ConnectivityViewBehaviour",
                        "Finished $activity  showConnectivity state was $state now is State.VISIBLE"
                    )
                    state = ViewState.VISIBLE
                    onFinished?.invoke()
                })
            }
        }

    }

    /**
     * Slides the bar down by its own height and sets state to newState. Callers pass LEAVING for
     * navigation and a zero duration for the first hide after inflation.
     */
    private fun hideConnectivity(
        newState: ViewState = ViewState.DISAPPEARING,
        duration: Long = resources.getInteger(IntegerRes.config_short_animation_time).toLong(),
        onEnd: (() -> Unit)? = null
    ) {
        Logger.logWarning(
            "ConnectivityViewBehaviour",
            "Starting $activity to hideConnectivity state was $state now is State.DISAPPEARING"
        )
        // Duration scales with the distance from translationY to the height: at translationY 0 the
        // ratio is 1 and the full duration is used; with height 100 and a half-finished show at
        // translationY 40, the ratio 0.6 turns 300 ms into 180.
        val fTotal = offlineContainer.height.toFloat()
        val fRatio = abs(offlineContainer.translationY - fTotal) / fTotal
        val durationToEnd: Long = (duration * if (fRatio < 0f) 0f else fRatio).toLong()

        // Hide offlineContainer
        offlineContainer
            .animate()
            .translationYBy(offlineContainer.height.toFloat())
            .setDuration(durationToEnd)
            .setListener(null)
            .withEndAction {
                // Runs once, for this hide only; setListener(null) above has removed any listener
                // a show left on this view's shared animator, so that show's onAnimationEnd and
                // onEnd don't fire again here.
                offlineContainer.setGoneUnless(false)
                onEnd?.invoke()
            }
            .start()
        // Set after translationYBy, which cancels a running show and so runs that show's end
        // callback (state VISIBLE).
        state = newState
    }

    /**
     * Inflates the offline bar into [rootView] and starts observing the connectivity state
     */
    override fun inflateOfflineBar(rootView: ViewGroup) {
            // Set first, so onAttach skips inflation and onNextScreenEvent may use the views.
            isInitialized = true
            // Inflate offline bottom bar

            val offlineBar = LayoutInflater.from(rootView.context).inflate(
                R.layout.offline_bottom_bar,
                rootView,
                false
            ) as ViewGroup
            // Inflated with attachToRoot false and added by hand, so the returned view is the bar
            // itself rather than rootView.
            rootView.addView(offlineBar)
            offlineContainer = offlineBar.findViewById(ResourceIds.offline_container)
            clickInterceptor = offlineBar.findViewById(ResourceIds.click_interceptor)

            // Hidden with zero duration; only when that hide ends does state become HIDDEN and
            // observation of connectivity and dismiss clicks begin, so no update runs against a
            // bar still being put away.
            hideConnectivity(duration = 0L, onEnd = {
                Logger.logWarning(
                    "ConnectivityViewBehaviour",
                    "Finished $activity hideConnectivity state was $state now is State.HIDDEN"
                )
                state = ViewState.HIDDEN
                connectivityBehaviour.stateLiveData.observe(activity, Observer { connectivity ->
                    if (connectivity != null) {
                        // The value splits into whether there is a connection and whether a user
                        // dismissal should be cleared.
                        val (hasConnectivity, resetDismissal) = connectivity
                        // A reset clears the dismissal before updateConnectivity runs, so a
                        // disconnected value in the same update can show the bar again;
                        // setDisconnected is then called on the source.
                        if (resetDismissal) {
                            this.dismissedByUser = false
                            connectivityBehaviour.setDisconnected()
                        }
                        // Stored even while leaving, so the latest value is there for the next
                        // updateConnectivity call.
                        this.hasNetwork = hasConnectivity
                        Logger.logVerbose(
                            "ConnectivityViewBehaviour",
                            "setContentView hasNetwork($hasNetwork) hasConnectivity($hasConnectivity)"
                        )

                        if (!leaving) {
                            Logger.logWarning(
                                "ConnectivityViewBehaviour",
                                "Finished $activity connectivityBehaviour.stateLiveData hasNetwork $hasNetwork hasConnectivity $hasConnectivity showing $state"
                            )
                            updateConnectivity()
                        }
                    }
                })

                val dismissIcon =
                    offlineContainer.findViewById<ImageView>(ResourceIds.offline_container_dismiss)
                dismissIcon.clicksThrottle()
                    .subscribe(Consumer {
                        // Set before hiding, so any show requested until the flag is cleared again
                        // is refused.
                        dismissedByUser = true
                        hideConnectivity(onEnd = {
                            Logger.logWarning(
                                "ConnectivityViewBehaviour",
                                "Finished $activity hideConnectivity state was $state now is State.HIDDEN"
                            )
                            state = ViewState.HIDDEN
                        })

                    }, Consumer { error ->
                        Logger.logWarningWithThrowable("ConnectivityViewBehaviour",
                            "dismiss error", error
                        )
                    }).addTo(disposables)
            })
    }

    /**
     * Inflates into the root view handed over here; onAttach inflates only if isInitialized is
     * still false.
     */
    override fun onRootViewCreated(rootView: ViewGroup) {
       inflateOfflineBar(rootView)
    }

    /**
     * Hide the Connectivity Bar and the navigate to next screen
     */
    override fun onNextScreenEvent(screenEvent: NavigationAction): Boolean {
        Logger.logWarning(
            "ConnectivityViewBehaviour",
            "onNextScreenEvent $activity state was $state hasNetwork $hasNetwork"
        )
        // While the bar is on screen or moving, returns true and dispatches screenEvent itself
        // once the hide ends. HIDDEN, LEAVING and any state before inflation return false with the
        // dismissal cleared and nothing dispatched.
        val navigated = when(state) {
            ViewState.VISIBLE,
            ViewState.APPEARING,
            ViewState.DISAPPEARING -> {
                if(isInitialized) {
                    // Turned on for the hide and off only after the dispatch, in the end callback.
                    clickInterceptor.setGoneUnless(true)
                    Logger.logVerbose(
                        "ConnectivityViewBehaviour",
                        "onNextScreenEvent clickInterceptor(true)"
                    )
                    // Stops connectivity values from re-showing the bar before the navigation
                    // happens.
                    leaving =true
                    // LEAVING matches no branch of updateConnectivity; the end callback resets
                    // state, dismissal and leaving before dispatching.
                    hideConnectivity(ViewState.LEAVING, onEnd = {
                        Logger.logWarning(
                            "ConnectivityViewBehaviour",
                            "Finished $activity  hideConnectivity state was $state now is State.HIDDEN"
                        )
                        state = ViewState.HIDDEN
                        dismissedByUser = false
                        leaving = false
                        navigationBehaviour.dispatch(screenEvent)
                        clickInterceptor.setGoneUnless(false)
                        Logger.logVerbose(
                            "ConnectivityViewBehaviour",
                            "onNextScreenEvent clickInterceptor(false)"
                        )
                    })
                    true
                } else {
                    dismissedByUser = false
                    false
                }
            }

            else -> {
                // A hidden bar needs no animation, so only the dismissal is cleared for the next
                // screen.
                dismissedByUser = false
                false
            }
        }

        return navigated
    }
}
