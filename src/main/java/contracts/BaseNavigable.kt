/*
 * A NavigationTarget subtype that declares no members of its own.
 */
package contracts

import navigation.NavigationTarget

interface BaseNavigable : NavigationTarget
