/*
 * Maps each user property constant to the name string exposed as propertyName.
 */
package app.analytics2

enum class AnalyticsUserProperty(val propertyName: String){
    RETAILER_URN("norvino.retailer.urn"),
    RETAILER_NAME("norvino.retailer.name"),
    RETAILER_CLI("norvino.retailer.cli"),
    UNIVERSE("universe"),
    PRODUCT_VOUCHER_TYPE("product.voucher.type")
}
