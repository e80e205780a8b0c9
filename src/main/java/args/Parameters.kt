/*
 * Wraps a private vararg list of arbitrary, possibly null values.
 */
package args

class Parameters(private vararg val args: Any?) {
    companion object
}
