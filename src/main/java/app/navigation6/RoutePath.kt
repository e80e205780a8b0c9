/*
 * Joins route segments with slashes, so ["a", "b"] gives "a/b".
 */
package app.navigation6

class RoutePath(route: List<String>) {
    val path: String = route.joinToString("/")
}
