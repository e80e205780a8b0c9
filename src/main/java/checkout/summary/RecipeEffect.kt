/*
 * States the summary view model emits: refreshed, dismissed, or a built list of summary rows.
 */
package checkout.summary

import app.di.UiState
import checkout.summary2.SummaryItems.SummaryItem

sealed class RecipeEffect : UiState {
    object Refreshed : RecipeEffect()
    object Dismissed : RecipeEffect()
    data class OnOrderRecipeCreated(val recipeItems: List<SummaryItem>) : RecipeEffect()
}
