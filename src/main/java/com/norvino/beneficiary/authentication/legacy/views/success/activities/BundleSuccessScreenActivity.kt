/*
 * Shows a confirmation screen after a bundle voucher is registered, listing the bundle's products
 * under a headline message and a box image. The launching Intent must carry a
 * BundleSuccessParameters parcelable, which the factory in createViewModel passes to
 * BundleSuccessViewModel. Each state the model emits through getProductsState refreshes the
 * message, the sub-message, the image and the product list together. The done button, the back key
 * and the toolbar close item all end in the model's done handling. Inside onCreate, initViews must
 * run before the click binding and the observer, because both reach into the inflated layout.
 */
package com.norvino.beneficiary.authentication.legacy.views.success.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct
import com.norvino.beneficiary.vouchers.legacy.views.success.model.BundleSuccessParameters
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import kotlinx.android.synthetic.main.activity_bundle_success_screen.*
import app.products.adapter.ProductAdapter
import com.norvino.beneficiary.R
import app.bundle.BundleSuccessState
import success.BundleSuccessViewModel
import app.util.replacePlaceholderIgnoreCase
import app.util.replacePlaceholdersIgnoreCase
import app.booking.form.CreatorViewModelFactory

class BundleSuccessScreenActivity :
        BaseNorvinoBehaviourActivity<BundleSuccessViewModel>() {

    companion object {
        /**
         * A missing extra throws IllegalArgumentException, so the screen fails while the view
         * model is being built instead of showing with empty content.
         */
        private fun Intent.getParameters(): BundleSuccessParameters {
            return getParcelableExtra<BundleSuccessParameters>(BUNDLE_SUCCESS_PARAMETERS)
                    ?: throw IllegalArgumentException("Opened bundle success activity without the required parameters")
        }

        private const val BUNDLE_SUCCESS_PARAMETERS =
                "BundleSuccessScreenActivity.BUNDLE_SUCCESS_PARAMETERS"

        /**
         * A null state changes nothing; a non-null one refreshes the header and the list in the
         * same pass.
         */
        private fun BundleSuccessScreenActivity.handleViewState(state: BundleSuccessState?) {
            state?.let {
                showSuccessMessage(it.bundleProduct, it.isNewAccount)
                submitProducts(it.listOfProducts)
            }
        }
    }

    private val productAdapter = ProductAdapter()
    private val layoutManager = LinearLayoutManager(this)

    private fun setupActionButton() {
        // The throttled click stream is handed to the model, which decides what "done" does.
        model.bindDoneClicks(bundle_success_screen_button.clicksThrottle())
    }

    private fun observeViewState() {
        // The observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        model.getProductsState().observe(this) { handleViewState(it) }
    }

    override fun createViewModel(): BundleSuccessViewModel {
        // ViewModelProviders returns the existing instance after a configuration change, so this
        // lambda runs, and the intent is read, only when no model exists yet.
        return ViewModelProviders.of(this, CreatorViewModelFactory {
            BundleSuccessViewModel(
                    application = application,
                    parameters = intent.getParameters()
            )
        }).get(BundleSuccessViewModel::class.java)
    }

    /**
     * super is not called, so back does not finish the activity directly; it behaves like the done
     * button.
     */
    override fun onBackPressed() {
        model.onDoneClick()
    }

    override fun createBehaviourFactory(): ActivityEventHandler {
        return ActivityEventBinding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set here before setupActionButton and observeViewState touch
        // the synthetic view references.
        initViews()
        setupActionButton()
        observeViewState()
    }

    private fun initViews() {
        setContentView(R.layout.activity_bundle_success_screen)
        setSupportActionBar(bundle_success_screen_toolbar)
        clearTitle()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        bundle_success_screen_products_recycler_view.run {
            adapter = productAdapter
            layoutManager = this@BundleSuccessScreenActivity.layoutManager
            // Turning off change animations avoids a cross-fade on rows each time setItems
            // refreshes the list.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    private fun clearTitle() {
        // An empty title leaves the toolbar with only the close action.
        title = ""
    }

    private fun showSuccessMessage(product: DisplayProduct, register: Boolean) {
        // Only the first image is used; a null or empty image list skips loading and leaves the
        // ImageView unchanged.
        product.images?.firstOrNull()?.run {
            loadBoxImage(ItemImage(url), bundle_success_screen_box_image)
        }

        // The register flag picks between the wording for a newly created account and the wording
        // for an existing one.
        val voucherMessage = resources.getString(
                if (register)
                    R.string.multi_voucher_account_registered_success_message
                else
                    R.string.multi_voucher_registered_success_message
        )

        val message = voucherMessage.replacePlaceholdersIgnoreCase()

        val boxExplanationText = resources.getString(R.string.multi_voucher_explanation)
        // The box_name placeholder gets the product name; a null name inserts an empty string.
        val subMessage = boxExplanationText.replacePlaceholderIgnoreCase(
                key = "box_name",
                value = product.name ?: ""
        )

        bundle_success_screen_message.text = message
        bundle_success_screen_sub_message.text = subMessage
    }

    private fun loadBoxImage(itemImage: ItemImage, destination: ImageView) {
        val placeholder = R.drawable.ic_box_placeholder
        // The same drawable shows while loading and, as Glide's fallback, when the URL is null.
        val options = RequestOptions()
                .placeholder(placeholder)
                .fallback(placeholder)
        ImageLoader.loadUrlDefault(
                url = itemImage.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL),
                imageView = destination,
                requestOptions = options
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.close_menu, menu)
        // The icon from the menu resource is replaced with the small white close drawable.
        menu?.findItem(R.id.action_close)?.setIcon(
                ContextCompat.getDrawable(this, R.drawable.ic_close_white_small)
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close is handled like done; any other item goes to the default handling.
        return when (item.itemId) {
            R.id.action_close -> {
                model.onDoneClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun submitProducts(products: List<DisplayProduct>?) {
        // A null list empties the adapter.
        productAdapter.setItems(products.orEmpty())
    }
}
