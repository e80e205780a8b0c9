/*
 * Describes one HTTP call that the generated clients build and pass to the shared request code,
 * and turns arrays or lists of query values into strings according to a collection format.
 */
package api

import com.norvino.beneficiary.api.infrastructure.HttpMethod

/**
 * Describes one call of a generated client: method, path under the base URL, headers, query and body.
 * The headers map is mutable because the client fills in the JSON and Authorization defaults.
 */
data class ApiRequest<T>(
    val method: HttpMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: Map<String, List<String>> = mapOf(),
    val body: T? = null
)

/** Separator of a collection format: "csv" (the default) joins with commas. */
fun collectionDelimiter(collectionFormat: String): String = when (collectionFormat) {
    "tsv" -> "\t"
    "pipe" -> "|"
    "space" -> " "
    else -> ","
}

/** One value per item for "multi", else a single value joined with the format's delimiter. */
fun toMultiValue(items: Array<*>, collectionFormat: String): List<String> = toMultiValue(items.asIterable(), collectionFormat)

/**
 * For items 1, 2, 3: "multi" gives three values, and "pipe" gives the single value "1|2|3". An
 * unknown format such as "ssv" falls back to commas, and a null item becomes the text "null".
 */
fun toMultiValue(items: Iterable<*>, collectionFormat: String): List<String> = when (collectionFormat) {
    "multi" -> items.map { it.toString() }
    else -> listOf(items.joinToString(separator = collectionDelimiter(collectionFormat)) { it.toString() })
}
