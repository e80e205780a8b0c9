/*
 * Describes the shipping config screen states; the loaded state carries the web view URL, allowed
 * country codes and prebuilt shipping list.
 */
package checkout.shipping

import app.di.UiState

sealed class ShippingConfigState : UiState{
    object Loading : ShippingConfigState()
    object Failure : ShippingConfigState()
    data class OnConfigLoaded(
        val webViewUrl: String,
        val availableCountriesCode: List<String>,
        val shippingList: List<ShippingConfigViewModel.ShippingItem>
    ) : ShippingConfigState()

}
