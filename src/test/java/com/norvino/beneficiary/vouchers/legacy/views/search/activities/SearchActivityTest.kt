package com.norvino.beneficiary.vouchers.legacy.views.search.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.redux.ReduxStore
import app.ui.search.SearchResultsAdapter
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.items.SearchSectionItem

/** Search by place: typing suggests places (the Places stand-in), picking one hands its area back to the box's list. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun aTypedPlaceIsSuggestedAndPickingItReturnsItsArea() {
        val activity = openSearch()

        activity.findViewById<EditText>(R.id.search_criteria).setText("rom")
        val list = activity.findViewById<RecyclerView>(R.id.search_results_list)
        idle(sleep = 30, step = 100) { (list.adapter?.itemCount ?: 0) > 0 }
        // The first suggestion shows in the window.
        idle(sleep = 30, step = 100) { list.getChildAt(0)?.let(::shownRect) != null }
        assertNotNull(shownRect(list.getChildAt(0)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rv_search_text_result).performClick()
        idle(sleep = 30, step = 100) { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val filter = shadowOf(activity).resultIntent.getParcelableExtra<FilterInformation>(SearchActivity.SEARCH_KEY)!!
        assertEquals("Rome, Italy", filter.name)
        // a city smaller than the search circle is searched around its centre with the configured radius
        assertEquals("50.0", filter.radius)
        assertNotNull(filter.coordinates)
        assertEquals(41.9028, filter.coordinates!!.latitude, 0.2)
    }

    @Test
    fun aSectionOfTheSuggestionsShowsItsTitle() {
        val activity = openSearch()
        val list = activity.findViewById<RecyclerView>(R.id.search_results_list)

        (list.adapter as SearchResultsAdapter).updateItems(listOf(SearchSectionItem(R.string.recent_search)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(activity.getString(R.string.recent_search),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.rv_search_text_result).text.toString())
    }

    /** The search screen for box V1, the store holding that box as the box list would have it. */
    private fun openSearch(): SearchActivity {
        val store = GlobalContext.get().get<ReduxStore>()
        store.dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "V1"))))
        store.dispatch(BoxesActions.UpdateCurrentBox(Box(voucherId = "V1")))
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SearchActivity.SEARCH_ACTIVITY_PARAMS, SearchActivityParameters("V1"))
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
    }
}
