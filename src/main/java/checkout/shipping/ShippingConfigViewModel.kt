/*
 * Fetches shipping configuration for a product and turns it into a flat, selectable list for the
 * UI. fetchShippingConfig runs the use case on scope, then either publishes Failure or builds the
 * list from the order summary's current method and option. On success it also stores the web view
 * URL and publishes OnConfigLoaded.
 */
package checkout.shipping

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.shipping2.ShippingDTO
import app.util.Result
import com.norvino.beneficiary.feature.checkout.OrderSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import product.Product
import shipping.GetShippingConfigUseCase
import java.util.UUID

class ShippingConfigViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val getShippingConfigUseCase: GetShippingConfigUseCase
) : StateFlowableViewModel<ShippingConfigState>(
    application,
    dispatcherProvider,
    defaultState = ShippingConfigState.Loading,
) {

    /**
     * Holds the last loaded web view URL; it stays null until a fetch succeeds.
     */
    private val webViewUrlFlow = MutableStateFlow<String?>(null)

    fun fetchShippingConfig(product: Product, summary: OrderSummary){
        launchSafe {
            when(val result = withContext(scope){
                getShippingConfigUseCase.execute(product)
            }){
                is Result.Error -> stateFlowMutable.setState(ShippingConfigState.Failure)
                is Result.Success -> {
                    val shippingOptions = buildShippingOptions(result.data.shippingList, summary.shippingMethod, summary.shippingOption)
                    webViewUrlFlow.value = result.data.shippingWebViewUrl
                    stateFlowMutable.setState(ShippingConfigState.OnConfigLoaded(result.data.shippingWebViewUrl, result.data.availableCountriesCode, shippingOptions))

                }
            }
        }
    }

    /**
     * Produces a header, then each top-level method followed directly by its children in
     * shippingList order. Example: [A, a1 child of A, B] gives Header, A, a1, B. Selection
     * compares each entry's type with the type of the summary's method or option.
     */
    private fun buildShippingOptions(shippingList: List<ShippingDTO>, shippingMethod: ShippingDTO?, shippingOption: ShippingDTO?): List<ShippingItem> {
        val shippingOptions = mutableListOf<ShippingItem>().apply {
            add(ShippingItem.HeaderOption())

            shippingList.forEach { method ->
                if (method.hasNoParentRef()) {
                    add(ShippingItem.MethodOption(
                        method,
                        method.type == shippingMethod?.type))
                    // Items that are children of no top-level method are never listed.
                    val options = shippingList.filter { it.isChildOf(method) }
                    addAll(options.map {
                        ShippingItem.SubOption(it, method, it.type == shippingOption?.type)
                    })
                }
            }
        }
        return shippingOptions
    }

    // The id defaults to a random UUID and is not kept by the item.
    sealed class ShippingItem(id: String = UUID.randomUUID().toString(), var isSelected: Boolean = false) {
        class HeaderOption : ShippingItem()
        /**
         * isSelected is a var and can change after the list is built.
         */
        class MethodOption(val method: ShippingDTO, selected: Boolean) :
            ShippingItem(isSelected = selected)

        class SubOption(
            val option: ShippingDTO,
            val parentMethod: ShippingDTO,
            selected: Boolean
        ) : ShippingItem(isSelected = selected)
    }


}
