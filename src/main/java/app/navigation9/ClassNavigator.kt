/*
 * Builds an explicit Intent for a given Activity class and relies on BaseNavigator to start it.
 * The Intent carries the navigator's flags and bundle extras. The activity and fragment
 * constructors default to the platform fade animations. The context constructor fixes both
 * animations to 0.
 */
package app.navigation9

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment

open class ClassNavigator<T : Activity> : BaseNavigator {

    private val targetClass: Class<T>

    constructor(clazz: Class<T>,
                contextActivity: Activity,
                bundle: Bundle = Bundle(),
                flags: Int = 0,
                @AnimRes
                enterAnim: Int = android.R.anim.fade_in,
                @AnimRes
                exitAnim: Int = android.R.anim.fade_out) : super(contextActivity, bundle, flags, enterAnim, exitAnim) {
        targetClass = clazz
    }

    constructor(clazz: Class<T>,
                contextFragment: Fragment,
                bundle: Bundle = Bundle(),
                flags: Int = 0,
                @AnimRes enterAnim: Int = android.R.anim.fade_in,
                @AnimRes exitAnim: Int = android.R.anim.fade_out) : super(contextFragment, bundle, flags, enterAnim, exitAnim) {
        targetClass = clazz
    }

    constructor(clazz: Class<T>,
                contextObject: Context,
                bundle: Bundle = Bundle(),
                flags: Int = 0) : super(contextObject, bundle, flags, 0, 0) {
        targetClass = clazz
    }

    override fun createIntent(): Intent? {
        // A fragment navigator uses the fragment's host activity as the Intent's context, so it
        // depends on the fragment being attached when navigate runs.
        val context: Context? = when {
            activity != null -> activity
            fragment != null -> fragment?.activity
            this.context != null -> this.context
            else -> return null
        }
        return Intent(context, targetClass).apply {
            // Assigns rather than ORs, so the Intent's flags become exactly the constructor's
            // flags; putExtras then copies every entry of the bundle.
            flags = this@ClassNavigator.flags
            putExtras(bundle)
        }
    }

    companion object
}
