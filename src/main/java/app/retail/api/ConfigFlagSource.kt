package app.retail.api

import app.di.SuspendAction
import kotlinx.coroutines.flow.Flow

/**
 * Executing returns a Flow whose emitted flag values may be null.
 */
internal interface ConfigFlagSource : SuspendAction<Flow<Boolean?>>
