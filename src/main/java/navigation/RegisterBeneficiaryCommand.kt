/*
 * Opens RegisterBeneficiaryActivity with an integer open type stored in its bundle. The
 * constructor is private, so callers must go through the four factory methods, which set the type
 * to 0x1, 0x2, 0x3 or 0x4.
 */
package navigation

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.authentication.legacy.views.register.activities.RegisterBeneficiaryActivity

/**
 * The type is non-null here, so unlike LoginCommand the bundle key is always written.
 */
internal class RegisterBeneficiaryCommand private constructor(
    activity: Activity,
    typeOfOpen: Int
) : ClassNavigator<RegisterBeneficiaryActivity>(
    clazz = RegisterBeneficiaryActivity::class.java,
    contextActivity = activity,
    bundle = bundleOf(
        "OpenRegisterBeneficiaryCommand.TYPE_OF_OPEN" to typeOfOpen
    )
) {
    companion object Factory {

        fun openRegisterTypeTwo(activity: Activity) = RegisterBeneficiaryCommand(activity = activity, typeOfOpen = 0x2)

        fun openRegisterTypeFour(activity: Activity) = RegisterBeneficiaryCommand(activity = activity, typeOfOpen = 0x4)

        fun openRegisterTypeThree(activity: Activity) = RegisterBeneficiaryCommand(activity = activity, typeOfOpen = 0x3)

        fun openRegisterTypeOne(activity: Activity) = RegisterBeneficiaryCommand(activity = activity, typeOfOpen = 0x1)
    }
}
