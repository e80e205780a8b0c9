package logging2

import android.os.Build

/**
 * True only on an exact match of Build.FINGERPRINT with "robolectric".
 */
fun isRobolectric(): Boolean =
    "robolectric" == Build.FINGERPRINT

/** Tells whether the app runs under Robolectric, where device-only set-up is skipped. */
object RobolectricDetector {
    val isRobolectric: Boolean
        get() = logging2.isRobolectric()
}
