/*
 * Abstract ClassNavigator variant that always uses SINGLE_TOP with CLEAR_TOP, so a running
 * instance of the target is brought forward and the activities above it finish. The activity
 * constructor keeps the fade defaults. The context constructor has no animations and requires a
 * bundle.
 */
package app.navigation9

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.AnimRes

abstract class ClearTopClassNavigator<T : Activity> : ClassNavigator<T> {

    constructor(cls: Class<T>,
                activity: Activity,
                bundle: Bundle = Bundle(),
                @AnimRes
                enterAnim: Int = android.R.anim.fade_in,
                @AnimRes
                exitAnim: Int = android.R.anim.fade_out)
            : super(cls, activity, bundle, BaseNavigator.clearTopFlags, enterAnim, exitAnim)

    constructor(cls: Class<T>, context: Context, bundle: Bundle)
            : super(cls, context, bundle, BaseNavigator.clearTopFlags)
}
