/*
 * An exact, case-sensitive comparison: any other build type name counts as not release.
 */
package environment

import com.norvino.beneficiary.BuildConfig

/**
 * Whether this build is the release build (BuildConfig.BUILD_TYPE "release").
 */
object EnvironmentRelease {
    @JvmStatic
    fun isRelease(): Boolean = BuildConfig.BUILD_TYPE == "release"
}
