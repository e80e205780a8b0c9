package app.firebase

import app.config2.FirebaseClientConfigurator
import app.retail.api.ConfigFlagSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

/**
 * Flag source that passes on the result of the Firebase configurator's refresh. Null values
 * come through as they are.
 */
internal class RemoteFlagSource(
    private val firebaseClientConfigurator: FirebaseClientConfigurator
) : ConfigFlagSource {
    override suspend fun execute(): Flow<Boolean?> {
        // refreshFlow stays open after its result; the first result ends it, so a collector to completion returns
        return firebaseClientConfigurator.refreshFlow().take(1)
    }
}
