/*
 * Shows a box's detail screen with register and login buttons. Its view model is built with an
 * open type read from the launching intent. The view model receives click streams for the toolbar
 * navigation icon and both buttons. Its box LiveData drives loading the box thumbnail. Back
 * presses go to the view model instead of closing the screen, and the activity only runs the
 * normal back handling when the behaviour handler receives a Transition navigation action.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import boxdetails.BoxDetailsBeforeViewModel
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import ui.binding.setHomeIcon
import navigation2.NavigationAction
import app.rx.throttleFirst2
import app.booking.form.CreatorViewModelFactory

class BoxDetailsBeforeActivity : BaseNorvinoBehaviourActivity<BoxDetailsBeforeViewModel>() {

    /**
     * Reads the intent extra before building the factory, so the lambda captures a plain value.
     * The factory only runs when no view model of this class exists yet for the activity, so after
     * a configuration change the existing one keeps its original open type.
     */
    override fun createViewModel(): BoxDetailsBeforeViewModel {
        val openType = getOpenType()
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                BoxDetailsBeforeViewModel(
                    this.application,
                    openType
                )
            }).get(BoxDetailsBeforeViewModel::class.java)
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        // Returns true when it handled the navigation. A Transition calls the superclass back
        // handling directly, bypassing the override below that would route back into the view
        // model. Other actions return false.
        return ActivityEventBinding(this) { navigation ->
            if (navigation is NavigationAction.Transition) {
                super.onBackPressed()
                true
            } else {
                false
            }
        }
    }

    /**
     * Treats a back press like a toolbar click. The screen closes only when a Transition comes
     * back through the behaviour handler.
     */
    override fun onBackPressed() {
        viewModel.onToolbarClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must run first, because observeViewModel looks up views that exist only after
        // setContentView has inflated the layout.
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        setContentView(LayoutResources.activity_box_detail_before)
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.box_details_before_input_toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.setHomeIcon(DrawableIds.ic_arrow_left_primary_color)
        }
        title = ""
    }

    private fun getOpenType(): Int {
        // Falls back to 1 when the launching intent has no such extra.
        return intent.getIntExtra("OpenBoxDetailsBeforeCommand.TYPE_OF_OPEN", 1)
    }

    private fun observeViewModel() {
        // Streams are passed in toolbar, register, login order.
        viewModel.observeClicks(
            findViewById<Toolbar>(
                    ResourceIds.box_details_before_input_toolbar
                ).navigationClicks().throttleFirst2(), findViewById<Button>(ResourceIds.box_details_before_register_button).clicksThrottle(),
            findViewById<Button>(ResourceIds.box_details_before_login_button).clicksThrottle()
        )
        // With the activity as lifecycle owner, updates arrive only while it is at least started
        // and stop once it is destroyed.
        viewModel.getBoxLiveData().observe(this) { box -> onBoxChanged(box) }

    }

    private fun onBoxChanged(box: Box?) {
        box?.let { loadBoxImage(box) }
    }

    /**
     * Loads the thumbnail-sized URL into the box image view at original size, with the placeholder
     * shown while loading and on error. A null box, main image or sized URL leaves the view
     * untouched.
     */
    fun loadBoxImage(box: Box?) {
        box?.run {
            mainImage?.let { imageUrl ->
                imageUrl.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL)?.let { imageUrl ->
                    val myOptions: RequestOptions =
                        RequestOptions()
                            .override(Target.SIZE_ORIGINAL)
                            .placeholder(DrawableIds.ic_box_placeholder)
                            .error(DrawableIds.ic_box_placeholder)

                    ImageLoader.loadUrlDefault(
                        imageUrl, findViewById<ImageView>(
                            ResourceIds.box_details_before_input_box_image
                        ), myOptions
                    )
                }
            }
        }
    }
}
