/*
 * Checks the home screen's bottom navigation under both values of the shop flag, set through
 * remote config overrides. openHome sets the flag before building HomeActivity from HomeCommand's
 * intent, so it is in place when the screen reads it. shown reads the class of the nav host's
 * primary navigation fragment, which is the screen on display. With the shop, each tab is clicked
 * in turn and both the bar's selection and the screen are checked. Without it, the vouchers tab is
 * the start, the shop item is gone and the More tab still switches.
 */
package com.norvino.beneficiary.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.navigation12.HomeCommand
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.features.buyer.shop.ShopFragment
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.waitFor
import com.norvino.beneficiary.settings.home.MoreFragment
import com.norvino.beneficiary.vouchers.home.list.VouchersFragment
import com.norvino.beneficiary.vouchers.home.register.RegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 2: the home screen's bottom tabs switch its screens; without the shop it starts on the vouchers tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    /** Opens the home screen as the app does (HomeCommand with no tab) with the shop flag [shop]. */
    private fun openHome(shop: Boolean): HomeActivity {
        // Overrides stay on the shared instance across tests, hence the clearOverrides in
        // tearDown.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to shop))
        val intent = HomeCommand(RuntimeEnvironment.getApplication()).createIntent()
        // The idle after visible lets navigation settle before the shown screen is read.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get().also { idle() }
    }

    /**
     * Null when the nav host has no primary navigation fragment, in which case a comparison
     * against any screen class fails.
     */
    private fun shown(home: HomeActivity) = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment?.javaClass

    @Test
    fun tabsSwitchScreensWithAndWithoutTheShop() {
        val home = openHome(shop = true)
        val bar = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(ShopFragment::class.java, shown(home))
        // Pairs each menu item id with the fragment class it must show; the shop comes last, so
        // the loop ends where it began.
        listOf(R.id.home_register to RegisterFragment::class.java, R.id.home_vouchers to VouchersFragment::class.java,
            R.id.home_more to MoreFragment::class.java, R.id.home_shop to ShopFragment::class.java).forEach { (item, screen) ->
            bar.findViewById<View>(item).performClick()
            idle()
            // Checks that the bar marks the clicked item, besides showing its screen.
            assertEquals(item, bar.selectedItemId)
            assertEquals(screen, shown(home))
        }

        // A second home in the same test; the flag is overridden again before this build.
        val noShop = openHome(shop = false)
        val noShopBar = noShop.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.home_vouchers, noShopBar.selectedItemId)
        assertEquals(VouchersFragment::class.java, shown(noShop))
        // Signed out, the vouchers tab shows the account prompts, which appear only after loading,
        // hence the waitFor.
        val signedOut = waitFor(noShop) { "No account yet? Create an account" in it }
        assertTrue(signedOut.toString(), "No account yet? Create an account" in signedOut && "Log in" in signedOut)
        // The shop item is removed from the menu, not merely hidden, so findItem returns null.
        assertNull(noShopBar.menu.findItem(R.id.home_shop))
        noShopBar.findViewById<View>(R.id.home_more).performClick()
        idle()
        assertEquals(MoreFragment::class.java, shown(noShop))
    }
}
