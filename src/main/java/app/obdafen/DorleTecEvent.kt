/*
 * Declares the sealed root of the one-off effects the DorleTecViewModel posts.
 */
package app.obdafen

sealed class DorleTecEvent
