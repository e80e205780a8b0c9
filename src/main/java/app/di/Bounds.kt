package app.di

import bz.Amount

/**
 * Nothing here enforces lower <= upper; each implementation must keep that order.
 */
interface Bounds {
    val lower: Amount
    val upper: Amount
}
