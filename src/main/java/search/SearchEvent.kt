package search

/**
 * Root of the events this screen emits for navigation.
 */
sealed class SearchEvent
