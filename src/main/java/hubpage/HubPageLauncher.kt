package hubpage

import android.content.Context
import androidx.core.os.bundleOf
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.features.buyer.hubpage.HubPageActivity

/**
 * Convenience [ClassNavigator] pre-configured for [HubPageActivity].
 *
 * @param context Context used to start the activity.
 * @param campaignId Campaign id passed to the activity under "campaignKey".
 */
class HubPageLauncher(context: Context, campaignId: String) : ClassNavigator<HubPageActivity>(
    HubPageActivity::class.java,
    context,
    bundleOf("campaignKey" to campaignId)
)
