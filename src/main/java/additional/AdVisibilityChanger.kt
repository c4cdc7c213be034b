package additional

/** The onboarding listeners name the host activity's subscription callback by this package. */
typealias AdVisibilityChanger = locate.finder.maps.additional.AdVisibilityChanger
