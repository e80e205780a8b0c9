package app.timer

/**
 *   -> Idle
 *      -> Running
 *         -> Finished
 *         -> [Idle]
 *   -> Stopped
 *   -> [Idle]
 */
sealed class TimerState {
    /**
     * Running is entered only from Idle on a Tick.
     */
    object Running : TimerState()
    object Finished : TimerState()
    object Idle : TimerState()
    object Stopped : TimerState()
}
