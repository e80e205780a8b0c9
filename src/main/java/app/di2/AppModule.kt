/*
 * Registers each definition object of this package in one Koin module: factory entries build a new
 * instance on every resolution, and single entries build one instance that lasts as long as the
 * container.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    /**
     * Koin resolves these bindings by type only when they are requested, so the order of entries
     * does not matter as long as each dependency is bound in some loaded module.
     */
    val module: Module = module {
        factory(definition = ContentRepositoryFactory)
        factory(definition = SessionRepositoryFactory)
        factory(definition = ProfileRepositoryFactory)
        factory(definition = AccountRepositoryFactory)
        factory(definition = MessageServiceDefinition)
        factory(definition = JourneyRepositoryDefinition)
        factory(definition = JourneyFactoryDefinition)
        factory(definition = JourneyBindingDefinition)
        single(definition = ContentUseCaseDefinition)
        // Even as a factory, this always yields Android's one process-wide CookieManager.
        factory(definition = CookieManagerDefinition)
        single(definition = LocalStorageDefinition)
        factory(definition = SettingsServiceDefinition)
        factory(definition = SearchServiceDefinition)
        factory(definition = PaymentUseCaseDefinition)
        single(definition = CatalogServiceDefinition)
        // This single asks for ProductApi, a factory binding, so it keeps the ProductApi created
        // at its first resolution.
        single(definition = ProfileStoreDefinition)
        single(definition = ContentActionsDefinition)
        single(definition = TimeProviderDefinition)
        single(definition = CredentialsProviderDefinition)
        single(definition = NotificationRulesDefinition)
        single(definition = NotificationSchedulerDefinition)
        single(definition = NotificationCenterDefinition)
        single(definition = GatewayDefinition)
        single(definition = AttestationDefinition)
    }
}
