package logging2

import android.os.Build

/**
 * True only on an exact match of Build.FINGERPRINT with "robolectric".
 */
fun isRobolectric(): Boolean =
    "robolectric" == Build.FINGERPRINT
