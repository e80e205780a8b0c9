/*
 * Base activity that owns a state view model of type T: onCreate builds it through createModel and
 * restores it from any saved bundle, each store state reaches the model before the parent handles
 * it, and saved state is written by the model.
 */
package com.norvino.beneficiary.authentication.legacy.views.base.activities

import android.os.Bundle
import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import io.reactivex.disposables.CompositeDisposable
import viewmodel.BaseStateViewModel

abstract class BaseNorvinoViewModelActivity<T : BaseStateViewModel> : BaseStatefulActivity() {

    private val disposables = CompositeDisposable()
    protected lateinit var model: T

    abstract fun createModel(): T

    override fun onStateChanged(state: NorvinoState) {
        model.onStateChanged(state)
        super.onStateChanged(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit model is set here, before the parent's onResume subscribes to the store, so
        // the first state that subscription delivers finds it set.
        model = createModel()
        savedInstanceState?.let { model.onRestoreState(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        DeviceTokenPushService.notifyResume(application)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        model.onSaveState(outState)
    }

    companion object
}
