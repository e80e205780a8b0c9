/*
 * Marker interface with no members; StringToken is its shown implementation.
 */
package app.tokens

interface Token2
