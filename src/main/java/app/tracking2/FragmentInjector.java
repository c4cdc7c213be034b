/*
 * Contract for a component that performs member injection into a TrackingFragment.
 */
package app.tracking2;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

public interface FragmentInjector {
    void inject(TrackingFragment trackingFragment);
}
