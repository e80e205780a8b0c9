/*
 * Builds ViewModels for x_2 owners by packing the class, owner, qualifier and parameter supplier
 * into a ViewModelRequest. resolveViewModel then resolves it against the KoinContext that holder
 * returns for the owner.
 */
package app.viewmodel2

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2
import args.Parameters
import componentext.holder
import core.KoinContext
import factory.ViewModelRequest
import factory.resolveViewModel
import app.tokens.Token2
import types.ViewModelKClass

private fun x_2.koinContext(): KoinContext {
    // The cast throws ClassCastException if the owner does not implement ComponentCallbacks.
    return holder(this as ComponentCallbacks)
}

/**
 * params is forwarded uninvoked, so resolveViewModel decides when it runs.
 */
fun <VMClass : ViewModel> x_2.createViewModel(
        klass: ViewModelKClass<VMClass>,
        qualifier: Token2?,
        params: (() -> Parameters)?
): VMClass = resolveViewModel(
        this.koinContext(),
        ViewModelRequest(klass = klass, owner = this, qualifier = qualifier, parameters = params)
)
