package feature

import app.di.ServiceAFactoryWk
import app.di.ServiceFactoryC0
import app.di.ServiceFactoryD0
import app.di2.DocumentSourceDefinition
import app.di2.NotificationServiceDefinition
import app.di2.ReminderSchedulerDefinition
import app.di2.SearchServiceDefinition
import app.di2.TripleDependencyDefinition
import app.experience2.ExperienceRepository
import app.experiences.ExperiencesRepositoryImpl
import app.product.details.LoadProductDetailsUseCase
import app.product.mapping.ContentUseCaseImpl
import app.products.search.ProductRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import product.list.ProductListUseCase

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
        // campaign hub pages: their CMS file, the repository on it and the use case
        single(definition = DocumentSourceDefinition)
        factory(definition = ReminderSchedulerDefinition)
        factory(definition = ServiceFactoryC0)
        // the free-shipping banner (BannerRepository and its use case are held by app.di2.AppModule
        // and app.di.AppModule too, which nothing starts yet)
        factory(definition = SearchServiceDefinition)
        factory(definition = ServiceFactoryD0)
        // product list and product details: the backend's products, a page at a time
        // (app.di2.ContentUseCaseDefinition and app.di's ServiceAFactoryNk/ServiceBFactoryMk build
        // the same once they compile)
        single<ProductRepository> { ContentUseCaseImpl(get(), get()) }
        factory { ProductListUseCase(get(), get(), get()) }
        factory { LoadProductDetailsUseCase(get(), get(), get()) }
        // the experiences a product includes, a page at a time (app.di2.ProfileStoreDefinition
        // builds the same repository once it compiles)
        single<ExperienceRepository> { ExperiencesRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    }
}
