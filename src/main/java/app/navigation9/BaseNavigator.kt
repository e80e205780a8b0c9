/*
 * Starts an Android activity for an Intent that each subclass builds in createIntent, from the
 * activity, fragment or plain context the navigator holds. navigate turns an optional descriptor
 * into a request code and a scene-transition choice. launchIntent fetches the Intent and stops if
 * it is null, and launch picks the start call for the held caller. Each public constructor fills
 * exactly one caller field and passes null for the other two.
 */
package app.navigation9

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.navigation10.NavigationDescriptor
import app.navigation10.Navigable

/**
 * Private so that every instance comes through one of the three constructors below; enterAnim and
 * exitAnim are anim resource ids.
 */
abstract class BaseNavigator private constructor(
    protected val activity: Activity?,
    protected val fragment: Fragment?,
    protected val context: Context?,
    protected val bundle: Bundle,
    protected val flags: Int,
    private val enterAnim: Int,
    private val exitAnim: Int
) : Navigable {

    constructor(
        contextActivity: Activity,
        bundle: Bundle = Bundle(),
        flags: Int = 0,
        @AnimRes
        enterAnim: Int,
        @AnimRes
        exitAnim: Int
    ) : this(contextActivity, null, null, bundle, flags, enterAnim, exitAnim)

    constructor(
        contextFragment: Fragment,
        bundle: Bundle,
        flags: Int,
        @AnimRes
        enterAnim: Int,
        @AnimRes
        exitAnim: Int
    ) : this(null, contextFragment, null, bundle, flags, enterAnim, exitAnim)

    constructor(
        contextObject: Context,
        bundle: Bundle,
        flags: Int,
        @AnimRes
        enterAnim: Int,
        @AnimRes
        exitAnim: Int
    ) : this(null, null, contextObject, bundle, flags, enterAnim, exitAnim)

    @CallSuper
    override fun navigate(descriptor: NavigationDescriptor?) {
        // A null descriptor gives a null request code and no scene transition, so launch uses
        // plain startActivity.
        val requestCode = descriptor?.requestCode
        val addSceneTransitionBundle = descriptor?.addSceneTransitionBundle ?: false
        launchIntent(requestCode, addSceneTransitionBundle)
    }

    private fun launchIntent(requestCode: Int?, addSceneTransitionBundle: Boolean) {
        // A subclass returning null from createIntent makes navigate do nothing.
        val intent = createIntent() ?: return
        launch(intent, requestCode, addSceneTransitionBundle)
    }

    /**
     * Checks the fragment, then the activity, then the context; each branch returns after
     * starting, and only the first two use the request code, options and animations.
     */
    open fun launch(intent: Intent, requestCode: Int?, addSceneTransitionBundle: Boolean) {
        fragment?.run {
            val options = if (addSceneTransitionBundle) {
                ActivityOptions.makeSceneTransitionAnimation(this.activity).toBundle()
            } else {
                null
            }
            if (requestCode != null) {
                startActivityForResult(intent, requestCode, options)
            } else {
                startActivity(intent, options)
            }
            // Runs when either id is non-zero, so a navigator built with 0 and 0 keeps the default
            // transition.
            if (enterAnim != 0 || exitAnim != 0) {
                this.activity?.overridePendingTransition(enterAnim, exitAnim)
            }
            return
        }
        activity?.run {
            val options = if (addSceneTransitionBundle) {
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            } else {
                null
            }
            if (requestCode != null) {
                startActivityForResult(intent, requestCode, options)
            } else {
                startActivity(intent, options)
            }
            if (enterAnim != 0 || exitAnim != 0) {
                this.overridePendingTransition(enterAnim, exitAnim)
            }
            return
        }
        context?.run {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context; the OR keeps flags already on the Intent.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            // No start options are passed here.
            startActivity(intent)
            return
        }
    }

    abstract fun createIntent(): Intent?

    companion object {

        val noFlags: Int
            get() = 0

        // Starts the target as the root of a fresh task after clearing that task, while
        // clearTopFlags reuses a running instance and finishes activities above it.
        val newTaskFlags: Int
            get() = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val clearTopFlags: Int
            get() = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
}
