/*
 * Marks the effect that asks the screen to show missing information.
 */
package app.obdafen

object ShowMissingInfo: DorleTecEvent()
