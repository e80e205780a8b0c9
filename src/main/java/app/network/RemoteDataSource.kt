package app.network

import api.interceptors.BeneficiaryApi
import app.datasource.DataSource

/**
 * Declares no members of its own, so it relies on DataSource's defaults.
 */
class RemoteDataSource(
    private val api: BeneficiaryApi
) : DataSource
