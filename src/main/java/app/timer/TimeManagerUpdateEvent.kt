/*
 * Raw ticker classifications; Tick and Progress carry milliseconds left until the end time,
 * Expired carries 0.
 */
package app.timer

sealed class TimeManagerUpdateEvent(val durationMillis: Long) {
    class Tick(durationMillis: Long) : TimeManagerUpdateEvent(durationMillis)
    class Progress(durationMillis: Long) : TimeManagerUpdateEvent(durationMillis)
    object Expired : TimeManagerUpdateEvent(0)
}
