package redux

/** The app's name for the store's state marker. */
typealias Stateful = org.rekotlin.StateType
