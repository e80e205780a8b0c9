package app.di

/** Marker for a screen state that a [app.dialog2.StateFlowableViewModel] emits and a screen renders. */
interface UiState
