package com.norvino.beneficiary.features.buyer.shop

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.openShopTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the shop tab of the home screen shows the CMS banner and categories and the backend's products. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun shopTabShowsBannerCategoriesAndVignettes() {
        val (_, texts) = openShopTab { "Relax for Two" in it }
        assertTrue(texts.toString(), "Un regalo per rilassarsi" in texts)
        assertTrue(texts.toString(), "Benessere" in texts)
        assertTrue(texts.toString(), "Relax for Two" in texts)
    }
}
