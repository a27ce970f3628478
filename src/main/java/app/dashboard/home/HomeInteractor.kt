package app.dashboard.home

/**
 * The home screen's interactor under the name its presenter uses.
 */
typealias HomeInteractor = RemoteDataFetcher
