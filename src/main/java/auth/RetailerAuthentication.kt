package auth

/**
 * The result of authenticating an in-store retailer: what RetailModeRepository.authenticate returns
 * and saveAuthentication stores.
 */
class RetailerAuthentication(val retailerId: String)
