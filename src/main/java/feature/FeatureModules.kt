/*
 * Registers the shop and checkout bindings in one Koin module, each through a prebuilt definition
 * object instead of an inline lambda. A single entry is built once and the same instance is handed
 * to every injection. A factory entry is built anew each time something asks for it. Order within
 * the block does not matter to Koin, since dependencies are looked up by type when an instance is
 * first needed.
 */
package feature

import app.di.ServicePaymentUseCaseFactory
import app.di.ServiceProductListUseCaseFactory
import app.di.ServiceGetShopScreenConfigUseCaseFactory
import app.di.ServiceLoadProductDetailsUseCaseFactory
import app.di.ServiceValidatePromoCodeUseCaseFactory
import app.di2.ContentUseCaseDefinition
import app.di2.DocumentSourceDefinition
import app.di2.NotificationServiceDefinition
import app.di2.ProfileStoreDefinition
import app.di2.ReminderSchedulerDefinition
import app.di2.SearchServiceDefinition
import app.di2.TripleDependencyDefinition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of shop and checkout; started by NorvinoApplication next to app.resources5.AppModules
 * (the shop screens' view models and navigators).
 */
object FeatureModules {
    /**
     * Koin creates nothing here when the module is loaded; a single is built the first time its
     * type is requested.
     */
    val module: Module = module {
        // shop home: the CMS file, the shop repository on it, and the use case the shop tab reads
        single(definition = TripleDependencyDefinition)
        // A fresh instance per injection, while the CMS file registered above stays one shared
        // object.
        factory(definition = NotificationServiceDefinition)
        factory(definition = ServiceGetShopScreenConfigUseCaseFactory)
        // campaign hub pages: their CMS file and the repository on it (the use case: app.di.AppModule)
        single(definition = DocumentSourceDefinition)
        factory(definition = ReminderSchedulerDefinition)
        // the free-shipping banner (its use case: app.di.AppModule)
        factory(definition = SearchServiceDefinition)
        // product list and product details: the backend's products, a page at a time
        single(definition = ContentUseCaseDefinition)
        // Both use cases are factories, so every screen that injects them gets its own instance.
        factory(definition = ServiceProductListUseCaseFactory)
        factory(definition = ServiceLoadProductDetailsUseCaseFactory)
        // the experiences a product includes, a page at a time
        single(definition = ProfileStoreDefinition)
        // checkout: the promo-code and payment use cases on the checkout repository
        // (app.di2.JourneyRepositoryDefinition, in appmodule.AppModule); the backend address the payment uses
        // is app.di2.LocalStorageDefinition2 (appmodule.AppModule); the other checkout use cases are in app.di.AppModule
        factory(definition = ServiceValidatePromoCodeUseCaseFactory)
        factory(definition = ServicePaymentUseCaseFactory)
    }
}
