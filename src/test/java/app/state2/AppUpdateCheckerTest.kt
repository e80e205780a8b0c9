/*
 * Feeds AppUpdateChecker fixed remote versions through a small AppStateService, and the installed
 * version through a Labeled label, then checks determineUpdateStatus. A minimum above the
 * installed version forces an update, a newer suggestion suggests one, and anything else counts as
 * up to date, empty remote versions included.
 */
package app.state2

import app.flags.Labeled
import org.junit.Assert.assertEquals
import org.junit.Test

class AppUpdateCheckerTest {

    /**
     * Only the two version strings vary; the update and maintenance answers are fixed at true and
     * false.
     */
    private class Versions(private val minimum: String, private val suggested: String) : AppStateService {
        override fun getMinimumVersion() = minimum
        override fun isUpdateAvailable() = true
        override fun isMaintenanceMode() = false
        override fun getSuggestedVersion() = suggested
    }

    /**
     * Builds a fresh checker for each call, so no state carries between assertions.
     */
    private fun status(installed: String, minimum: String, suggested: String): UpdateStatus =
        AppUpdateChecker(Versions(minimum, suggested), object : Labeled {
            override val label = installed
        }).determineUpdateStatus()

    @Test
    fun emptyRemoteVersionsMeanUpToDate() {
        // Empty strings for both remote versions give UPDATED.
        assertEquals(UpdateStatus.UPDATED, status("2.1.6.176", "", ""))
    }

    @Test
    fun aNewerSuggestedVersionSuggestsAndPartsCompareAsNumbers() {
        assertEquals(UpdateStatus.SUGGEST, status("2.1.6.176", "2.0", "2.1.7"))
        // 2.10.0 against a suggested 2.9 is UPDATED because the parts compare as numbers, 10 > 9.
        // Compared as text, 2.10 would sort below 2.9.
        assertEquals(UpdateStatus.UPDATED, status("2.10.0", "2.0", "2.9"))
        // An installed version equal to the suggested one isn't asked to update.
        assertEquals(UpdateStatus.UPDATED, status("2.1.6", "", "2.1.6"))
    }

    @Test
    fun aMinimumAboveTheInstalledVersionForcesEvenWhenASuggestionExists() {
        // Installed 2.1 is below the minimum 2.2, so FORCE wins over the suggested 2.3.
        assertEquals(UpdateStatus.FORCE, status("2.1.6.176", "2.2", "2.3"))
        // 1.9 is below 2.0.0 even though the two have different numbers of parts.
        assertEquals(UpdateStatus.FORCE, status("1.9", "2.0.0", ""))
    }
}
