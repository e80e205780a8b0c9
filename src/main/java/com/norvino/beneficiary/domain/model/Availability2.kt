/*
 * Three availability states, whose ordinals follow their declaration order.
 */
package com.norvino.beneficiary.domain.model

enum class Availability2 {
    PROVISIONAL,
    AVAILABLE,
    UNAVAILABLE
}
