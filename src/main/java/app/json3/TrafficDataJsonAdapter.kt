/*
 * Holds one shared Moshi instance that can build reflection-based adapters for Kotlin classes.
 */
package app.json3

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object TrafficDataJsonAdapter {
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
