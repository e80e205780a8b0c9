// Stand-in for the Merlin connectivity library's Endpoint (Novoda's Merlin, kept by the app under this package),
// which Maven Central doesn't serve: the address Merlin would ping to check connectivity.
package com.norvino.beneficiary.legacy.merlin

class Endpoint private constructor(val url: String) {
    companion object {
        @JvmStatic
        fun from(url: String) = Endpoint(url)
    }
}
