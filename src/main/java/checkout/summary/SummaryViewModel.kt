/*
 * Holds the order and product for the summary screen, turns them into summary rows once, and emits
 * them as OnOrderRecipeCreated; the starting state is Dismissed. email must be set before
 * loadOrder, because the lazy builder reads it along with the lateinit fields on first access.
 */
package checkout.summary

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import checkout.summary2.SummaryItems
import checkout.summary2.SummaryItems.SummaryItem
import com.norvino.beneficiary.feature.checkout.OrderSummary
import product.Product

class SummaryViewModel(application: Application,dispatcherProvider:Bounds) :
    StateFlowableViewModel<RecipeEffect>(application, dispatcherProvider,defaultState = RecipeEffect.Dismissed) {

    private lateinit var summary: OrderSummary
    private lateinit var product: Product
    lateinit var email: String

    /**
     * Built on first access and then cached, so a second loadOrder emits the first list again. The
     * success header's callback sets Refreshed.
     */
    private val recipeItemsLazy = lazy {
        SummaryItems.SummaryBuilder(product, summary)
            .addSuccessHeader(email) { stateFlowMutable.setState(RecipeEffect.Refreshed) }
            .addHeaderCard()
            .addIncludedProduct()
            .addShippingDetails()
            .addBillingDetails()
            .addOrderInfo()
            .addSubtotal()
            .addPriceRow()
            .addPromoCodeInfo(false)
            .addTotalPrice()
            .build()
    }

    fun getRecipeItems(): List<SummaryItem> = recipeItemsLazy.value

    fun loadOrder(
        summary: OrderSummary,
        product: Product
    ) {
        this.summary = summary
        this.product = product
        // The fields are assigned first because getRecipeItems runs the builder that reads them.
        stateFlowMutable.setState(RecipeEffect.OnOrderRecipeCreated(getRecipeItems()))
    }
}
