/*
 * Gives each section kind the Int that the adapter uses as its view type.
 */
package app.productinfo

enum class SectionType(val value: Int) {
    WHATS_INCLUDED(1),
    WHAT_NEED_TO_KNOW(2)
}
