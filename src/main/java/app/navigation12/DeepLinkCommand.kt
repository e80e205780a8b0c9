/*
 * Describes navigation to DeepLinkActivity from the given activity. The link string goes in the
 * bundle under the OpenDeepLinkCommand.TYPE_OF_DEEP_LINK key, with no intent flags.
 */
package app.navigation12

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.BaseNavigator
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.deeplink.DeepLinkActivity

class DeepLinkCommand(
    activity: Activity,
    link: String
) : ClassNavigator<DeepLinkActivity>(
    clazz = DeepLinkActivity::class.java,
    contextActivity = activity,
    bundle = bundleOf(
        "OpenDeepLinkCommand.TYPE_OF_DEEP_LINK" to link
    ),
    flags = BaseNavigator.noFlags
)
