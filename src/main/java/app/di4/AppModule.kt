/*
 * Registers a Koin module where each store, the repository and the intro video player is built
 * anew on every request.
 */
package app.di4

import app.domain.Repository
import app.intro.IntroVideoPlayer
import app.repository.RepositoryImpl
import app.store.PreferenceStore
import app.store.SettingsStore
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    val module: Module = module {
        factory {
            PreferenceStore(get())
        }

        factory {
            SettingsStore(get())
        }

        // Bound to Repository, so anyone asking for Repository gets a RepositoryImpl.
        factory<Repository> {
            RepositoryImpl(get())
        }

        factory {
            IntroVideoPlayer()
        }
    }
}
