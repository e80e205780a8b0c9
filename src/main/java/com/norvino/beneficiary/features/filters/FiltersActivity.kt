/*
 * Shows the available filters as a sectioned list and returns the user's selection to the caller.
 * onCreate restores the subtitle, the filters and two string-to-list maps from intent extras or
 * saved state, then passes them to FiltersViewModel.fetch. Each ViewState.InfoList that arrives
 * rebuilds the SectionAdapter. Apply sends the adapter's selected map back with RESULT_OK and
 * finishes, clear-all resets selections in place, and close calls onBackPressed without setting a
 * result. onSaveInstanceState writes the same four keys that parseIntent reads.
 */
package com.norvino.beneficiary.features.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import com.norvino.beneficiary.common_ui.utils.bindCoroutineClick
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.core.dto.FilterDTO

import filters3.ActivityFiltersBinding
import app.extensions.addDecorationIfEmpty
import app.extensions.putWrappedParcelableArrayList
import filter.Filter
import app.filters.SectionAdapter
import app.filters.SpacingItemDecoration
import app.resources3.FiltersViewModel
import app.resources3.ViewState

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class FiltersActivity :
  BaseStateViewBindingActivity<ActivityFiltersBinding, FiltersViewModel, ViewState>() {
  private lateinit var adapter: SectionAdapter

  protected val binding: ActivityFiltersBinding by lazy { ActivityFiltersBinding.inflate(layoutInflater) }

  override val layoutView: View by lazy { binding.root }

  override val viewModel: FiltersViewModel by viewModel()

  private var subtitle: String = ""
  private var filters: List<Filter> = emptyList()
  private var appliedFilters: Map<String, List<String>> = emptyMap()
  private var baseFilters: Map<String, List<String>> = emptyMap()

  // Intent extras take precedence; the saved state is only used as a fallback.
  private fun parseIntent(savedInstanceState: Bundle?) {
    // An empty subtitle leaves the toolbar subtitle untouched in renderFilters.
    subtitle =
      intent.getStringExtra("subtitleFiltersKey")
        ?: savedInstanceState?.getString("subtitleFiltersKey")
        ?: ""

    // This is null if either the wrapping Bundle or the list inside it is missing, and filters
    // then ends up empty.
    val filtersDTO =
      intent.getBundleExtra("availableFiltersKey")?.getParcelableArrayList<FilterDTO>("availableFiltersKey")
        ?: savedInstanceState?.getBundle("availableFiltersKey")?.getParcelableArrayList<FilterDTO>("availableFiltersKey")
    filters = filtersDTO?.map { it.toFilter() } ?: emptyList()

    // The as? cast turns a missing or non-Map value into null, so the lookup falls through to
    // saved state and then to an empty map. The element types are not checked.
    @Suppress("UNCHECKED_CAST")
    appliedFilters =
      intent.getSerializableExtra("appliedFiltersKey") as? Map<String, List<String>>
        ?: savedInstanceState?.getSerializable("appliedFiltersKey") as? Map<String, List<String>>
        ?: emptyMap()

    @Suppress("UNCHECKED_CAST")
    baseFilters =
      intent.getSerializableExtra("baseFiltersKey") as? Map<String, List<String>>
        ?: savedInstanceState?.getSerializable("baseFiltersKey") as? Map<String, List<String>>
        ?: emptyMap()
  }

  private fun applySelection() {
    if (!::adapter.isInitialized) return
    // A HashMap is Serializable, so putExtra stores it whole for the caller to read under
    // selectedFiltersKey.
    val selected: HashMap<String, List<String>> = adapter.getSelectedMap()
    val resultIntent = Intent().apply { putExtra("selectedFiltersKey", selected) }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  private fun clearAllSelections() {
    if (!::adapter.isInitialized) return
    adapter.clearAllSelections()
    binding.filterSection.scrollToPosition(0)
  }

  private fun bindClickListeners() {
    val applyButton = binding.applyButton
    applyButton.bindCoroutineClick(lifecycleScope) { applySelection() }
    val clearAll = binding.clearAll
    clearAll.bindCoroutineClick(lifecycleScope) { clearAllSelections() }
    val actionClose = binding.closeButton
    // This path never calls setResult.
    actionClose.bindCoroutineClick(lifecycleScope) { onBackPressed() }
  }

  private fun renderFilters(state: ViewState.InfoList) {
    val sections = state.data

    val locale = appConfig.selectedLocale ?: Locale.getDefault()
    // The adapter is rebuilt on every InfoList state, so applySelection and clearAllSelections
    // do nothing before the first one arrives.
    adapter = SectionAdapter(sections, locale)
    binding.filterSection.layoutManager = LinearLayoutManager(this)
    // renderFilters can run many times, and the layout manager and adapter are replaced on each
    // run.
    binding.filterSection.addDecorationIfEmpty(SpacingItemDecoration())
    binding.filterSection.adapter = adapter

    // Visibility is only turned on here, never off, so a later empty subtitle would not hide it.
    if (subtitle != "") {
      binding.toolbarSubtitle.show()
      binding.toolbarSubtitle.text = subtitle
    }
  }

  override fun renderState(state: ViewState) {
    // Other ViewState types are ignored here.
    if (state is ViewState.InfoList) {
      renderFilters(state)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // parseIntent must run first, because fetch reads the fields it fills.
    parseIntent(savedInstanceState)
    viewModel.fetch(filters, appliedFilters, baseFilters)
    bindClickListeners()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("subtitleFiltersKey", subtitle)
    // Stored wrapped in a Bundle under the same key, as parseIntent reads it back.
    outState.putWrappedParcelableArrayList(
      "availableFiltersKey",
      ArrayList(filters.map { FilterDTO.fromFilter(it) })
    )
    // The map is copied into a HashMap because putSerializable needs a Serializable, and the Map
    // interface is not one.
    outState.putSerializable("appliedFiltersKey", HashMap(appliedFilters))
    outState.putSerializable("baseFiltersKey", HashMap(baseFilters))
    super.onSaveInstanceState(outState)
  }

  companion object
}
