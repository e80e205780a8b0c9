/*
 * Two delivery kinds, each with a lowercase string value.
 */
package app.mapping

enum class DeliveryMethod(val value: String) {
    PHYSICAL(value = "physical"),
    EVOUCHER(value = "evoucher")
}
