/*
 * Offers the only ways to build a BoxDetailsBeforeCommand: the constructor is private, so callers
 * go through the Factory companion, which fixes the type-of-open value at 1 or 2 and stores it as
 * an Int in the bundle given to ClassNavigator.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore.activities.BoxDetailsBeforeActivity

class BoxDetailsBeforeCommand private constructor(activity: Activity, typeOfOpen: Int) :
    ClassNavigator<BoxDetailsBeforeActivity>(
        clazz = BoxDetailsBeforeActivity::class.java,
        contextActivity = activity,
        bundle = BundleBuilder.toBundle(
            "OpenBoxDetailsBeforeCommand.TYPE_OF_OPEN" to typeOfOpen
        )
    ) {

    /**
     * Because the constructor is private, no typeOfOpen value other than these two can reach the
     * bundle from outside this class.
     */
    companion object Factory {

        fun createWithTypeOne(activity: Activity): BoxDetailsBeforeCommand {
            val typeOfOpen = 1
            return BoxDetailsBeforeCommand(activity, typeOfOpen)
        }

        fun createWithTypeTwo(activity: Activity): BoxDetailsBeforeCommand {
            val typeOfOpen = 2
            return BoxDetailsBeforeCommand(activity, typeOfOpen)
        }
    }
}
