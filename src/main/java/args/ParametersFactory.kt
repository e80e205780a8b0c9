/*
 * Builds a Parameters holding no arguments.
 */
package args

fun empty(): Parameters = Parameters()
