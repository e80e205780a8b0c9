/*
 * Shows a help screen for entering a voucher code, filling three image and subtitle pairs with one
 * of two hint sets chosen by an integer taken from the launching intent. createViewModel passes
 * that integer to the view model through a factory, and onCreate inflates the layout, sets up the
 * toolbar and then subscribes to the view model's hintType. The close menu item and the back
 * button both call viewModel.close(). The screen only finishes when the behaviour binding receives
 * a NavigationAction.Transition and runs the default back handling.
 */
package com.norvino.beneficiary.vouchers.legacy.views.voucherinputhelp.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.norvino.beneficiary.R
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import inputhelp.VoucherInputHelpViewModel
import navigation2.NavigationAction
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import textformat.toStyledText
import viewmodel.ViewModelFactory

class VoucherInputHelpActivity : BaseNorvinoBehaviourActivity<VoucherInputHelpViewModel>() {

    /**
     * Falls back to 1 when the intent has no such extra, which is the same value the observer
     * treats as the manual hint set.
     */
    private val typeOfOpen: Int
        private get() = intent.getIntExtra("OpenVoucherConfirmationCodeInputScreen.TYPE_OF_OPEN", 1)

    private fun observeViewModel() {
        // The observer is tied to this activity as lifecycle owner, so the views are rewritten on
        // each emission of hintType.
        viewModel.hintType.observe(this) { type ->
            findViewById<TextView>(R.id.scan_info_title_2).text = getString(R.string.register_box_hint_e_box).toStyledText()
            // A null type leaves the images and subtitles as the layout defines them.
            if (type != null) {
                when (type) {
                    // Type 1 shows the manual-entry hints, any other type the automatic ones
                    1 -> {
                        findViewById<ImageView>(R.id.scan_info_img_1).setImageResource(R.drawable.ic_scan_help_1)
                        findViewById<TextView>(R.id.scan_info_sub_title_1).run {
                            text = getString(R.string.register_box_hint_info_physical_manual).toStyledText()
                        }

                        findViewById<ImageView>(R.id.scan_info_img_2).setImageResource(R.drawable.ic_scan_help_2)
                        findViewById<TextView>(R.id.scan_info_sub_title_2).run {
                            text = getString(R.string.register_box_hint_info_e_box_manual).toStyledText()
                        }

                        findViewById<ImageView>(R.id.scan_info_img_3).setImageResource(R.drawable.ic_scan_help_3)
                        findViewById<TextView>(R.id.scan_info_sub_title_3).run {
                            text = getString(R.string.register_box_hint_info_gift_card_manual).toStyledText()
                        }
                    }

                    else -> {
                        // Any value other than 1, for example 0 or 2, lands here; unlike the
                        // manual set, these three subtitles are assigned without passing through
                        // toStyledText.
                        findViewById<ImageView>(R.id.scan_info_img_1).setImageResource(R.drawable.ic_scan_help_4)
                        findViewById<TextView>(R.id.scan_info_sub_title_1).run {
                            text = getString(R.string.register_box_hint_info_physical_auto)
                        }

                        findViewById<ImageView>(R.id.scan_info_img_2).setImageResource(R.drawable.ic_scan_help_5)
                        findViewById<TextView>(R.id.scan_info_sub_title_2).run {
                            text = getString(R.string.register_box_hint_info_e_box_auto)
                        }

                        findViewById<ImageView>(R.id.scan_info_img_3).setImageResource(R.drawable.ic_scan_help_6)
                        findViewById<TextView>(R.id.scan_info_sub_title_3).run {
                            text = getString(R.string.register_box_hint_info_gift_card_auto)
                        }
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        // The toolbar has to be the support action bar before onCreateOptionsMenu runs, otherwise
        // the close item has nowhere to appear; the empty title hides the activity label.
        setSupportActionBar(findViewById(R.id.scan_infol_toolbar))
        title = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupToolbar and observeViewModel, because both look up views by id in
        // this layout.
        setContentView(R.layout.activity_voucher_input_help)
        setupToolbar()
        ScrollHelper(ScrollViewWrapper(findViewById<ScrollView>(R.id.activity_voucher_input_help_container)))
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The activity does not finish here; it leaves only through the Transition branch in
            // createBehaviourFactory.
            R.id.action_close -> {
                viewModel.close()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Overridden without calling super, so the system back press takes the same view model path as
     * the close item.
     */
    override fun onBackPressed() {
        viewModel.close()
    }

    public override fun createViewModel(): VoucherInputHelpViewModel {
        // Read into a local so the factory lambda captures the plain int; the lambda only runs
        // when no view model exists yet for this activity, so an existing instance keeps its
        // original type.
        val type = typeOfOpen
        return ViewModelProviders.of(
            this, ViewModelFactory {
                VoucherInputHelpViewModel(application, type)
            }
        ).get(VoucherInputHelpViewModel::class.java)
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this) { ev ->
            if (ev is NavigationAction.Transition) {
                // Calls the base activity's back handling, bypassing this class's override that
                // would call close() again; returning true marks the event handled, while every
                // other event returns false.
                super.onBackPressed()
                return@ActivityEventBinding true
            }

            return@ActivityEventBinding false
        }
    }
}
