/*
 * Creates HubPageCms from the ContentNavigator binding. ReminderSchedulerDefinition takes the
 * resulting HubPageCms as its first argument.
 */
package app.di2

import content.ContentNavigator
import data.hubpage.HubPageCms
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentSourceDefinition : Function2<Scope, ParametersHolder, HubPageCms> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : HubPageCms = HubPageCms(
		scope.get<ContentNavigator>(),
	)
}
