package app.info

/**
 * List item whose header index is set after creation.
 */
class IndexedInfo : ListItemInfo {
    /**
     * Starts at 0, the no-header value, until an index is assigned.
     */
    override var headerIndex = 0
}
