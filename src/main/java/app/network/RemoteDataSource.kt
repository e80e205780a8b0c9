package app.network

import api.interceptors.BeneficiaryApi
import remote.RemoteSource

/**
 * Declares no members of its own, so it relies on RemoteSource's defaults.
 */
class RemoteDataSource(
    private val api: BeneficiaryApi
) : RemoteSource
