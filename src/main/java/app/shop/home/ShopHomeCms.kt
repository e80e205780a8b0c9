/*
 * Streams the shop home config from a stored JSON file chosen by brand and locale, and parses each
 * emitted file with Moshi. The file key is built once per observeConfig call, so later locale
 * changes need a new call.
 */
package app.shop.home

import app.config2.getBrand
import app.di5.RemoteConfigReader
import content.ContentNavigator
import com.google.gson.reflect.TypeToken
import com.norvino.beneficiary.data.shop.cms.ShopConfig
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import locale.LanguageManager
import moshi.MoshiProvider

class ShopHomeCms(
    private val firebaseRemoteConfig: RemoteConfigReader,
    private val firebaseStorage: ContentNavigator,
    private val languageManager: LanguageManager
) {
    fun observeConfig(): Flow<ShopConfig> {
        val cacheKey = cacheKey()
        val shopConfigFile = firebaseStorage.observeFile("home/$cacheKey")

        return shopConfigFile.map {
            val shopConfigContent = it.readBytes().toString(Charsets.UTF_8)
            // the anonymous TypeToken subclass carries the full ShopConfig type
            val shopConfigType = object : TypeToken<ShopConfig>() {}.type
            // A null parse result throws JsonDataException, which ends the flow with that error
            // for its collector.
            moshi.adapter<ShopConfig>(shopConfigType).fromJson(shopConfigContent)
                ?: throw JsonDataException("Could not serialize content into ShopConfig file")
        }
    }

    private fun cacheKey(): String {
        val brand = firebaseRemoteConfig.getBrand()
        // Lowercased so the key always holds the language in lower case, whatever casing
        // getCapitalizedLanguage returns.
        val language = languageManager.getCapitalizedLanguage().lowercase()
        val countryCode = languageManager.getCountryCode()
        // For example, brand b, language "De" and country CH give "b-de-CH" when that country has
        // several locales, and "b-de" otherwise.
        return if (languageManager.hasMultipleLanguages()) "$brand-$language-$countryCode" else "$brand-$language"
    }

    private fun LanguageManager.hasMultipleLanguages() = countLocalesInSelectedCountry() > 1

    /**
     * The CMS models carry their generated adapters (HomePageTopBanner, BannerLandingTarget, ...),
     * which the basic Moshi instance finds by their @JsonClass annotation.
     */
    private val moshi: Moshi
        get() = MoshiProvider.basicMoshi
}
