/*
 * View model for app-wide AppAction state, starting at AppAction.Initial and passing the
 * application and Bounds through.
 */
package app.store

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel

class AppStore(application: Application,
               dispatcherProvider: Bounds
) :
        StateFlowableViewModel<AppAction>(application,
                dispatcherProvider,
                defaultState = AppAction.Initial)
