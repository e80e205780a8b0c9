package pelneria

/**
 * desc from biggest to smallest
 * asc from smallest to biggest
 * unsorted not sorted
 *
 */
sealed class SortOrder
