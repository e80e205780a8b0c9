/*
 * Two purchase modes, BUY and BOOK, with ordinals fixed by their declaration order.
 */
package com.norvino.beneficiary.domain.model

enum class PurchaseMode {
    BUY,
    BOOK
}
