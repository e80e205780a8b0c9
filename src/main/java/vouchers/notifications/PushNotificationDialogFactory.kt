/*
 * Maps a booking availability status to a push notification dialog, or to none. Two resource sets,
 * pending and confirmed, are built once in this singleton. createDialog picks one by status and
 * hands it to PushNotificationDialog.newInstance, so every dialog for a given status gets the same
 * resource object.
 */
package vouchers.notifications

import app.resources.Color2
import app.resources.DrawableIds
import app.resources.StringResources
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability.Status
import com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.fragments.PushNotificationDialog
import com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.models.PushNotificationDialogResources

object PushNotificationDialogFactory {
    /**
     * Holds the pending-booking color, title, background, clock icon, subtitle and settings
     * message, and is used only for PROVISIONAL.
     */
    private val pendingDialogResources =
        PushNotificationDialogResources(
            Color2.colorPendingBooking,
            StringResources.notification_popup_pending_booking_title,
            DrawableIds.ic_rectangle_with_border_pending_push_dialog,
            DrawableIds.ic_clock_small,
            StringResources.notification_popup_pending_booking_subtitle,
            StringResources.notification_popup_settings_pending_message
        )
    /**
     * Confirmed counterpart, used only for AVAILABLE, with the success color and tick icon.
     */
    private val successDialogResources =
        PushNotificationDialogResources(
            Color2.colorSuccess,
            StringResources.notification_popup_confirmed_booking_title,
            DrawableIds.ic_rectangle_with_border_confirmed_push_dialog,
            DrawableIds.ic_success_tick_push_dialog,
            StringResources.notification_popup_confirmed_booking_subtitle,
            StringResources.notification_popup_settings_confirmed_message
        )

    /**
     * A null status and any status other than AVAILABLE or PROVISIONAL yield null, so callers must
     * handle having no dialog.
     */
    fun createDialog(status: Status?): PushNotificationDialog? =
        when (status) {
            Status.AVAILABLE ->
                PushNotificationDialog.newInstance(
                        successDialogResources
                    )
            Status.PROVISIONAL ->
                PushNotificationDialog.newInstance(
                        pendingDialogResources
                    )
            else -> null
        }
}
