/*
 * Shows a dialog whose colour, title, label background, label icon, status text and body text all
 * come from a resource-id bundle passed in by newInstance, and plays a bounce animation on the
 * banner when the view appears. Clicks on the settings and cancel buttons are throttled and handed
 * to the view model. The NavigationAction events that reach the handler built in
 * createBehaviourFactory drive the two exits: Close opens the app settings and then dismisses, and
 * Cancel only dismisses.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.fragments

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.connectivity.ConnectivityObserver
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.behaviours.BaseNorvinoBehaviourDialogFragment
import com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.models.PushNotificationDialogResources
import behaviour.ActivityEventHandler
import behaviour.DialogEventBinding
import app.util.ifAllNotNull
import kotlinx.android.synthetic.main.push_notification_dialog.*
import app.notification.PushNotificationDialogViewModel
import com.norvino.beneficiary.R
import navigation2.NavigationAction
import app.navigation5.ScreenCallbacks
import app.navigation9.SettingsNavigator

class PushNotificationDialog : BaseNorvinoBehaviourDialogFragment<PushNotificationDialogViewModel>() {

    /**
     * Read once, on first access from bindResources. requireArguments throws if the fragment has
     * no arguments, so instances must come from newInstance; the value is null only when the key
     * is missing.
     */
    private val dialogResources: PushNotificationDialogResources? by lazy {
        requireArguments().getParcelable(KEY_PUSH_NOTIFICATION_RESOURCES)
    }

    override fun createModel(): PushNotificationDialogViewModel = ViewModelProvider(this).get(PushNotificationDialogViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window background is made transparent so only the inflated layout draws around the
        // content, not the default dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return inflater.inflate(R.layout.push_notification_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation starts before bindResources runs, but both happen in the same call, so the
        // first drawn frame already shows the bound values.
        val shakeAnimation = AnimationUtils.loadAnimation(view.context, R.anim.bounce_animation_with_alpha)
        push_notification_banner.startAnimation(shakeAnimation)

        bindResources()
        bindButtons()
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun bindButtons() {
        // The arguments are positional: the settings stream is first and the cancel stream second.
        // Swapping them would swap what each button does in the view model.
        model.bindButtons(
            push_notification_settings_button.clicksThrottle(),
            push_notification_cancel_button.clicksThrottle()
        )
    }

    private fun bindResources() {
        // If context or dialogResources is null, the block is skipped and the views keep their
        // layout defaults. Only a verbose log line records the skip; no error is raised.
        ifAllNotNull(context, dialogResources)
        { context: Context, pushNotificationDialogResources: PushNotificationDialogResources ->
            push_notification_background_color.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, pushNotificationDialogResources.backgroundColorId))
            push_notification_title.text = context.getString(pushNotificationDialogResources.titleId)
            // Every id is passed straight to getDrawable or getString, so an invalid id throws
            // Resources.NotFoundException here rather than failing silently.
            push_notification_confirmed_label.setImageDrawable(context.getDrawable(pushNotificationDialogResources.confirmedLabelBackgroundId))
            push_notification_state_icon.setImageDrawable(context.getDrawable(pushNotificationDialogResources.confirmedLabelIconId))
            push_notification_state_text.text = context.getString(pushNotificationDialogResources.statusTextId)
            push_notification_text.text = context.getString(pushNotificationDialogResources.textId)
        } ?: Logger.logVerbose(TAG, "context and/or pushNotificationDialogResources missing")
    }

    private fun openAppSettings() {
        Logger.logVerbose(TAG, "openAppSettings")
        // Settings are opened before dismissing, so the dialog is already gone when the user
        // returns to the app.
        SettingsNavigator(activity as Activity).navigate()
        dismissDialog()
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        // The handler returns true when it consumes an action and false otherwise. With no
        // attached activity, NoOpBehaviours is returned instead, and it registers no callbacks.
        return activity?.let { activity: FragmentActivity ->
            DialogEventBinding(activity) { screenEvent: NavigationAction ->
                when (screenEvent) {
                    NavigationAction.Close -> {
                        openAppSettings()
                        true
                    }
                    NavigationAction.Cancel -> {
                        dismissDialog()
                        true
                    }
                    else -> false
                }
            }
        } ?: NoOpBehaviours()
    }

    companion object {
        /**
         * The same constant is used to write the argument in newInstance and to read it in
         * dialogResources, so the two always match.
         */
        private const val KEY_PUSH_NOTIFICATION_RESOURCES = "PushNotificationDialog.isProvisional"
        private const val TAG = "PushNotificationDialog"

        fun newInstance(pushNotificationDialogResources: PushNotificationDialogResources): PushNotificationDialog {
            return PushNotificationDialog().apply {
                // setStyle is called on the new instance before it is shown, which is the point at
                // which Android requires the dialog style to be set.
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WideDialog)
                arguments = toBundle(KEY_PUSH_NOTIFICATION_RESOURCES to pushNotificationDialogResources)
            }
        }
    }

    /**
     * This is the fallback event handler: for any input list it returns an empty list, so no
     * screen callbacks are attached.
     */
    class NoOpBehaviours : ActivityEventHandler {
        override fun createBehaviours(behaviours: List<ConnectivityObserver>): List<ScreenCallbacks> {
            return emptyList()
        }
    }
}
