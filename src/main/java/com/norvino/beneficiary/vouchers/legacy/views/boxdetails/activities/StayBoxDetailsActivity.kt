/*
 * Builds its view model from the voucher id in the launching intent. Once the base screen has
 * wired its own observers, it fills the header from the selected box and drives the book button
 * from the model.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.widget.Button
import androidx.lifecycle.ViewModelProviders
import app.booking.form.CreatorViewModelFactory
import app.boxdetails2.BoxDetailsViewModel
import com.norvino.beneficiary.R
import app.resources.ResourceIds
import app.util.formatDateOrNull
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

/**
 * Details of a stay box that is booked on the web (native booking off): the box's name, code, expiry and image,
 * and a button that opens its booking page (or the user's boxes page once it is booked).
 */
open class StayBoxDetailsActivity : BaseBoxDetailsActivity<BoxDetailsViewModel>() {

    override fun createViewModel(): BoxDetailsViewModel {
        // Only the first identifier, the voucher id, is used.
        val (voucherId, _) = extractBoxIdentifiers(intent)
        // The factory lambda runs only when this activity has no stored BoxDetailsViewModel, so a
        // rotation reuses the existing model. A subclass passes its own class name here.
        return ViewModelProviders.of(this, CreatorViewModelFactory {
            BoxDetailsViewModel(application, voucherId, javaClass.simpleName, javaClass.simpleName)
        }).get(BoxDetailsViewModel::class.java)
    }

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    override fun observeViewModel() {
        super.observeViewModel()
        val bookButton = findViewById<Button>(R.id.box_details_book_online)
        viewModel.selectedBox.observe(this) { box -> box?.let { showBox(it) } }
        // Only a false value disables the button; any other value enables it.
        viewModel.bookingEnabled.observe(this) { bookButton.isEnabled = it != false }
        viewModel.bindCallToActionClicks(bookButton.clicksThrottle())
    }

    private fun showBox(box: Box) {
        setToolbarTitle(box.name, null, true)
        updateVoucherCode(box.voucherId, null, true)
        // The last flag is true only when the box has an expiry date.
        updateExpirationDate(box.expirationDate.formatDateOrNull(viewModel.getLocale()), null, box.expirationDate != null)
        loadBoxImage(box.images?.firstOrNull()?.url)
    }
}
