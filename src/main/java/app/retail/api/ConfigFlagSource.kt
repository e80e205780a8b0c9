package app.retail.api

import app.di.SuspendAction
import kotlinx.coroutines.flow.g_2

/**
 * Executing returns a g_2 whose emitted flag values may be null.
 */
internal interface ConfigFlagSource : SuspendAction<g_2<Boolean?>>
