/*
 * Single-method listener that receives a Boolean result, which may be null.
 */
package app.ui.callback

interface BooleanCallback {
    fun onResult(value: Boolean?)
}
