/*
 * Maps the build type to an Adobe config asset name. Only "release" gets the production file;
 * every other type, including unknown ones, gets the dev file.
 */
package app.analytics3

import com.norvino.beneficiary.BuildConfig

object AdobeConfigHelper {
    val configFileName: String = when (BuildConfig.BUILD_TYPE) {
        "alpha" -> "ADBMobileConfig_dev.json"
        "beta" -> "ADBMobileConfig_dev.json"
        "release" -> "ADBMobileConfig_prod.json"
        "debug" -> "ADBMobileConfig_dev.json"
        "qa" -> "ADBMobileConfig_dev.json"
        else -> "ADBMobileConfig_dev.json"
    }
}
