/*
 * Loads the bundle and its contained products by id when constructed, separates the bundle product
 * from the others and publishes them as a BundleSuccessState through productsState. A direct
 * onDoneClick call or any emission from an Observable passed to bindDoneClicks navigates to
 * Tab.ThirdTab. Both the load and the click subscriptions are added to the inherited disposables.
 */
package success

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contracts.Navigator
import app.bundle.BundleSuccessState
import app.livedata.combine.setValueSafely
import app.product.toDisplayProduct
import app.products.data.ProductRepository
import com.norvino.beneficiary.vouchers.legacy.views.success.model.BundleSuccessParameters
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import io.reactivex.Observable
import tabs.Tab
import app.booking.form.NorvinoBehaviourViewModel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin

class BundleSuccessViewModel(
    application: Application,
    private val parameters: BundleSuccessParameters
) :
    NorvinoBehaviourViewModel(application) {

    private val voucherScope = application.getKoin()

    /**
     * Lazy, but first read in init, so the repository is resolved during construction.
     */
    private val voucherLocalDataSource: ProductRepository by lazy {
        voucherScope.get()
    }

    private val navigatorScope = application.getKoin()

    private val navigator: Navigator by lazy {
        navigatorScope.get()
    }

    private val productsState = MutableLiveData<BundleSuccessState>()

    init {
        // The bundle id is appended to the contained ids, e.g. [a, b] with bundle c queries [a, b,
        // c].
        val productIds = parameters.getProductIds()
            .plus(listOf(parameters.getBundleProductId()))
        voucherLocalDataSource.findProductsByIds(productIds)
            .subscribe(::onProductsLoaded, ::onProductsError)
            .addTo(disposables)
    }

    private fun onProductsLoaded(products: List<ProductEntity>) {
        // An empty result publishes nothing, so observers of productsState receive no value.
        if (products.isNotEmpty()) {
            // The product whose id equals the bundle id becomes the bundle; if none matches, the
            // first product is used. For example, with loaded [a, b] and bundle id c, bundle is a
            // and otherProducts is [a, b], since filterNot then removes nothing.
            val bundle = products.firstOrNull {
                parameters.getBundleProductId() == it.id
            }?.let {
                it.toDisplayProduct()
            } ?: products.first().toDisplayProduct()
            val otherProducts = products.filterNot {
                parameters.getBundleProductId() == it.id
            }.map { it.toDisplayProduct() }
            productsState.setValueSafely(
                BundleSuccessState(
                    bundle,
                    otherProducts,
                    parameters.isNewAccount
                )
            )
        }
    }

    /**
     * Only a debug message is logged; productsState stays unset.
     */
    private fun onProductsError(throwable: Throwable) {
        Logger.logDebug(
            TAG,
            "There was an error obtaining the list of products to display"
        )
    }

    fun onDoneClick() {
        navigateToNext()
    }

    private fun handleDoneClick(x: Unit) {
        navigateToNext()
    }

    private fun onDoneClickError(throwable: Throwable) {
        Logger.logWarningWithThrowable("SuccessScreenViewModel", "bindClicks error", throwable)
    }

    /**
     * Nothing is saved or restored; the state is rebuilt by the load in init.
     */
    override fun restoreState(state: Bundle) {
    }

    override fun saveState(outState: Bundle) {
    }

    private fun navigateToNext() {
        navigator.navigate(Tab.ThirdTab)
    }

    /**
     * Each call adds another subscription; every emission navigates, and stream errors are logged
     * as warnings.
     */
    fun bindDoneClicks(doneClick: Observable<Unit>) {
        doneClick.subscribe(
            { x -> handleDoneClick(x) },
            { x -> onDoneClickError(x) }
        ).addTo(disposables)
    }

    fun getParameters(): BundleSuccessParameters {
        return parameters
    }

    fun getProductsState(): LiveData<BundleSuccessState> {
        return productsState
    }

    companion object {
        const val TAG = "BundleSuccessScreenViewModel"
    }
}
