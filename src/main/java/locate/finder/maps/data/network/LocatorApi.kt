package locate.finder.maps.data.network

/** The API under the name the repository takes it by. */
typealias LocatorApi = LocatorServiceImpl
