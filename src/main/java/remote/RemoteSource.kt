package remote

/** The beneficiary backend as one data source (served by app.network.RemoteDataSource). */
interface RemoteSource
