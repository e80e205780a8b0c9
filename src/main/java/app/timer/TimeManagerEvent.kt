package app.timer

/**
 * Outward events from CountDownTimeManager; durationMillis is the remaining time, and Reset always
 * carries 0 there.
 */
sealed class TimeManagerEvent(val durationMillis: Long) {
    class Started(durationMillis: Long) : TimeManagerEvent(durationMillis)
    class Reset(durationMillis: Long) : TimeManagerEvent(durationMillis)
    class Paused(durationMillis: Long, val isPaused: Boolean) : TimeManagerEvent(durationMillis)
}
