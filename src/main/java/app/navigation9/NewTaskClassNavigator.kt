/*
 * Abstract ClassNavigator variant that always launches with NEW_TASK and CLEAR_TASK, so the target
 * becomes the root of a fresh task. The activity constructor keeps the fade defaults. The context
 * constructor has no animations.
 */
package app.navigation9

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.AnimRes

abstract class NewTaskClassNavigator<T : Activity> : ClassNavigator<T> {

    constructor(cls: Class<T>,
                activity: Activity,
                bundle: Bundle = Bundle(),
                @AnimRes enterAnim: Int = android.R.anim.fade_in,
                @AnimRes exitAnim: Int = android.R.anim.fade_out)
            : super(cls, activity, bundle, BaseNavigator.newTaskFlags, enterAnim, exitAnim)

    constructor(cls: Class<T>,
                context: Context,
                bundle: Bundle = Bundle())
            : super(cls, context, bundle, BaseNavigator.newTaskFlags)
}
