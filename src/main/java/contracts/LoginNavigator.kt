/*
 * A Navigator subtype that adds no members of its own.
 */
package contracts

import navigation.Navigator

interface LoginNavigator : Navigator
