/*
 * Builds two shared Moshi instances. apiMoshi registers enum, number, date, URI, UUID, deque,
 * location, universe and Unit adapters ahead of the reflective Kotlin factory. Moshi tries
 * adapters in the order they are registered, so the specific adapters win and reflection handles
 * only the remaining types. The universe adapter is wrapped with nullSafe, so a JSON null becomes
 * null without reaching it. basicMoshi has only the reflective factory.
 */
package moshi

import app.json.EnumAdapterFactory
import app.json.UniverseAdapter
import com.norvino.beneficiary.api.infrastructure.BigDecimalAdapter
import com.norvino.beneficiary.api.infrastructure.BigIntegerAdapter
import com.norvino.beneficiary.api.infrastructure.ByteArrayAdapter
import com.norvino.beneficiary.api.infrastructure.DoubleAdapter
import com.norvino.beneficiary.api.infrastructure.LocalDateAdapter
import com.norvino.beneficiary.api.infrastructure.LocalDateTimeAdapter
import com.norvino.beneficiary.api.infrastructure.OffsetDateTimeAdapter
import com.norvino.beneficiary.api.infrastructure.URIAdapter
import com.norvino.beneficiary.api.infrastructure.UUIDAdapter
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.moshi.adapters.ArrayDequeAdapter
import com.norvino.beneficiary.data.moshi.adapters.ArrayDequeRecentSearchAdapter
import com.norvino.beneficiary.data.moshi.adapters.LocationAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ie.UnitAdapter

object MoshiProvider {

    /**
     * JvmStatic lets Java callers read the instance through a static getter on MoshiProvider.
     */
    @JvmStatic
    val apiMoshi: Moshi = Moshi.Builder()
        // enum support
        .add(EnumAdapterFactory())
        // api infrastructure adapters
        .add(BigDecimalAdapter())
        .add(BigIntegerAdapter())
        .add(ByteArrayAdapter())
        .add(DoubleAdapter())
        .add(OffsetDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(LocalDateTimeAdapter())
        .add(URIAdapter())
        .add(UUIDAdapter())
        // Custom
        .add(ArrayDequeAdapter())
        .add(ArrayDequeRecentSearchAdapter())
        // Location
        .add(LocationAdapter())
        // Universe
        .add(LocalUniverse::class.java, UniverseAdapter().nullSafe())
        // Unit
        .add(Unit::class.java, UnitAdapter())
        // Generic adapter
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Carries none of the API adapters above, so only Moshi's built-in adapters and Kotlin
     * reflection are available.
     */
    @JvmStatic
    val basicMoshi: Moshi = Moshi.Builder()
        // Generic adapter
        .add(KotlinJsonAdapterFactory())
        .build()
}
