/*
 * Unsorted is one of the stateless singleton cases of SortOrder.
 */
package pelneria

object Unsorted: SortOrder()
