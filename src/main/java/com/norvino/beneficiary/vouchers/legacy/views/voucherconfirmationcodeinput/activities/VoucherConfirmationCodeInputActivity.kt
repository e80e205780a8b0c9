/*
 * Drives a screen where the user types a voucher confirmation code into a row of text fields
 * inside one container. User input flows out to the view model as Rx streams: info-text and
 * toolbar clicks, text changes, and backspace presses on empty fields. View-model state flows back
 * through LiveData observers, which focus or clear a field by index, show the box image and code,
 * clear every field on failure, or play a success animation. Navigation onward happens only once
 * that animation ends. Field indices always mean child positions in the container, so the layout's
 * child order defines the index contract.
 */
package com.norvino.beneficiary.vouchers.legacy.views.voucherconfirmationcodeinput.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import ui.binding.children
import ui.binding.setHomeIcon
import app.voucher2.hasNonBlankCode
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.common_ui.utils.showKeyboard
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import app.booking.form.CreatorViewModelFactory
import textformat.TextFormatter
import navigation2.NavigationAction
import app.resources.DrawableIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.rx.throttleFirst2
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.keys
import app.voucher.VoucherConfirmationCodeInputViewModel

class VoucherConfirmationCodeInputActivity : BaseNorvinoBehaviourActivity<VoucherConfirmationCodeInputViewModel>() {

    /**
     * The open type is read before the factory is built, so the lambda captures a plain Int rather
     * than reading the intent lazily.
     */
    override fun createViewModel(): VoucherConfirmationCodeInputViewModel {
        val openScreenType = getOpenScreenType()
        return CreatorViewModelFactory {
            VoucherConfirmationCodeInputViewModel(application, openScreenType)
        }.let { ViewModelProviders.of(this, it) }.get(VoucherConfirmationCodeInputViewModel::class.java)
    }

    /**
     * Re-read from the container on every access. Children that are not TextInputLayout stay as
     * null entries, so a list position always matches the child position.
     */
    private val inputs: List<EditText?>
        get() = findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input)
            .children
            .map { it.editText }
            .toList()

    /**
     * Inside the getter, editText resolves to the TextInputLayout member, not this extension, so
     * it returns the layout's inner field. Any other view, or null, gives null.
     */
    private val View?.editText: EditText?
        get() = if (this is TextInputLayout) editText else null

    private var animationFinished = false; private var inputLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_voucher_confirmation_code_input)
        // The layout must be set first, because every helper here finds its views by id.
        setupViews(); this.showVoucherLabel(); this.observeViewModel()
    }

    /**
     * Back is routed to the view model. The platform back action only runs when the behaviour
     * factory below receives a Transition.
     */
    override fun onBackPressed() {
        this.viewModel.onBackPressed()
    }

    private fun setupViews() {
        setupToolbar()
        ScrollHelper(ScrollViewWrapper(findViewById<ScrollView>(ResourceIds.voucher_confirmation_code_scroll_container)))
    }

    private fun showVoucherLabel() {
        // The string resource is passed through TextFormatter before display.
        findViewById<TextView>(ResourceIds.voucher_confirmation_code_input_voucher_label).text =
            StringResources.voucher.run(::getString).let(TextFormatter::format)
    }

    private fun observeViewModel() {
        viewModel.bindClickEvents(
            findViewById<TextView>(ResourceIds.voucher_confirmation_code_info_text).clicksThrottle(),
            findViewById<Toolbar>(ResourceIds.voucher_confirmation_code_input_toolbar).navigationClicks().throttleFirst2()
        )

        viewModel.bindTextChanges(
            findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input).children.toList()
                .mapNotNull { it.editText?.afterTextChangeEvents()?.skipInitialValue() }
        )

        viewModel.bindKeyEvents(
            findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input).children.toList()
                .mapNotNull { view ->
                    view.editText?.let { editText ->
                        editText.keys { event -> event.isBackspaceOnEmpty(editText) }
                    }
                }
        )

        viewModel.itemImageLive.observe(this, ::onBoxImageUpdated)

        viewModel.getCurrentBoxLive().observe(this, ::onBoxStatusChanged)

        viewModel.indexCountLive.observe(this, ::focusInputAt)

        viewModel.keyEventIndex.observe(this, ::clearInputAt)

        // The no-op observer exists only to keep the connectivity LiveData active for this
        // screen's lifetime.
        viewModel.connectivityLive.observe(this, ::ignoreEvent)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.voucher_confirmation_code_input_toolbar))
        supportActionBar?.setHomeIcon(DrawableIds.ic_arrow_left_primary_color)
        title = ""
    }

    private fun onBoxStatusChanged(box: Box?) {
        // A null box is ignored. FAILED clears the inputs, VALID animates only when
        // hasNonBlankCode holds, and every other status is ignored.
        box ?: return
        when(box.status) {
            Box.BoxStatus.FAILED -> clearAllInputs()
            Box.BoxStatus.VALID ->
                if (hasNonBlankCode(box)) showSuccessAnimation()
            else -> {}
        }
    }

    private fun onBoxImageUpdated(imageData: Pair<ItemImage?, String?>?) {
        imageData?.run { showBoxDetails(first, second) }
    }

    fun showBoxDetails(image: ItemImage?, voucherCode: String?) {
        // Int.MIN_VALUE is Glide's original-size marker. The same placeholder is shown while
        // loading and on error, and nothing loads without a thumbnail URL.
        image?.getSizedUrl(ItemImage.ImageSize.BOX_THUMBNAIL)?.let { url ->
            val placeholder = DrawableIds.ic_box_placeholder
            val options = RequestOptions()
                .override(Int.MIN_VALUE)
                .placeholder(placeholder)
                .error(placeholder)
            ImageLoader.loadUrlDefault(url, findViewById<ImageView>(ResourceIds.voucher_confirmation_code_input_box_image), options)
        }
        voucherCode?.let {
            // Shows the code in groups of three characters
            findViewById<TextView>(ResourceIds.voucher_confirmation_code_input_voucher_value).text =
                it.chunked(3).joinToString(" ")
        }
    }

    fun onRetry() {
        viewModel.handleVoucherRetry()
    }

    /**
     * Handles a Transition by calling the platform back directly, which bypasses the override
     * above, and returns true. Any other event returns false.
     */
    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) { event ->
        if (event is NavigationAction.Transition) {
            super.onBackPressed()
            true
        }
        else false
    }

    private fun focusInputAt(idx: Int?) {
        // Null or out-of-range indices from the view model are silently ignored.
        idx?.takeIf(::isValidIndex)?.let {
            findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input).children.toList()[it].requestFocus()
        }
    }

    /**
     * Clears one field when the view model reports a backspace index. Null or out-of-range indices
     * do nothing.
     */
    private fun clearInputAt(idx: Int?) {
        idx?.takeIf(::isValidIndex)?.let {
            findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input).children.toList()[it]
                .editText?.setText("", TextView.BufferType.NORMAL)
        }
    }

    /**
     * The text is trimmed, so a field holding only spaces also counts as empty.
     */
    private fun KeyEvent.isBackspaceOnEmpty(view: EditText): Boolean {
        return this.keyCode == KeyEvent.KEYCODE_DEL && this.action == KeyEvent.ACTION_DOWN &&
                view.text.trim().isEmpty()
    }

    /**
     * The text reset may be posted to the main thread, while the dispatch below runs immediately.
     * The failure can therefore be cleared in the store before the fields are emptied.
     */
    private fun clearAllInputs() {
        findViewById<LinearLayout>(ResourceIds.voucher_confirmation_code_input).context.runOnUiThread {
            inputs.forEach { it?.setText("") }
            // The keyboard opens on the last field after the reset.
            inputs.lastOrNull()?.showKeyboard()
        }
        dispatch(BoxesActions.ClearCurrentBoxFailure)
    }

    /**
     * Accepts 0 until the child count. With six fields, 0 through 5 pass and 6 is rejected.
     */
    private fun isValidIndex(idx: Int) = idx >= 0 && idx < (inputs.size)

    private fun getOpenScreenType(): Int {
        // Falls back to 1 when the extra is missing.
        return intent.getIntExtra("OpenVoucherConfirmationCodeInputScreen.TYPE_OF_OPEN", 1)
    }

    private fun showSuccessAnimation() {
        Logger.logInfo("VoucherConfirmationCodeInputActivity","TOGGLE --> Animation -> false")

        setLoading(false)

        // Fields are disabled so the code cannot change while the animation runs.
        inputs.forEach { editText -> editText?.isEnabled = false }

        val image = findViewById<ImageView>(ResourceIds.voucher_confirmation_code_input_box_success)

        // The check image starts invisible and collapsed, then grows to full size and opacity over
        // two seconds with a bounce.
        image.run {
            visibility = View.VISIBLE
            alpha = 0f
            scaleX = 0f
            scaleY = 0f

            animate().run {
                setDuration(2000)
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                setInterpolator(BounceInterpolator())

                setListener(object : AnimatorListenerAdapter() {
                    // Order on completion: notify the store, restore loading, update flags, then
                    // navigate. This means navigateNext is only reached after the full animation.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dispatch(GlobalActions.AnimationEnded)

                        Logger.logInfo("VoucherConfirmationCodeInputActivity", "TOGGLE --> Animation -> true")

                        setLoading(true)

                        animationFinished = true
                        inputLocked = false

                        viewModel.navigateNext()
                    }
                })
            }
        }
    }

    /**
     * Only exists so connectivityLive has an observer method reference.
     */
    private fun ignoreEvent(unit: Unit) {}

    private object MainThreadHolder {
        /**
         * Kotlin initializes the object on first access, so the handler and thread are created on
         * the first off-thread call.
         */
        val handler = Handler(Looper.getMainLooper())

        val mainThread = Looper.getMainLooper().thread
    }

    /**
     * Runs the action inline when already on the main thread, otherwise posts it to the main
     * looper. The posted action runs later, not before this returns.
     */
    private fun Context.runOnUiThread(action: Context.() -> Unit) {
        // Checking the current thread, and whether is the main one we run with no delay
        if (Thread.currentThread() == MainThreadHolder.mainThread) {
            action()
        } else {
            // By default we just call {@link Handler#post(Runnable)},
            // which tells the thread to execute the Runnable as soon as it can
            MainThreadHolder.handler.post { action() }
        }
    }

    companion object
}
