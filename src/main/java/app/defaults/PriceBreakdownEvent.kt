package app.defaults

/**
 * An event a legacy view model hands to its screen (close, view more, a dialog to show); screens
 * tell them apart by type.
 */
interface PriceBreakdownEvent
