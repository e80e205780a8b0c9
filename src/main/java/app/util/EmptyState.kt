package app.util

/**
 * One shared EmptyResult instance with no state of its own.
 */
object EmptyState : EmptyResult()
