/*
 * Two-value choice between a list page layout and a hub page layout.
 */
package app.hub.page

enum class PageLayout {
    LIST_PAGE,
    HUB_PAGE
}
