/*
 * Event value signalling a view-more click in the price breakdown.
 */
package app.pricebreakdown

import app.defaults.PriceBreakdownEvent

object ViewMoreEvent: PriceBreakdownEvent
