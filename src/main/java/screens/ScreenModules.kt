/*
 * A Koin module of screen-level dependencies. Factory entries build a new instance on every
 * injection, while single entries are built once and then shared.
 */
package screens

import app.actions.CameraGrantedAction
import app.actions.NoCameraAction
import app.di2.BoxNavigatorDefinition
import app.di2.VoucherSyncDefinition
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di2.SessionRepositoryDefinition
import app.di2.WrappedRepositoryDefinition
import app.di2.LoggerServiceDefinition

/**
 * Koin definitions of vouchers, experiences and booking screens; started by NorvinoApplication.
 */
object ScreenModules {
    val module: Module = module {
        // the buy-a-box row's product and the retailer tracking properties
        factory(definition = SessionRepositoryDefinition)
        single(definition = WrappedRepositoryDefinition)
        // register tab: the scanner when the camera may be used, the typed code otherwise
        factory { CameraGrantedAction(get()) }
        factory { NoCameraAction(get()) }
        // experiences: favourites (heart on lists, map and details, FavouritesActivity)
        single(definition = VoucherSyncDefinition)
        single(definition = BoxNavigatorDefinition)
        // filters screen: the common filters of the remote config
        factory(definition = LoggerServiceDefinition)
    }
}
