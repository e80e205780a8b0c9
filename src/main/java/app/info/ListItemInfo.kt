package app.info

/**
 * Item shown in a list.
 */
interface ListItemInfo {
    /**
     * Index related to the header associated to this element.
     * 0 if no header is associated
     */
    val headerIndex: Int
}
