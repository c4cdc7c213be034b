package ne

import locate.finder.maps.data.network.LocatorServiceImpl

/** The API under the name the repository takes it by. */
typealias LocatorApi = LocatorServiceImpl
