/*
 * Bundles a shipping web view URL, allowed country codes and shipping options.
 */
package app.shipping2

data class ShippingData(
    val shippingWebViewUrl: String,
    val availableCountriesCode: List<String>,
    val shippingList: List<ShippingDTO>
)
