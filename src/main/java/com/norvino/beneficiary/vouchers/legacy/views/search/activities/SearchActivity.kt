/*
 * Lets the user type a search term, shows suggestions or recent searches from SearchViewModel, and
 * returns the chosen filter to the calling activity. The view model is built from
 * SearchActivityParameters, which the caller must put in the intent. Editor actions, text changes
 * and list clicks are fed to it as Rx streams, and its LiveData outputs drive the field text, list
 * title, results, cancel button and enabled state. On a FilterSelectedEvent the filter is returned
 * under SEARCH_KEY with RESULT_OK and the activity finishes. A back press goes to reload, and the
 * screen closes only when a NavigationAction.Transition arrives.
 */
package com.norvino.beneficiary.vouchers.legacy.views.search.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.booking.form.CreatorViewModelFactory
import app.resources.DimenIds
import app.resources.LayoutResources
import app.resources.StringResources
import app.ui.search.SearchResultsAdapter

import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler

import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.hideKeyboard
import android.view.ViewGroup
import app.info.ListItemInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters

import kotlinx.android.synthetic.main.activity_search.*

import navigation2.NavigationAction

import com.jakewharton.rxbinding2.widget.RxTextView

import search.FilterSelectedEvent
import search.SearchEvent
import search.SearchViewModel

class SearchActivity : BaseNorvinoBehaviourActivity<SearchViewModel>() {

    /**
     * Assigned in setupResultsList; reading it before then throws, because it is lateinit.
     */
    private lateinit var adapter: SearchResultsAdapter

    /**
     * The factory lambda runs only when the ViewModelProviders store holds no SearchViewModel yet,
     * so the intent parameters are read once per view model and not on every recreation.
     */
    override fun createViewModel(): SearchViewModel = CreatorViewModelFactory {
        SearchViewModel(application, readSearchParameters())
    }.let { ViewModelProviders.of(this, it).get(SearchViewModel::class.java) }

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this, SearchBackPressedHandler())

    /**
     * This does not close the screen itself; closing happens only when SearchBackPressedHandler
     * receives a Transition.
     */
    override fun onBackPressed() = viewModel.reload()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupSearchView must come first because it sets the content view that every later
        // synthetic view reference depends on.
        setupSearchView()
        setupSearchInputs()
        observeViewModel()
    }

    private fun setupSearchView() {
        setContentView(LayoutResources.activity_search)
        // Set focus to the search field
        search_criteria.requestFocus()
        // Add the capitalized input filter to the list of existing input filters
        search_criteria.filters = search_criteria.filters.plus(InputFilter.AllCaps())
    }

    private fun setupSearchInputs() {
        // The close icon calls onBackPressed, so it takes the same reload-then-Transition path as
        // the system back button.
        search_close_icon.setOnClickListener { onCloseClick(it) }
        search_cancel.setOnClickListener { onCancelClick(it) }
        viewModel.bindEditorActions(RxTextView.editorActionEvents(search_criteria))
        viewModel.bindTextChanges(RxTextView.afterTextChangeEvents(search_criteria))
    }

    // region observers

    private fun observeViewModel() {
        // This must run before the observers below, because a suggestions emission calls
        // updateResults, which uses the lateinit adapter.
        setupResultsList()

        viewModel.getNavigationEvents().observe(this) { handleSearchResult(it) }
        viewModel.getHasPredictiveResults().observe(this) { updateResultsTitle(it) }
        viewModel.getSuggestions().observe(this) { updateResults(it) }
        viewModel.hasSearchText.observe(this) { updateCancelButton(it) }
        viewModel.getCurrentSearchTerm().observe(this) { applySearchText(it) }
        viewModel.getBoxReady().observe(this) { updateSearchEnabled(it) }
    }

    private fun applySearchText(text: String?) {
        // A null term is ignored. The selection is set to the text length to put the cursor after
        // the last character; for restored text ABC it lands at index 3.
        if (text != null) {
            // Update the text
            search_criteria.setText(text, TextView.BufferType.EDITABLE)
            // Move cursor to last position
            search_criteria.setSelection(search_criteria.text.length)
        }
    }

    private fun updateSearchEnabled(ready: Boolean?) {
        if (ready != null) {
            // When the box is not ready, the keyboard is hidden and both the field and the cancel
            // button are disabled; a null value leaves the current state unchanged.
            if (!ready) {
                search_criteria.hideKeyboard()
            }
            search_criteria.isEnabled = ready
            search_cancel.isEnabled = ready
            // updateResults also shows or hides search_group, so whichever observer fires last
            // decides its visibility.
            search_group.setGoneUnless(ready)
        }
    }

    private fun handleSearchResult(result: SearchEvent?) {
        // Only a FilterSelectedEvent ends the screen; null and every other SearchEvent are ignored
        // here.
        when(result) {
            is FilterSelectedEvent -> returnResult(result.filter)
            else -> Unit
        }
    }

    private fun updateResultsTitle(hasPredictive: Boolean?) {
        // Null is ignored; true selects the predictive list title and false the recent-search
        // title.
        if (hasPredictive != null) {
            // Update list title
            search_results_title.setText(if (hasPredictive) StringResources.predictive_search_title_list else StringResources.recent_search)
        }
    }

    private fun updateResults(suggestions: List<ListItemInfo>?) {
        if (suggestions != null) {
            adapter.updateItems(suggestions)
            // Hide results group if there are no results
            search_group.visibility = if (suggestions.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null counts as no text, which gives the field the one-and-a-half margin and hides the cancel
     * button. With text, the field gets the wider margin that leaves room for the cancel button.
     */
    private fun updateCancelButton(hasSearchText: Boolean?) {
        // Space at the end of the view depending on visibility of the clear button
        (search_criteria.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            resources.getDimensionPixelSize(if (hasSearchText == true) DimenIds.search_end_margin_with_clear else DimenIds.one_and_a_half_margin)
        search_cancel.setGoneUnless(hasSearchText == true)
    }

    // endregion

    // region listeners

    private fun onCloseClick(view: View) = onBackPressed()

    /**
     * Clear search field
     */
    private fun onCancelClick(view: View) = search_criteria.setText("", TextView.BufferType.EDITABLE)

    // endregion

    // region methods

    private fun setupResultsList() {
        search_results_list.layoutManager = LinearLayoutManager(applicationContext)
        adapter = SearchResultsAdapter()
        search_results_list.adapter = adapter

        // disable change animation
        (search_results_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // observe selections from user
        viewModel.bindSelections(adapter.clickActions)
    }

    private fun returnResult(result: FilterInformation) {
        // The keyboard is hidden before finishing. The filter then goes back as a Parcelable extra
        // that the caller reads from the result intent under SEARCH_KEY.
        search_criteria.hideKeyboard()
        val resultIntent = Intent()
        val extras = Bundle()
        extras.putParcelable(SEARCH_KEY, result)
        resultIntent.putExtras(extras)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Throws IllegalArgumentException if the caller added no extra under SEARCH_ACTIVITY_PARAMS.
     * Because the view model factory calls this, a missing extra fails when the view model is
     * first created.
     */
    private fun readSearchParameters() = intent.getParcelableExtra<SearchActivityParameters>(SEARCH_ACTIVITY_PARAMS)
            ?: throw IllegalArgumentException("missing $SEARCH_ACTIVITY_PARAMS")

    // endregion

    // region companion

    companion object {
        // Callers use SEARCH_ACTIVITY_PARAMS to pass the start parameters and SEARCH_KEY to read
        // the selected filter from the result.
        const val SEARCH_KEY = "SearchActivity.SEARCH_KEY"
        const val SEARCH_ACTIVITY_PARAMS = "SearchActivity.searchActivityParams"
    }

    // endregion

    // region inner classes

    private inner class SearchBackPressedHandler : (NavigationAction) -> Boolean {
        /**
         * Returns true and runs the default back action only for a Transition, and false
         * otherwise. It calls super so that it does not re-enter this class's onBackPressed, which
         * would call reload again.
         */
        override operator fun invoke(action: NavigationAction): Boolean = (action is NavigationAction.Transition).apply { if (this) { super@SearchActivity.onBackPressed() } }
    }

    // endregion
}
