/*
 * Single-method callback interface that delivers one string result, which may be null.
 */
package app.callback

interface StringCallback {
    fun onResult(value: String?)
}
