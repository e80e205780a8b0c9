/*
 * A Navigator subtype that declares no members of its own.
 */
package contracts

import navigation.Navigator

interface CheckoutNavigator : Navigator
