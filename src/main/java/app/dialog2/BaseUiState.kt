/*
 * Sealed UiState root; its subclasses must be declared in this package and module.
 */
package app.dialog2

sealed class BaseUiState : app.di.UiState
