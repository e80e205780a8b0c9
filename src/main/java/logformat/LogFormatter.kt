/*
 * Joins parts with single spaces. No parts gives an empty string.
 */
package logformat

/** Joins the parts of a log entry (tag, message) into one line. */
object LogFormatter {
    fun join(vararg logs: String): String = logs.joinToString(" ")
}
