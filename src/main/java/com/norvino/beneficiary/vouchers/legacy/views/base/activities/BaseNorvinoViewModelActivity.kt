/*
 * Creates the screen's view model in onCreate, restores it from the saved bundle when there is
 * one, and saves it back in onSaveInstanceState. Incoming state updates reach the model before the
 * superclass. It also disposes the shared Rx disposables on destroy and tells the push service on
 * each resume.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import android.os.Bundle

import com.norvino.beneficiary.data.push.DeviceTokenPushService
import app.redux.state.NorvinoState
import app.booking.form.BaseNorvinoViewModel

abstract class BaseNorvinoViewModelActivity<T : BaseNorvinoViewModel> : BaseStatefulActivity() {


    protected val disposables: io.reactivex.disposables.CompositeDisposable =
        io.reactivex.disposables.CompositeDisposable()

    protected open lateinit var model: T

    /** The model under the name the screens use. */
    protected val viewModel: T get() = model

    abstract fun createViewModel(): T

    /**
     * model is lateinit, so a call made before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override fun updateState(state: NorvinoState){
      model.updateState(state)
        super.updateState(state)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        model = createViewModel()
        bundle?.let { model.restoreState(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onResume() {
        super.onResume()
        DeviceTokenPushService.notifyResume(application)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        model.saveState(outState)
    }

    companion object
}
