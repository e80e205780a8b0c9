package app.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.SendChannel

/**
 * Offers [element] unless the channel is closed for send; returns false when the offer is cancelled.
 */
fun <E> SendChannel<E>.offerIfOpen(element: E): Boolean =
    !isClosedForSend && try {
        // Closure can still happen after the check, so the offer itself may also fail.
        trySend(element).isSuccess
    } catch (e: CancellationException) {
        false
    }
