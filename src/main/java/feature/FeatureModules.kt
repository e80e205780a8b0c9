package feature

import app.di.ServiceAFactoryIk
import app.di.ServiceAFactoryNk
import app.di.ServiceAFactoryWk
import app.di.ServiceBFactoryMk
import app.di.ServiceCFactory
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
    val module: Module = module {
        // shop home: the CMS file, the shop repository on it, and the use case the shop tab reads
        single(definition = TripleDependencyDefinition)
        factory(definition = NotificationServiceDefinition)
        factory(definition = ServiceAFactoryWk)
        // campaign hub pages: their CMS file and the repository on it (the use case: app.di.AppModule)
        single(definition = DocumentSourceDefinition)
        factory(definition = ReminderSchedulerDefinition)
        // the free-shipping banner (its use case: app.di.AppModule)
        factory(definition = SearchServiceDefinition)
        // product list and product details: the backend's products, a page at a time
        single(definition = ContentUseCaseDefinition)
        factory(definition = ServiceAFactoryNk)
        factory(definition = ServiceBFactoryMk)
        // the experiences a product includes, a page at a time
        single(definition = ProfileStoreDefinition)
        // checkout: the promo-code and payment use cases on the checkout repository
        // (app.di2.JourneyRepositoryDefinition, in appmodule.AppModule); the backend address the payment uses
        // is app.di2.LocalStorageDefinition2 (appmodule.AppModule); the other checkout use cases are in app.di.AppModule
        factory(definition = ServiceCFactory)
        factory(definition = ServiceAFactoryIk)
    }
}
