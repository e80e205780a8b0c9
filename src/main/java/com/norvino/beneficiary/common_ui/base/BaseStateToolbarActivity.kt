/*
 * In onCreate, after the superclass call, sets the toolbar as the action bar with an up arrow and
 * then titles it. setToolbarTitleResource prefers the action bar and falls back to the bare
 * toolbar.
 */
package com.norvino.beneficiary.common_ui.base

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.di.UiState
import app.util.replacePlaceholdersIgnoreCase
import app.dialog2.StateFlowableViewModel

/**
 * A [BaseStateViewBindingActivity] whose [toolbar] serves as the action bar. [navigationIcon]
 * names the string resource shown as the toolbar title (null keeps the activity label), the up
 * arrow calls [onBackNavigation], and [menuResId] names the options menu to inflate, if any.
 * The content view is [rootView] unless a subclass supplies [layoutView] itself.
 */
abstract class BaseStateToolbarActivity<Binding, ViewModel : StateFlowableViewModel<*>, State : UiState>
    : BaseStateViewBindingActivity<Binding, ViewModel, State>() {

    abstract val binding: Binding

    protected abstract val toolbar: Toolbar?

    protected open val navigationIcon: Int? = null

    protected open val menuResId: Int? = null

    protected open val rootView: View? = null

    /**
     * If a subclass overrides neither rootView nor layoutView, checkNotNull throws
     * IllegalStateException, naming that subclass.
     */
    override val layoutView: View
        get() = checkNotNull(rootView) { "${this::class.java.simpleName} supplies neither rootView nor layoutView" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // setSupportActionBar installs its own navigation listener, so this one is set after
            // it; the up arrow then calls onBackNavigation instead of going through
            // onOptionsItemSelected.
            it.setNavigationOnClickListener { onBackNavigation() }
        }
        // The title is set after setSupportActionBar, so setToolbarTitleResource finds the action
        // bar.
        navigationIcon?.let { setToolbarTitleResource(it) }
    }

    /** Called by the toolbar's up arrow; goes back by default. */
    protected open fun onBackNavigation() {
        // Going through the dispatcher lets any registered OnBackPressedCallback run before the
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    fun setToolbarTitleResource(@StringRes titleRes: Int) {
        // the brand placeholder filled as the More tab's links fill it
        val title = getString(titleRes).replacePlaceholdersIgnoreCase("brand" to "Emozione3")
        val actionBar = supportActionBar
        // The toolbar is titled directly only when no action bar is attached; if both are missing,
        // nothing is titled.
        if (actionBar != null) actionBar.setTitle(title) else toolbar?.setTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without menuResId, nothing is inflated and the default result is returned. Returning
        // true makes the inflated menu show.
        val menuRes = menuResId ?: return super.onCreateOptionsMenu(menu)
        menuInflater.inflate(menuRes, menu)
        return true
    }
}
