/*
 * Shows the confirmation after a bundle of vouchers is registered: a box image, a message and a
 * list of the included products. The activity reads BundleSuccessParameters from its intent, hands
 * them to a BundleSuccessViewModel, and then only renders what the view model's products state
 * emits. Back presses, the toolbar close item and the Done button all go to the view model, and
 * the activity does not close itself. onCreate must set up the views before it observes, because
 * the observer writes into views and into the adapter that initViews attaches.
 */
package com.norvino.beneficiary.vouchers.legacy.views.success.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct
import com.norvino.beneficiary.vouchers.legacy.views.success.model.BundleSuccessParameters
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import app.booking.form.CreatorViewModelFactory
import app.products.adapter.ProductAdapter
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.ResourceMenus
import app.resources.StringResources
import app.util.replacePlaceholderIgnoreCase
import app.util.replacePlaceholdersIgnoreCase
import success.BundleSuccessViewModel

class BundleSuccessScreenActivity : BaseNorvinoBehaviourActivity<BundleSuccessViewModel>() {

    /**
     * One adapter instance lives with the activity, and each state emission replaces its items
     * through showProducts.
     */
    private val productAdapter = ProductAdapter()
    private val layoutManager = LinearLayoutManager(this)

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    /**
     * If a view model is already held for this activity, ViewModelProviders returns it. The
     * lambda, and the intent read inside it, only run when a new view model is needed.
     */
    override fun createViewModel(): BundleSuccessViewModel {
        return ViewModelProviders
            .of(
                this, CreatorViewModelFactory {
                    BundleSuccessViewModel(application, getSuccessParameters())
                }
            )
            .get(BundleSuccessViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupCloseButton()
        observeViewModel()
    }

    /**
     * Back does not call super, so the view model decides what happens.
     */
    override fun onBackPressed() = viewModel.onDoneClick()

    /**
     * Returns true so the close menu is shown. The icon is swapped only if the close item exists.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        menuInflater.inflate(ResourceMenus.close_menu, menu)
        menu.findItem(ResourceIds.action_close)?.icon =
            ContextCompat.getDrawable(this, DrawableIds.ic_close_white_small)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == ResourceIds.action_close) true.also { viewModel.onDoneClick() }
        else super.onOptionsItemSelected(item)

    /**
     * A null state is skipped. A non-null state refreshes the header texts and the product list
     * together.
     */
    private fun observeViewModel() =
        viewModel.getProductsState().observe(this) { state ->
            state?.let {
                showProductInfo(state.bundleProduct, state.isNewAccount)
                showProducts(state.listOfProducts)
            }
        }

    private fun initViews() {
        setContentView(LayoutResources.activity_bundle_success_screen)
        setSupportActionBar(findViewById(ResourceIds.bundle_success_screen_toolbar))
        setupTitle()
        setupRecyclerView()
    }

    /**
     * A missing extra makes getParcelableExtra return null, and that null is turned into an
     * IllegalArgumentException.
     */
    private fun getSuccessParameters(): BundleSuccessParameters =
        intent.getParcelableExtra(
            BUNDLE_SUCCESS_PARAMETERS
        ) ?: throw IllegalArgumentException(
            "Opened bundle success activity without the required parameters"
        )

    private fun setupRecyclerView() =
        findViewById<RecyclerView>(ResourceIds.bundle_success_screen_products_recycler_view).apply {
            adapter = productAdapter
            layoutManager = this@BundleSuccessScreenActivity.layoutManager
            // Change animations are turned off, so rows updated in place are rebound without the
            // default cross-fade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }

    private fun setupTitle() {
        title = ""
    }

    /**
     * Only the first image is loaded. A null or empty image list leaves the image view untouched.
     */
    private fun showProductInfo(boxInfo: DisplayProduct, isNewAccount: Boolean) {
        boxInfo.images?.firstOrNull()?.let { image ->
            loadBoxImage(ItemImage(image.url), findViewById(ResourceIds.bundle_success_screen_box_image))
        }

        // A new account selects the account-registered message, and any other account selects the
        // plain registered message. For example, isNewAccount = true picks
        // multi_voucher_account_registered_success_message.
        val message = resources.getString(
            if (isNewAccount) StringResources.multi_voucher_account_registered_success_message
            else StringResources.multi_voucher_registered_success_message
        ).replacePlaceholdersIgnoreCase()

        // A null box name replaces the box_name placeholder with an empty string.
        val subMessage = resources.getString(StringResources.multi_voucher_explanation)
            .replacePlaceholderIgnoreCase("box_name", boxInfo.name ?: "")

        findViewById<TextView>(ResourceIds.bundle_success_screen_message).text = message
        findViewById<TextView>(ResourceIds.bundle_success_screen_sub_message).text = subMessage
    }

    /**
     * The placeholder and error drawables are set on the RequestOptions receiver. That receiver is
     * then passed to loadUrlDefault together with the box-thumbnail sized URL.
     */
    private fun loadBoxImage(itemImage: ItemImage, imageView: ImageView) =
        RequestOptions().run {
            placeholder(DrawableIds.ic_box_placeholder)
            error(DrawableIds.ic_box_placeholder)
            ImageLoader.loadUrlDefault(itemImage.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL), imageView,
                this
            )
        }

    private fun showProducts(products: List<DisplayProduct>) = productAdapter.setItems(products)

    private fun setupCloseButton() =
        viewModel.bindDoneClicks(findViewById<TextView>(ResourceIds.bundle_success_screen_button).clicksThrottle())

    companion object {
        const val BUNDLE_SUCCESS_PARAMETERS = "BundleSuccessScreenActivity.BUNDLE_SUCCESS_PARAMETERS"
    }
}
