/*
 * Builds a LocalUniverse, resolving the API code through UniverseCode.fromCode and keeping the
 * name.
 */
package app.mapper

import com.norvino.beneficiary.api.model.Universe as ApiUniverse
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode

fun ApiUniverse.toLocalUniverse(): LocalUniverse = LocalUniverse(
    UniverseCode.fromCode(code),
    name
)
