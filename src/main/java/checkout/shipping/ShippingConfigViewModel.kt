package checkout.shipping

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.shipping2.ShippingMethod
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
    initialState = ShippingConfigState.Loading,
) {

    private val webViewUrlFlow = MutableStateFlow<String?>(null)

    fun fetchShippingConfig(product: Product, summary: OrderSummary){
        launchSafe {
            // A Result.Error maps to Failure; only Success carries the loaded lists.
            when(val result = withContext(scope){
                getShippingConfigUseCase.execute(product)
            }){
                is Result.Error -> stateFlowMutable.setState(ShippingConfigState.Failure)
                is Result.Success -> {
                    val shippingOptions = buildShippingOptions(result.data.shippingList, summary.shippingMethod, summary.shippingOption)
                    // Kept in a flow beside the state so the URL stays reachable after the state
                    // changes.
                    webViewUrlFlow.value = result.data.shippingWebViewUrl
                    stateFlowMutable.setState(ShippingConfigState.OnConfigLoaded(result.data.shippingWebViewUrl, result.data.availableCountriesCode, shippingOptions))

                }
            }
        }
    }

    /**
     * Output order: one header, then each top-level method followed directly by its children in
     * list order. Children whose parent is absent from the list are never shown.
     */
    private fun buildShippingOptions(shippingList: List<ShippingMethod>, shippingMethod: ShippingMethod?, shippingOption: ShippingMethod?): List<ShippingOption2> {
        val shippingOptions = mutableListOf<ShippingOption2>().apply {
            add(ShippingOption2.HeaderOption())

            shippingList.forEach { method ->
                if (method.hasNoParentRef()) {
                    add(ShippingOption2.MethodOption(
                        method,
                        method.type == shippingMethod?.type))
                    // Scans the whole list per parent, so cost grows with the square of the list
                    // size.
                    val options = shippingList.filter { it.isChildOf(method) }
                    addAll(options.map {
                        ShippingOption2.SubOption(it, method, it.type == shippingOption?.type)
                    })
                }
            }
        }
        return shippingOptions
    }

    // The id defaults to a random UUID and is not kept by the item.
    abstract class ShippingOption2(id: String = UUID.randomUUID().toString(), var selected: Boolean = false) {
        class HeaderOption : ShippingOption2()
        class MethodOption(val method: ShippingMethod, selected: Boolean) :
            ShippingOption2(selected = selected)

        class SubOption(
            val option: ShippingMethod,
            val parentMethod: ShippingMethod,
            selected: Boolean
        ) : ShippingOption2(selected = selected)
    }


}
