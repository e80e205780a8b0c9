/*
 * Thrown when JSON cannot be turned into a ShippingConfig.
 */
package shipping2

class ShippingConfigParseException : Throwable("impossible to serialize the given json into an ShippingConfig instance")
