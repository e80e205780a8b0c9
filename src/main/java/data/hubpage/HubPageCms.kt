/*
 * Loads a hub page configuration for a campaign as a Flow. The file flow for the path
 * "hubpage/<campaignId>" comes from the ContentNavigator and is wrapped so that every file it
 * emits is read as UTF-8 text and parsed by Moshi into a HubPageConfig, which is then passed on
 * downstream.
 */
package data.hubpage

import com.norvino.beneficiary.data.hubpage.cms.HubPageConfig
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import moshi.MoshiProvider
import content.ContentNavigator
import java.io.File

internal class HubPageCms(private val firebaseStorage: ContentNavigator) {

    /**
     * Nothing is read until the returned flow is collected, and each collection collects the
     * upstream file flow again.
     */
    fun get(campaignId : String): Flow<HubPageConfig> = ConfigFlow(firebaseStorage.getFile("hubpage/$campaignId"))

    class ConfigFlow(private val upstream: Flow<File>) : Flow<HubPageConfig> {

        override suspend fun collect(collector: FlowCollector<HubPageConfig>) {
            upstream.collect(ConfigCollector(collector))
        }

        // Adapts the downstream collector so it can receive files and forward the parsed configs.
        class ConfigCollector(private val collector: FlowCollector<HubPageConfig>) : FlowCollector<File> {

            override suspend fun emit(value: File) {
                val json = String(value.readBytes(), Charsets.UTF_8)
                // A null parse result throws JsonDataException, and that error propagates out of
                // collect to the caller.
                collector.emit(MoshiProvider.basicMoshi.adapter(HubPageConfig::class.java).fromJson(json) ?: throw JsonDataException("Could not serialize content into HubPageConfig file"))
            }
        }
    }
}
