package com.norvino.beneficiary.vouchers.legacy.views.overallratings.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import api.interceptors.AccountRepository
import app.ratings.OverallRatingsViewModel
import app.redux.ReduxStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.clickText
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsWithPlusOnAllTabActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities.UpsellActivityDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.waitFor
import intents.BoxDetailsWithPlusOnAllTabLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ratings.adapter.OverallRatingsAdapter
import review.info.ReviewInfo

/**
 * The reviews row of an activity's details (a strip of its most recent reviews) opens its ratings and reviews (Seaside
 * wellness has three reviews at the backend stand-in, two a page here): the overall rating and the first page, most
 * recent first, each with its stars; another sort reloads the list in its order; the next page is added. The page
 * shows the activity's ratings by topic, for an activity of the box's list as for a plus activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class OverallRatingsActivityTest {

    private val comments = listOf("Pool was cold", "Quiet and clean", "Best hammam in town")

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox("ada", pauseFrames = true)
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("reviewsPageSize" to 2))
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("reviewsPageSize" to null))
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** The review comments [activity] shows, once they are [expected] (the list's animations are over). */
    private fun reviewsShown(activity: Activity, expected: List<String>): List<String> =
        waitFor(activity) { texts -> texts.filter { it in comments } == expected }.filter { it in comments }

    /** The stars of the review row showing [comment]. */
    private fun stars(activity: Activity, comment: String): Float {
        var row = findText(activity.window.decorView, comment)!!.parent as View
        while (row.findViewById<RatingBar>(R.id.rv_ratings_reviews_stars) == null) row = row.parent as View
        return row.findViewById<RatingBar>(R.id.rv_ratings_reviews_stars).rating
    }

    /** [list] is as high as its highest row (none: no height). */
    private fun wrapsItsCards(list: RecyclerView) =
        list.height == ((0 until list.childCount).maxOfOrNull { list.getChildAt(it).height } ?: 0)

    /** Each name of [names] shows in [activity]'s window next to its stars; returns the stars of each. */
    private fun topics(activity: Activity, vararg names: String): List<Float> {
        val rows = names.map { name -> findText(activity.window.decorView, name)?.parent as View? }
        val stars = rows.map { it?.findViewById<RatingBar>(R.id.rv_rating_stars) }
        assertTrue(texts(activity).toString(), rows.indices.all { i ->
            rows[i]?.findViewById<View>(R.id.rv_rating_name)?.let(::shownRect) != null && stars[i]?.let(::shownRect) != null
        })
        return stars.map { it!!.rating }
    }

    @Test
    fun theDetailsOpenTheReviewsPageByPageInTheirSort() {
        onWifi(validated = true)
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val app = RuntimeEnvironment.getApplication()
        val parameters = UpsellActivityDetailsParameters(FullActivityId("1000000001", "P-WELL-01", "A-2"))
        val details = Robolectric.buildActivity(UpsellActivityDetailsActivity::class.java,
            Intent(app, UpsellActivityDetailsActivity::class.java).putExtra("UpsellActivityDetailsActivity.parameters", parameters))
            .setup().visible().get()
        waitFor(details) { "Seaside wellness" in it }
        // The reviews strip under the stars shows the activity's most recent reviews (a page of two), the latest first.
        val strip = details.findViewById<RecyclerView>(R.id.activity_details_reviews_list)
        waitFor { "Pool was cold" in texts(strip) }
        assertEquals("Pool was cold", texts(strip).firstOrNull { it in comments })
        assertEquals(2, strip.adapter?.itemCount)
        // Of several reviews, each card leaves room for the next one to show.
        assertTrue(strip.getChildAt(0).width < strip.width)
        // The reviews strip is as high as its cards: no blank band under the stars.
        assertTrue(wrapsItsCards(details.findViewById(R.id.activity_details_reviews_list)))
        // A tapped review opens the reviews page at that review.
        strip.scrollToPosition(1)
        strip.measure(View.MeasureSpec.makeMeasureSpec(strip.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(strip.height, View.MeasureSpec.EXACTLY))
        strip.layout(strip.left, strip.top, strip.right, strip.bottom)
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.rv_ratings_reviews_card).performClick()
        var atReview: Intent? = null
        waitFor { atReview = shadowOf(app).nextStartedActivity; atReview != null }
        assertEquals(1, atReview?.getIntExtra("OverallRatingsActivity.position", -1))

        details.findViewById<View>(R.id.activity_details_reviews).performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next?.component?.className == OverallRatingsActivity::class.java.name }
        val ratings = Robolectric.buildActivity(OverallRatingsActivity::class.java, next).setup().visible().get()

        val firstPage = reviewsShown(ratings, listOf("Pool was cold", "Quiet and clean"))
        assertTrue(texts(ratings).toString(), "3 reviews" in texts(ratings))
        assertEquals(listOf("Pool was cold", "Quiet and clean"), firstPage)
        // Each review shows its own stars (3 and 4 of 5).
        assertEquals(listOf(3f, 4f), firstPage.map { stars(ratings, it) })
        // The header's star bar draws five small stars (as the rows do), inside the window.
        val overall = ratings.findViewById<RatingBar>(R.id.overall_ratings_stars)
        assertTrue(overall.numStars == 5 && overall.width < ratings.window.decorView.width / 2 && shownRect(overall) != null)
        // Under it, the activity's ratings by topic: each topic's name and its stars, drawn in the window.
        waitFor { "Welcome" in texts(ratings) }
        assertEquals(listOf(4f), topics(ratings, "Welcome"))
        // The ratings handed on to the activity don't ask for them again: once settled, the activity shown stays put.
        settle(10, step = 50)
        var updates = 0
        ViewModelProvider(ratings)[OverallRatingsViewModel::class.java].getActivityLiveData().observe(ratings) { updates++ }
        settle(10, step = 50)
        assertEquals(1, updates)
        // The ratings' strip under it is as high as its cards.
        assertTrue(wrapsItsCards(ratings.findViewById(R.id.rv_ratings_recycler)))

        // The sort row opens the sort options; the best reviews come first then.
        findText(ratings.window.decorView, "Most recent")!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val best = findText(ShadowDialog.getLatestDialog().window!!.decorView, "Best reviews")!!
        waitFor { shownRect(best) != null }
        assertTrue(shownRect(best) != null)
        best.performClick()
        val bestFirst = listOf("Best hammam in town", "Quiet and clean")
        assertEquals(bestFirst, reviewsShown(ratings, bestFirst))
        assertTrue(texts(ratings).toString(), "Best reviews" in texts(ratings))

        // The list's end asks for the next page (what its scroll listener does once the list holds more than five rows).
        ViewModelProvider(ratings)[OverallRatingsViewModel::class.java].setOffset(4)
        assertEquals(comments.reversed(), reviewsShown(ratings, comments.reversed()))
    }

    @Test
    fun aPlusActivityShowsItsRatingsByTopic() {
        // The stay box, searched for a Monday night: its plus tab lists the wellness box's Spa afternoon (rated for its
        // welcome and cleanliness).
        GlobalContext.get().get<AccountRepository>().registerVoucher(VoucherRegister("1000000003", "E5F6"), "token")
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-STAY-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
            dispatch(BoxesActions.UpdateFilters("1000000003", FilterInformation(), LocalDate.now().plusDays(8 - LocalDate.now().dayOfWeek.value.toLong()), LocalDateTime.now(), false))
        }
        onWifi(validated = true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoxDetailsWithPlusOnAllTabLauncher(host, BoxDetailsPlusParameters("1000000003", "P-STAY-01")).navigate()
        val list = Robolectric.buildActivity(BoxDetailsWithPlusOnAllTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        onWifi(validated = true)
        list.findViewById<View>(R.id.box_details_plus_header_tablayout_tab_plus_clickable).performClick()
        waitFor(list) { "Spa afternoon" in it }
        clickText(list, "Spa afternoon")
        val details = next(UpsellActivityDetailsActivity::class.java)
        waitFor(details) { "Spa afternoon" in it }
        details.findViewById<View>(R.id.activity_details_reviews).performClick()
        val ratings = next(OverallRatingsActivity::class.java)

        // Its ratings by topic, one under the other, each name with its stars in the window.
        waitFor { listOf("Welcome", "Cleanliness").all { findText(ratings.window.decorView, it)?.let(::shownRect) != null } }
        assertEquals(listOf(4.5f, 4.8f), topics(ratings, "Welcome", "Cleanliness"))
    }

    @Test
    fun aReviewThatBecomesTheLastLosesItsLine() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val adapter = OverallRatingsAdapter()
        val list = RecyclerView(host).also { it.layoutManager = LinearLayoutManager(host); it.adapter = adapter }
        host.setContentView(list)
        val review = Review(1, 4f, LocalDate.of(2020, 3, 1), "ada", "Quiet and clean", true)
        fun line(): Int {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.review_sort_type_line).visibility
        }

        adapter.updateItems(listOf(ReviewInfo(review, false, null)))
        assertEquals(View.VISIBLE, line())
        // The same review, now the list's last row: hidden, it shows no line under it.
        adapter.updateItems(listOf(ReviewInfo(review, false, null).apply { hide() }))
        assertEquals(View.GONE, line())
    }

    /** The next screen started, which must be [screen]; built and shown. */
    private fun <T : Activity> next(screen: Class<T>): T {
        var next: Intent? = null
        waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        assertEquals(screen.name, next?.component?.className)
        return Robolectric.buildActivity(screen, next).setup().visible().get()
    }
}
