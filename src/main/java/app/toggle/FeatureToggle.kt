/*
 * Defines a single switch reporting whether one feature is on.
 */
package app.toggle

interface FeatureToggle {
    fun isEnabled(): Boolean
}
