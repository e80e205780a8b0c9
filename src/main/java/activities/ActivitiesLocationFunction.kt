/*
 * Adapts ActivityDataSource.getActivitiesLocations to a three-argument function, passing offset,
 * limit and parameters straight through and returning the repository's Single unchanged.
 */
package activities

import io.reactivex.Single
import app.redux.state.PaginatedActivities
import data.paging.Page

internal class ActivitiesLocationFunction(private val repo: ActivityDataSource) :
        Function3<Int, Int, ActivitiesLocationParameters, Single<Page<PaginatedActivities>>> {
    override fun invoke(offset: Int, limit: Int, parameters: ActivitiesLocationParameters): Single<Page<PaginatedActivities>> {
        return repo.getActivitiesLocations(offset, limit, parameters)
    }
}
