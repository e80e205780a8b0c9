/*
 * Shows the order confirmation screen for an order whose summary and product come from the host
 * OrderResultActivity. A Dismissed state copies the customer email into the view model and, when
 * both summary and product exist, asks it to load the order. An OnOrderRecipeCreated state sends a
 * confirmation tracking event and fills the recycler list. A Refreshed state opens the first tab
 * and closes the activity. Inside the list, the adapter swaps in a card holder for the overall
 * header, and the decoration adds space below shipping and billing rows.
 */
package com.norvino.beneficiary.feature.checkout.confirmation.success

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import checkout.summary.RecipeEffect
import checkout.summary.SummaryAdapter
import checkout.summary.SummaryViewModel
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.google.android.material.imageview.ShapeableImageView
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.createPlaceholderFor
import com.norvino.beneficiary.feature.checkout.OrderSummary
import com.norvino.beneficiary.feature.checkout.confirmation.OrderResultActivity
import checkout.summary2.SummaryItems
import app.binding.OrderConfirmationBinding
import app.binding.RecipeHeaderCardSummaryBinding
import app.tracking.OrderConfirmationAction
import locale.LanguageManager
import contracts.Navigator
import org.koin.android.ext.android.inject
import product.Product
import app.checkout.DimensionIds
import tabs.Tab
import tracking.TrackingScreenComponent
import java.util.Locale

class OrderSuccessFragment :
    BaseViewBindingFragment<OrderConfirmationBinding, RecipeEffect>() {

    override val statePresenter: SummaryViewModel by inject()

    /**
     * Resolved once by lazy; if the host is not an OrderResultActivity, or this is first read
     * before attach, null is cached and every value derived from it stays null.
     */
    private val resultActivity: OrderResultActivity? by lazy { activity as? OrderResultActivity }
    private val orderDetails: Product? by lazy { resultActivity?.product }
    private val orderSummary: OrderSummary? by lazy { resultActivity?.summary }

    private val navigator: Navigator by inject()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): OrderConfirmationBinding = OrderConfirmationBinding.inflateAndAttach(inflater, container, true)

    /**
     * Only OnOrderRecipeCreated yields a screen event; the ORDER_ID extra is added when an order
     * number exists, otherwise the extras map is empty.
     */
    override fun mapStateToEvent(state: RecipeEffect): TrackingScreenComponent? {
        return when (state) {
            is RecipeEffect.OnOrderRecipeCreated -> TrackingScreenComponent(
                AnalyticsScreen.SHOP_ORDER_CONFIRMED,
                extras = orderSummary?.orderNumber?.let { mapOf(AnalyticsParameter.ORDER_ID to it) } ?: mapOf()
            )
            else -> null
        }
    }

    private val localeStore: LanguageManager by inject()

    override fun renderState(state: RecipeEffect) {
        when {
            state is RecipeEffect.Dismissed -> {
                // The email is bound before the null checks, so it is set even when a missing
                // summary or product skips loadOrder.
                bindCustomerDetails()
                val summary = orderSummary ?: return
                val details = orderDetails ?: return
                statePresenter.loadOrder(summary, details)
            }

            state is RecipeEffect.OnOrderRecipeCreated -> {
                // Tracking is skipped without a summary, but the list below is still rendered.
                orderSummary?.let {
                    eventBus.trackEvent(
                        OrderConfirmationAction(
                            orderId = it.orderNumber,
                            orderValue = it.orderTotalCost,
                            orderType = "Standard Order",
                            orderPayment = it.paymentMethod,
                            orderCustomerId = it.customerId
                        )
                    )
                }
                renderOrderItems(state)
            }

            state is RecipeEffect.Refreshed -> {
                navigator.navigate(Tab.FirstTab)
                activity?.finish()
            }
        }
    }

    private fun bindCustomerDetails() {
        orderSummary?.customerDetailsInfo?.let { customerDetailDTO ->
            statePresenter.email = customerDetailDTO.email
        }
    }

    private fun renderOrderItems(state: RecipeEffect.OnOrderRecipeCreated) {
        // Without a selected locale or a live binding the method returns before any adapter is
        // attached, leaving the list empty.
        val locale = localeStore.selectedLocale ?: return
        val list = binding?.recipeList ?: return
        val adapter = OrderItemsAdapter(locale)
        binding?.recipeList?.let { recipeList ->
            recipeList.layoutManager = StickyLayoutManager(requireContext(), adapter).apply {
                elevateHeaders(false)
            }
        }
        adapter.submitList(state.recipeItems)
        binding?.recipeList?.addItemDecoration(SpacingItemDecoration())
        list.adapter = adapter
    }

    inner class OrderItemsAdapter(
        locale: Locale
    ) : SummaryAdapter(locale), StickyHeaderHandler {
        /**
         * Returning currentList keeps the sticky-header positions aligned with the adapter's own
         * positions after each submitList.
         */
        override fun getAdapterData(): List<*> {
            return currentList
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only the overall header view type gets the card layout; every other type falls
            // through to SummaryAdapter's holders.
            return if (SummaryAdapter.TYPE_HEADER_OVERALL == viewType) {
                HeaderCardViewHolder(
                    RecipeHeaderCardSummaryBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderCardViewHolder) {
                // The cast assumes every item whose view type builds a HeaderCardViewHolder is a
                // SummaryItems.SummaryItem.HeaderCard; any other model at that position throws
                // ClassCastException.
                val item = currentList[position] as SummaryItems.SummaryItem.HeaderCard
                holder.bind(item)
            } else super.onBindViewHolder(holder, position)
        }
    }

    inner class HeaderCardViewHolder(
        private val binding: RecipeHeaderCardSummaryBinding,
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(model: SummaryItems.SummaryItem.HeaderCard) {
            binding.titleView.text = model.product.name
            binding.subTitleView.text = model.method.title
            // The image load waits for layout so the placeholder is created for the view's
            // measured size; it uses the first product image, or null when there are none.
            binding.headerImage.doOnLayout { view ->
                ImageLoader.loadUrlWithPlaceholder(
                    model.product.images?.firstOrNull(),
                    view as ShapeableImageView,
                    view.createPlaceholderFor()
                )
            }
        }
    }

    inner class SpacingItemDecoration: RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView, state: RecyclerView.State,
        ) {
            // The view type is looked up from the child's adapter position; with no adapter the
            // type becomes -1 and the offset is 0.
            val position = parent.getChildAdapterPosition(view)
            // Only shipping and billing rows get bottom spacing
            outRect.bottom = when(parent.adapter?.getItemViewType(position) ?: -1) {
                SummaryAdapter.TYPE_SHIPPING_INFO,
                SummaryAdapter.TYPE_BILLING_INFO
                    -> {
                    // Uses the _12sdp dimension in pixels; if the fragment has no context, the
                    // spacing falls back to 0.
                    this@OrderSuccessFragment.context?.resources?.getDimensionPixelOffset(DimensionIds._12sdp) ?: 0
                }
                else -> 0
            }
        }
    }
}
