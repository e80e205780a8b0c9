package app.firebase

import app.config2.FirebaseClientConfigurator
import kotlinx.coroutines.flow.Flow

/**
 * Flag source that passes through the Firebase configurator's enabled flow unchanged. Null values
 * come through as they are.
 */
class RemoteFlagSource(
    private val firebaseClientConfigurator: FirebaseClientConfigurator
) : ConfigFlagSource {
    override suspend fun observeEnabled(): Flow<Boolean?> {
        return firebaseClientConfigurator.enabledFlow()
    }
}
