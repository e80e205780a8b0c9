/*
 * Base activity for box-details screens, typed by its view model. onCreate inflates the shared
 * layout, sets an empty title and the toolbar as action bar, then, unless isDefaultEnabled() is
 * true, runs setupListeners (which calls onContentReady) before setupContent (which calls
 * observeViewModel). Once setupAppBar attaches appBarListener, that listener records the absolute
 * app-bar offset and collapse state and passes each change to the onScrollOffsetChanged and
 * onAppBarStateChanged hooks. Protected helpers update the voucher code, expiry date, toolbar
 * title, box image and loading indicator, where a null argument leaves that property as it is.
 * Back navigation pops fragments first and only then defers to the view model.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.boxdetails2.BaseBoxDetailsViewModel
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.AppBarStateListener
import io.reactivex.disposables.Disposable
import app.hourglass.HourglassHelper
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import kotlin.math.abs
import org.koin.android.ext.android.getKoin

abstract class BaseBoxDetailsActivity<T : BaseBoxDetailsViewModel> : BaseNorvinoBehaviourActivity<T>() {

    /**
     * Absolute value of the last app-bar vertical offset, so 0 means fully expanded; it changes
     * only when appBarListener sees a different value.
     */
    protected var scrollOffset = 0
    /**
     * Released in onDestroy or once activityCountObserver sees a positive count;
     * disposeRefreshSubscription nulls it after disposing.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Resolved from Koin with no qualifier or parameters the first time showBoxPopup uses it.
     */
    private val boxPopupHelper: HourglassHelper by lazy { this.getKoin().get<HourglassHelper>(HourglassHelper::class, null, null) }
    /**
     * Empty until extractBoxIdentifiers reads it from the intent; loadActivities passes it on when
     * clearing search and activities.
     */
    protected var currentVoucherId: String = ""
        private set

    init {
        // Live data holders that are created but never read
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Starts as EXPANDED, so a first EXPANDED report from the listener does not call
     * onAppBarStateChanged.
     */
    protected var appBarState: AppBarStateListener.AppBarState = AppBarStateListener.AppBarState.EXPANDED

    /**
     * Empty by default; called only when the reported state differs from appBarState.
     */
    open fun onAppBarStateChanged(appBarState: AppBarStateListener.AppBarState) {}
    /**
     * Empty by default; receives the new non-negative offset only when it differs from
     * scrollOffset.
     */
    open fun onScrollOffsetChanged(offset: Int) {}

    /**
     * Each backPressEvents emission runs handleLoadingChanged, and throttled clicks on the voucher
     * icon go to the view model; overrides must call super to keep both bindings.
     */
    open fun observeViewModel() {
        viewModel.backPressEvents.observe(this) { handleLoadingChanged() }

        findViewById<ImageView>(ResourceIds.box_details_img_voucher).let {
            viewModel.bindVoucherIconClicks(it.clicksThrottle())
        }
    }

    protected open fun setupContent() {
        observeViewModel()
    }

    /**
     * Because onCreate calls this before setupContent, onContentReady runs before the view model
     * is observed.
     */
    protected open fun setupListeners() {
        onContentReady()
    }

    open fun onContentReady() {
        // noop implementation
    }

    /**
     * Returning false from canDrag stops the app bar from being dragged directly by touch.
     */
    class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = false
    }

    /**
     * Keeps an existing behavior and installs a default one only when none is set; the casts
     * require the layout to sit in a CoordinatorLayout and its behavior to be an
     * AppBarLayout.Behavior, or they throw.
     */
    private fun disableAppBarDragging(layout: AppBarLayout) {
        val lp = layout.layoutParams as CoordinatorLayout.LayoutParams
        if (lp.behavior == null) {
            lp.behavior = AppBarLayout.Behavior()
        }
        (lp.behavior as AppBarLayout.Behavior).setDragCallback(NoDragCallback())
    }

    /**
     * Turning off nested scrolling on the list means its scrolling does not collapse or expand the
     * app bar.
     */
    protected fun setupAppBar() {
        findViewById<RecyclerView>(ResourceIds.box_details_experience_list).isNestedScrollingEnabled = false

        disableAppBarDragging(findViewById<AppBarLayout>(ResourceIds.box_details_appbar))
        findViewById<AppBarLayout>(ResourceIds.box_details_appbar).addOnOffsetChangedListener(appBarListener)
    }

    /**
     * A null alpha or showView leaves that property unchanged; showView goes to setGoneUnless.
     */
    private fun applyAlphaAndVisibility(view: View, alpha: Float?, showView: Boolean?) {
        alpha?.let { view.setAlpha(it) }
        showView?.let { view.setGoneUnless(it) }
    }

    private fun bindTextAndAlpha(view: TextView, text: String?, alpha: Float?, showView: Boolean?) {
        text?.let { view.setText(it) }
        applyAlphaAndVisibility(view, alpha, showView)
    }

    /**
     * Acts only on a live subscription; an already disposed one keeps its reference.
     */
    private fun disposeRefreshSubscription() {
        refreshDisposable?.takeIf { !it.isDisposed }?.apply {
            dispose()
            refreshDisposable = null
        }
    }

    /**
     * The voucher id extra is required, since the cast throws if it is missing, while the box
     * product id may be null.
     */
    protected fun extractBoxIdentifiers(intent: Intent): Pair<String, String?> {
        currentVoucherId = intent.getStringExtra("BaseBoxDetailsActivity.currentVoucherId") as String
        val boxProductId = intent.getStringExtra("BaseBoxDetailsActivity.currentBoxProductId")
        return Pair(currentVoucherId, boxProductId)
    }

    /**
     * Returns without action until retailMode has a value; true reloads through loadActivities,
     * false dispatches the same action and asks the view model for details.
     */
    private fun handleLoadingChanged() {
        val retailMode = viewModel.retailMode.value ?: return
        if (retailMode) {
            loadActivities()
        } else {
            store.dispatchAction("retrieveActivities")
            viewModel.onDetailsRequested()
        }
    }

    /**
     * Dispatches first, then clears the search and activities for currentVoucherId, then calls
     * reloadContent so the reload starts from a cleared state.
     */
    private fun loadActivities() {
        store.dispatchAction("retrieveActivities")
        clearCurrentSearchAndActivities(currentVoucherId)
        reloadContent()
    }

    /** Reloads the screen's content after its search and activities were cleared; screens listing activities override it. */
    protected open fun reloadContent() {}

    /**
     * Null and zero counts are ignored; a count such as 3 disposes the refresh subscription.
     */
    private val activityCountObserver: Observer<Int> by lazy {
        Observer<Int> { count -> if (count != null && count > 0) disposeRefreshSubscription() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the setup calls below, because they look up its views.
        setContentView(LayoutResources.activity_box_details)

        setTitle("")
        setSupportActionBar(findViewById(ResourceIds.pretend_toolbar))

        if (!isDefaultEnabled()) {
            setupListeners()
            setupContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeRefreshSubscription()
    }

    /**
     * Home is consumed, and routed to onBackPressed, only while the navigation state enables it;
     * otherwise the superclass handles the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (android.R.id.home == item.itemId && store.getState().navigation.isHomeEnabled) {
                true.also { onBackPressed() }
            } else {
                super.onOptionsItemSelected(item)
            }

    protected fun showBoxPopup(anchorView: ImageView, currentBox: Box) = boxPopupHelper.updateHourglass(anchorView, currentBox)

    /**
     * For example, updateVoucherCode(alpha = 0.5f) sets the text and its icon to half opacity
     * together, leaving the text and visibility unchanged.
     */
    protected fun updateVoucherCode(voucherCode: String? = null, alpha: Float? = null, showVoucherCode: Boolean? = null) {
        val alphaAndVisibilityWin = { v: View ->
            applyAlphaAndVisibility(v, alpha, showVoucherCode)
        }

        findViewById<TextView>(ResourceIds.box_details_voucher).let { textView ->
            bindTextAndAlpha(textView, voucherCode, alpha, showVoucherCode)

            findViewById<ImageView>(ResourceIds.box_details_img_voucher).let {
                alphaAndVisibilityWin(it)
            }
        }
    }

    /**
     * The expiry icon gets the same alpha and visibility as the expiry text, so both stay in step.
     */
    protected fun updateExpirationDate(
        expirationDate: String? = null,
        alpha: Float? = null,
        showExpDate: Boolean? = null
    ) {
        val alphaAndVisibilityWin = { v: View ->
            applyAlphaAndVisibility(v, alpha, showExpDate)
        }

        findViewById<TextView>(ResourceIds.box_details_expire).let { textView ->
            bindTextAndAlpha(textView, expirationDate, alpha, showExpDate)

            findViewById<ImageView>(ResourceIds.box_details_img_expire).let {
                alphaAndVisibilityWin(it)
            }
        }
    }

    /**
     * A null URL leaves the image as it is; the placeholder shows while loading and when loading
     * fails.
     */
    protected fun loadBoxImage(imageUrl: String?) {

        imageUrl?.let {
            (RequestOptions()
                .placeholder(DrawableIds.ic_box_placeholder)
                .error(DrawableIds.ic_box_placeholder) as RequestOptions).also { options ->

                Logger.logWarning(TAG, "box_details_image $imageUrl")

                ImageLoader.loadUrlDefault(imageUrl, findViewById(ResourceIds.box_details_image), options)
            }
        }
    }

    protected fun setToolbarTitle(title: String?, alpha: Float?, showToolbarTitle: Boolean?) =
            bindTextAndAlpha(findViewById(ResourceIds.toolbar_title), title, alpha, showToolbarTitle)

    /**
     * Shows or hides the loading container and its progress bar together.
     */
    open fun showLoading(showLoading: Boolean) {
        Logger.logWarning(TAG, "showLoading $showLoading")

        findViewById<View>(ResourceIds.box_details_activities_loading).setGoneUnless(showLoading)
        findViewById<ProgressBar>(ResourceIds.box_details_activities_loading_progress).setGoneUnless(showLoading)
    }

    /**
     * Each press pops one fragment while any are on the back stack; the view model sees the press
     * only when the stack is empty.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            viewModel.onBackPressed()
        }
    }

    /**
     * Created at construction, before onCreate, so setupAppBar can attach it.
     */
    private val appBarListener = object : AppBarStateListener() {
        override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
            super.onOffsetChanged(layout, verticalOffset)

            Logger.logInfo(TAG, "OnOffsetChangedListener $verticalOffset - > ${findViewById<AppBarLayout>(ResourceIds.box_details_appbar).totalScrollRange}")

            // An offset of -120 becomes 120; the hook fires only when this differs from
            // scrollOffset, so repeated offsets are dropped.
            abs(verticalOffset).let {
                if (it != scrollOffset) {
                    scrollOffset = it
                    onScrollOffsetChanged(it)
                }
            }
        }

        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState) {
            Logger.logInfo(TAG, "OnOffsetChangedListener state: $state")

            // Repeated reports of the same state are ignored, so onAppBarStateChanged fires once
            // per transition.
            state.takeIf { it != appBarState }?.apply {
                appBarState = this
                onAppBarStateChanged(this)
            }
        }
    }

    companion object {
        /**
         * Tag used for the Logger calls here.
         */
        private const val TAG = "BaseBoxDetailsActivity"
    }
}
