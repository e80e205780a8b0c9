package com.norvino.beneficiary.data.vouchers.legacy.utils

import java.util.NoSuchElementException

/**
 * Concatenate the contents of the given list to this list, returning
 * a new concatenated list, or this list if the given one is null or empty.
 */
infix fun <T> List<T>.concatLists(other: List<T>?): List<T> {
    // Returns this same instance, not a copy, when other is null or empty.
    if (other.isNullOrEmpty()) {
        return this
    } else {
        val concatedList = mutableListOf<T>()
        concatedList.addAll(this)
        concatedList.addAll(other)

        return concatedList
    }
}

/**
 * Returns second element.
 * Throws an [NoSuchElementException] if the list has fewer than 2 elements.
 */
fun <T> List<T>.secondElement(): T {
    // Index 1 needs at least two elements.
    if (this.size > 1) {
        return this[1]
    } else {
        throw NoSuchElementException("List has no second.")
    }
}
