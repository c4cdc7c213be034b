/*
 * Lets the application object receive its fields from the singleton component.
 */
package di;

import locate.finder.maps.LocateFinderApp;

public interface ApplicationInjector {
  void inject(LocateFinderApp app);
}
