/*
 * Repositories and the remote data source are factories, so each get() builds a fresh instance,
 * while the three view models follow the Android ViewModel lifecycle.
 */
package app.resources2

import data.ContentRepositoryImpl
import data.RemoteDataSource
import data.UserRepositoryImpl
import detail.DetailViewModel
import domain.ContentRepository
import domain.UserRepository
import home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.ProfileViewModel

/**
 * Koin module declaring the data factories and the view models.
 */
internal object DiModule {

    val module: Module = module {
        factory<ContentRepository> { ContentRepositoryImpl(get()) }
        factory<UserRepository> { UserRepositoryImpl(get()) }
        factory { RemoteDataSource(get()) }
        // Each get() is resolved by the constructor parameter's type, so every such type needs a
        // definition in a loaded module.
        viewModel { HomeViewModel(get(), get(), get(), get()) }
        viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { DetailViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }
}
