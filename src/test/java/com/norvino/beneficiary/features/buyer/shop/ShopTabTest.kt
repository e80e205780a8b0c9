/*
 * Opens the home screen on its shop tab through openShopTab, which returns the activity and its
 * texts once the given predicate holds. It then checks the CMS banner, the three categories, the
 * product vignette and the promo code click. tearDown clears the remote config overrides so that
 * flags do not reach later tests in the same JVM.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.content.ClipboardManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.openShopTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 1: the shop tab of the home screen shows the CMS banner and categories and the backend's products. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun shopTabShowsBannerCategoriesAndVignettes() {
        val (home, texts) = openShopTab { "Relax for Two" in it }
        assertTrue(texts.toString(), "Un regalo per rilassarsi" in texts)
        assertTrue(texts.toString(), listOf("Benessere", "Gastronomia", "Soggiorni").all { it in texts })
        assertTrue(texts.toString(), "Relax for Two" in texts && "See more" in texts)

        // the banner's promo code is copied, and the shop says so
        findText(home.window.decorView, "RELAX10")!!.performClick()
        // One click both shows a toast and fills the system clipboard; both are checked, the
        // clipboard through the first item of its primary clip.
        assertEquals("Promo code copied", ShadowToast.getTextOfLatestToast())
        assertEquals("RELAX10", home.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }
}
