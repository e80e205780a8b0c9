package redux

/** The app's name for the store's action type. */
typealias Action = org.rekotlin.Action
