/*
 * Runnable that classifies the current wall-clock time against an end time and a warning time and
 * publishes one event per run; it does not reschedule itself, and a PublishSubject delivers only
 * to observers subscribed at that moment.
 */
package app.timer

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * This can only start and finish, so one instance can run only once
 */
class CountDownTicker(
    private var endTimeMillis: Long,
    private var warningTimeMillis: Long
) : Runnable {

    private var running = true
    private val events: PublishSubject<TimeManagerUpdateEvent> = PublishSubject.create()

    fun getEvents(): Observable<TimeManagerUpdateEvent> = events

    fun isRunning(): Boolean = running

    fun setTimes(endTimeMillis: Long, warningTimeMillis: Long) {
        this.endTimeMillis = endTimeMillis
        this.warningTimeMillis = warningTimeMillis
    }

    fun stop() {
        running = false
    }

    override fun run() {
        if (!isRunning()) return

        val currentTimeMillis = System.currentTimeMillis()

        val durationMillis = endTimeMillis - currentTimeMillis
        val warningMillis = warningTimeMillis - currentTimeMillis

        // Example: end = now+10000 and warning = now+3000 give Progress(10000); five seconds later
        // the warning time is past, giving Tick(5000); at or after the end time, Expired.
        when {
            durationMillis <= 0 -> {
                TimeManagerUpdateEvent.Expired
            }
            warningMillis <= 0 -> {
                TimeManagerUpdateEvent.Tick(durationMillis)
            }
            else -> {
                TimeManagerUpdateEvent.Progress(durationMillis)
            }
        }.apply {
            events.onNext(this)
        }
    }
}
