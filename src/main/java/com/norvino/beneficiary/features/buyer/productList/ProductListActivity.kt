/*
 * Hosts the product list screen in a toolbar base activity, holding the filters and title it is
 * given. Filters are resolved once in onCreate and written back in onSaveInstanceState, so they
 * survive recreation. The title is read from the launching intent on every resume and pushed to
 * the action bar.
 */
package com.norvino.beneficiary.features.buyer.productList

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.hub.binding.ActivityProductListBinding

import com.google.android.material.appbar.MaterialToolbar
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity

import java.io.Serializable

class ProductListActivity : BaseStateToolbarActivity<ActivityProductListBinding, StateFlowableViewModel<UiState>, UiState>() {

    private var presenter: StateFlowableViewModel<UiState>? = null

    override val viewModel: StateFlowableViewModel<UiState>? get() = presenter
    override fun renderState(state: UiState) {}
    override val layoutView: View get() = rootLayout
    override val toolbar: Toolbar get() = toolbarView
    override fun onBackNavigation() = onBackPressed()

    private val rootLayout: ConstraintLayout by lazy { binding.root }
    private val toolbarView: MaterialToolbar by lazy { binding.productListToolbar.toolbar }

    private var title: String = ""
    override val binding: ActivityProductListBinding by lazy {
        ActivityProductListBinding.inflate(layoutInflater)
    }

    private var appliedFilters: Map<String, List<String>> = emptyMap()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent extra wins; a missing or non-map extra gives null, so the saved bundle is
        // tried, then emptyMap.
        val receivedFilters = intent.getSerializableExtra("appliedFiltersKey") as? Map<String, List<String>>
        appliedFilters = receivedFilters ?: (savedInstanceState?.getSerializable("appliedFiltersKey") as? Map<String, List<String>>) ?: emptyMap()
    }

    override fun onResume() {
        super.onResume()
        // Without the extra, both the stored title and the action bar title keep their previous
        // values.
        intent.getStringExtra("titleResIdKey")?.let {
            title = it
            supportActionBar?.title = it
        }
    }

    /**
     * Returns emptyMap until onCreate has resolved the filters.
     */
    fun getAppliedFilters(): Map<String, List<String>> = appliedFilters
    fun getScreenTitle() : String = title

    override fun onSaveInstanceState(outState: Bundle) {
        // A non-Serializable map is stored as null, so a recreated activity falls back to
        // emptyMap.
        outState.putSerializable("appliedFiltersKey", appliedFilters as? Serializable)
        super.onSaveInstanceState(outState)
    }

}
