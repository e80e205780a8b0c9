/*
 * Models the product list's UI state as either an idle singleton or a state carrying the product
 * total, applied filters, an optional free-shipping banner and the sort option. The second state
 * defines equality, hashing and its text form by hand.
 */
package app.products.list

import app.di.UiState
import com.norvino.beneficiary.features.buyer.productList.SortOptionsFragment
import shop.banner.FreeShippingBanner

sealed class ProductListState : UiState {
    object Idle : ProductListState()

    class OnInfoRetrieved(
        val total: Int,
        val appliedFilters: Map<String, List<String>>?,
        val freeShippingBanner: FreeShippingBanner? = null,
        val sortOption: SortOptionsFragment.SortOption
    ) : ProductListState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnInfoRetrieved) return false

            if (total != other.total) return false
            if (appliedFilters != other.appliedFilters) return false
            if (freeShippingBanner != other.freeShippingBanner) return false
            // The sort option is compared by reference, so two states match only when they hold
            // the same SortOption instance.
            if (sortOption !== other.sortOption) return false

            return true
        }

        /**
         * Combines the same four fields that equals checks, multiplying by 31 at each step and
         * counting null fields as 0.
         */
        override fun hashCode(): Int {
            var result = total
            result = 31 * result + (appliedFilters?.hashCode() ?: 0)
            result = 31 * result + (freeShippingBanner?.hashCode() ?: 0)
            result = 31 * result + sortOption.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnInfoRetrieved(total=$total, appliedFilters=$appliedFilters, freeShippingBanner=$freeShippingBanner, sortOption=$sortOption)"
        }
    }
}
