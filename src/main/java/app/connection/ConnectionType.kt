/*
 * The three connection states NetworkMonitor reports; NONE means no usable internet.
 */
package app.connection

enum class ConnectionType {
    WIFI, MOBILE, NONE
}
