/*
 * Declares a contract type that adds no members beyond FeatureToggle's.
 */
package app.core

import app.toggle.FeatureToggle

interface BaseContract : FeatureToggle
