/*
 * A singleton PriceBreakdownEvent that adds no members of its own.
 */
package app.defaults

object DefaultSink : PriceBreakdownEvent
