/*
 * Creates the single ExperienceRepository as ExperiencesRepositoryImpl over the product API,
 * BeneficiaryDatabase, language manager, remote config, shared activity cache and the
 * BoxActivityStore passed as plusManager.
 */
package app.di2

import activities.ActivityCache2
import zenraro.BoxActivityStore
import api.interceptors.ProductApi
import app.experience2.ExperienceRepository
import app.experiences.ExperiencesRepositoryImpl
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import locale.LanguageManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileStoreDefinition : (Scope, DefinitionParameters) -> ExperienceRepository {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ExperienceRepository {

        // ProductApi is a factory binding, but this runs only once, so the repository holds the
        // same ProductApi for as long as the container lives.
        return ExperiencesRepositoryImpl(
            productApi = scope.get<ProductApi>(),
            database = scope.get<BeneficiaryDatabase>(),
            languageManager = scope.get<LanguageManager>(),
            firebaseRemoteConfig = scope.get(),
            activityCache = scope.get<ActivityCache2>(),
            plusManager = scope.get<BoxActivityStore>(),
        )
    }
}
