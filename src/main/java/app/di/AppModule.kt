package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    /**
     * Every entry is a factory, so each get() of these types builds a new instance; none is shared
     * or cached. Registration order does not matter, since dependencies resolve lazily when an
     * instance is requested, not here.
     */
    val module: Module = module {
        // Each definition is keyed by its factory's return type; registering two factories for the
        // same type would clash on one key.
        factory(definition = ServiceFactoryA)
        factory(definition = ServiceFactoryB)
        factory(definition = ServiceFactoryC)
        factory(definition = ServiceFactoryD)
        factory(definition = ServiceFactoryE)
        factory(definition = ServiceFactoryF)
        factory(definition = ServiceFactoryG)
        factory(definition = ServiceFactoryH)
        factory(definition = ServiceFactoryI)
        factory(definition = ServiceFactoryJ)
        factory(definition = ServiceFactoryK)
        factory(definition = ServiceFactoryL)
        factory(definition = ServiceFactoryM)
        factory(definition = ServiceFactoryN)
        factory(definition = ServiceFactoryO)
        factory(definition = ServiceFactoryA0)
        factory(definition = ServiceFactoryB0)
        factory(definition = ServiceFactoryC0)
        factory(definition = ServiceFactoryD0)
        factory(definition = ServiceFactoryE0)
        factory(definition = ServiceFactoryF0)
        factory(definition = ServiceFactoryG0)
        factory(definition = ServiceFactoryH0)
        factory(definition = ServiceFactoryI0)
        factory(definition = ServiceFactoryJ0)
        factory(definition = ServiceFactoryK0)
        factory(definition = ServiceFactoryL0)
        factory(definition = ServiceFactoryM0)
        factory(definition = ServiceFactoryN0)
        factory(definition = ServiceFactoryO0)
    }
}
