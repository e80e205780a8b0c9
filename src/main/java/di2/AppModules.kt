/*
 * Declares one Koin module that builds two view models and an onboarding use case, resolving every
 * constructor argument by type from the container; getModule returns that same module instance.
 */
package di2

import settings.configs.ConfigsViewModel
import ko.OnboardingUseCase
import app.settings2.MoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    private val module = module {
        viewModel {
            MoreViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel {
            ConfigsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // A factory yields a new use case on each lookup rather than sharing one.
        factory {
            OnboardingUseCase(
                get()
            )
        }
    }

    fun getModule(): Module = module
}
