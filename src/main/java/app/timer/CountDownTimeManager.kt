/*
 * Runs a one-second countdown by posting a CountDownTicker to a Handler and mapping its updates
 * through a TimerState machine into TimeManagerEvent values. Each ticker run delivers its update
 * synchronously to applyUpdate, and Tick or Progress results repost the ticker, so the chain lasts
 * until Expired reaches Finished or stop is called. Subscribe to getEvents before start, as a
 * PublishSubject keeps no past events.
 */
package app.timer

import android.os.Handler
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class CountDownTimeManager(
    private var handler: Handler? = Handler()
) {
    private var disposable: Disposable? = null
    private var ticker: CountDownTicker = CountDownTicker(0, 0)
    private var state: TimerState = TimerState.Idle
    private val events: PublishSubject<TimeManagerEvent> = PublishSubject.create()

    init {
        // Subscribed once for the manager's lifetime, before any tick can run.
        disposable = ticker.getEvents().subscribe(::onTickUpdate, ::onTickError)
    }

    private fun onTickUpdate(update: TimeManagerUpdateEvent?) {
        update?.apply {
            applyUpdate(this)
        }
    }

    private fun onTickError(throwable: Throwable) {
        Logger.logDebugWithThrowable(
            TAG,
            "There was a problem receiving updates",
            throwable
        )
    }

    private fun release() {
        val alreadyDisposed = disposable?.isDisposed ?: true
        if (!alreadyDisposed) disposable?.dispose()

        handler = null
    }

    private fun applyUpdate(timeManagerUpdate: TimeManagerUpdateEvent) {
        // Finished and Stopped absorb every update without emitting or rescheduling, which ends
        // the tick chain.
        val newState = when (state) {
            TimerState.Running -> resolveRunningState(timeManagerUpdate)
            TimerState.Idle -> resolveIdleState(timeManagerUpdate)
            TimerState.Finished -> state
            TimerState.Stopped -> state
        }

        state = newState
    }

    private fun scheduleTick() {
        handler?.postDelayed(ticker, 1000L)
    }

    private fun resolveRunningState(update: TimeManagerUpdateEvent): TimerState = when (update) {
        TimeManagerUpdateEvent.Expired -> {
            TimeManagerEvent.Reset(0).also(events::onNext)
            TimerState.Finished
        }
        is TimeManagerUpdateEvent.Tick -> {
            // Once Running, both Tick and Progress emit Paused with isPaused true and the
            // remaining milliseconds.
            TimeManagerEvent.Paused(update.durationMillis, true).also(events::onNext)
            scheduleTick()
            TimerState.Running
        }
        is TimeManagerUpdateEvent.Progress -> {
            TimeManagerEvent.Paused(update.durationMillis, true).also(events::onNext)
            scheduleTick()
            TimerState.Running
        }
    }

    /**
     * Idle stays Idle while the warning time is ahead, emitting Paused with isPaused false; the
     * first Tick after the warning time emits Started and switches to Running.
     */
    private fun resolveIdleState(update: TimeManagerUpdateEvent): TimerState = when (update) {
        TimeManagerUpdateEvent.Expired -> {
            TimeManagerEvent.Reset(0).also(events::onNext)
            TimerState.Finished
        }
        is TimeManagerUpdateEvent.Tick -> {
            TimeManagerEvent.Started(update.durationMillis).also(events::onNext)
            scheduleTick()
            TimerState.Running
        }
        is TimeManagerUpdateEvent.Progress -> {
            TimeManagerEvent.Paused(update.durationMillis, false).also(events::onNext)
            scheduleTick()
            TimerState.Idle
        }
    }

    private fun restart(endTimeMillis: Long, warningTimeMillis: Long) {
        state = TimerState.Idle
        ticker.setTimes(endTimeMillis, warningTimeMillis)
        // The first run happens one second after start, not immediately.
        handler?.postDelayed(ticker, 1000L)
    }

    fun getEvents(): Observable<TimeManagerEvent> = events

    fun start(endTimeMillis: Long, warningTimeMillis: Long) {
        restart(endTimeMillis, warningTimeMillis)
    }

    /**
     * Order matters: stopping the ticker makes an already posted run return early; release then
     * drops the subscription and handler, so a later start posts nothing.
     */
    fun stop() {
        ticker.stop()
        state = TimerState.Stopped
        release()
    }

    companion object {
        private const val TAG = "CountDownTimeManager"
    }
}
