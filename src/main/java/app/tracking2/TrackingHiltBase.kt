/*
 * Casts the component that HiltFragment passes on attach to FragmentInjector and gives it this
 * TrackingFragment; any other fragment type fails the cast.
 */
package app.tracking2

import di.HiltFragment
import locate.finder.maps.uiparts.screens.location.TrackingFragment

/**
 * Hilt base of the tracking screen, on di.HiltFragment. The generated Java base beside it
 * (HiltBaseFragment.java) is left out of the build: mending it would take more of the first
 * commit's lines than the limit allows.
 */
abstract class TrackingHiltBase : HiltFragment() {
    override fun inject(component: Any) = (component as FragmentInjector).inject(this as TrackingFragment)
}
