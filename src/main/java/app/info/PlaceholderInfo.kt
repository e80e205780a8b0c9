/*
 * Singleton placeholder row with headerIndex 0 and default identity equality.
 */
package app.info

object PlaceholderInfo : ListItemInfo {
    override val headerIndex: Int = 0
}
