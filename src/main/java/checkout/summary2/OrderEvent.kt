/*
 * Sealed hierarchy of checkout-summary events and states, each a UiState. The payload variants and
 * Dismissed override equals to always return false and hashCode to return a random number. As a
 * result, every instance compares unequal to anything, itself included. Cancelled, Submitting and
 * Loading keep the default singleton equality.
 */
package checkout.summary2

import app.di.UiState
import shop.checkout.OrderIntent
import shop.checkout.PromoCodeInfo
import kotlin.random.Random

internal sealed class OrderEvent : UiState {
    data class OnPromoCodeValidated(val promoCodeInfo: PromoCodeInfo) : OrderEvent() {
        // Every instance counts as distinct
        override fun hashCode(): Int = Random.nextInt()

        /**
         * Returning false even for the same reference means a stored event never matches a later
         * identical one.
         */
        override fun equals(other: Any?): Boolean = false
    }

    data class OnOrderIntentCreated(
        val orderIntent: OrderIntent,
        val proceedToPayment: Boolean,
    ) : OrderEvent() {
        override fun hashCode(): Int = Random.nextInt()

        override fun equals(other: Any?): Boolean = false
    }

    data class OnPromoCodeValidationError(
        val error: Throwable? = null
    ) : OrderEvent() {
        override fun hashCode(): Int = Random.nextInt()

        override fun equals(other: Any?): Boolean = false
    }

    /**
     * Keeps default object equality, so it equals only itself, unlike Dismissed.
     */
    object Cancelled : OrderEvent()

    object Dismissed : OrderEvent() {
        override fun hashCode(): Int = Random.nextInt()

        override fun equals(other: Any?): Boolean = false
    }

    data class OnOrderCreationError(val notifyError: Boolean) : OrderEvent() {
        override fun hashCode(): Int = Random.nextInt()

        override fun equals(other: Any?): Boolean = false
    }

    object Submitting : OrderEvent()

    data class OnOrderRecipeCreated(
        val recipeItems: List<SummaryItems.SummaryItem>,
    ) : OrderEvent() {
        override fun hashCode(): Int = Random.nextInt()

        override fun equals(other: Any?): Boolean = false
    }

    object Loading : OrderEvent()
}
