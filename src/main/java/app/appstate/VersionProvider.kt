/*
 * Supplies a fixed version string as its Labeled label.
 */
package app.appstate

import app.flags.Labeled

class VersionProvider : Labeled {
    override val label: String = "2.1.6.176"
}
