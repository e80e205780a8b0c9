/*
 * Koin bindings: a fresh FiltersController for each FiltersControl request, and FiltersViewModel
 * built from three injected dependencies.
 */
package app.resources3

import app.filtering.FiltersControl
import filters2.FiltersController
import org.koin.androidx.viewmodel.dsl.viewModel

object FiltersModule {

    val module = org.koin.dsl.module {
        factory<FiltersControl> { FiltersController() }

        viewModel { FiltersViewModel(get(), get(), get()) }
    }
}
