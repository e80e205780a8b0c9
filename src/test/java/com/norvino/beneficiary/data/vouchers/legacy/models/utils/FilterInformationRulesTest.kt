/*
 * Pins down the rules of FilterInformation and its nullable helpers. A non-blank search term is
 * what makes a filter a search, and it is both the shown text and the query sent. Coordinates and
 * radius are sent whenever a place is set. A place without a name is self-redeem yet still counts
 * as empty. A null filter sends nothing at all.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import android.location.Location
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The filter rules the activities search sends (query, geo point, radius) and the recent searches show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterInformationRulesTest {

    /**
     * Returns a fresh Location on each call so no test sees another's changes; it is sent as
     * latitude,longitude, here 45.5,9.25.
     */
    private fun place(): Location = Location("test").apply {
        latitude = 45.5
        longitude = 9.25
    }

    @Test
    fun aSearchTermWinsOverThePlace() {
        // Both a term and a named place are set. The term becomes the display and query text,
        // while the coordinates and radius are still sent alongside it.
        val filter = FilterInformation(searchTerm = "spa", name = "Milano", coordinates = place(), radius = "20")
        assertTrue(filter.isSearch())
        assertEquals("spa", filter.getDisplayText())
        assertEquals("spa", filter.getQueryText())
        assertEquals("45.5,9.25", filter.getCoordinates())
        assertEquals("20", filter.getRadius())
    }

    @Test
    fun aBlankSearchTermIsNoSearch() {
        // A term of only whitespace counts as no term. The filter is not a search, is empty and
        // has nothing to show, and with no place it has no coordinates either.
        val filter = FilterInformation(searchTerm = "   ")
        assertFalse(filter.isSearch())
        assertTrue(filter.isEmpty())
        assertNull(filter.getDisplayText())
        assertNull(filter.getCoordinates())
    }

    @Test
    fun aPlaceWithoutNameIsSelfRedeemOnlyAndCountsAsEmpty() {
        // Coordinates without a name make the filter self-redeem, not predictive, and empty, even
        // though the point and radius are still sent.
        val filter = FilterInformation(coordinates = place(), radius = "5")
        assertTrue(filter.isSelfRedeem())
        assertFalse(filter.isPredictive())
        assertTrue(filter.isEmpty())
        assertNull(filter.getDisplayText())
        assertEquals("45.5,9.25", filter.getCoordinates())
        assertEquals("5", filter.getRadius())
    }

    @Test
    fun noFilterGivesNothingToSend() {
        // These helpers are called on a null receiver, so they extend FilterInformation?. Null
        // counts as empty and yields null for the query, the radius and the coordinates.
        val filter: FilterInformation? = null
        assertTrue(filter.isEmpty())
        assertNull(filter.getQueryText())
        assertNull(filter.getRadius())
        assertNull(filter.getCoordinates())
    }
}
