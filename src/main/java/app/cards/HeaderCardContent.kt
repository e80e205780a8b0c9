package app.cards

/**
 * Marks a list item that is shown as the header card of an order summary.
 */
interface HeaderCardContent
