package ui.navigation

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import androidx.navigation.NavController as j_2

import locate.finder.maps.uiparts.screens.container.HomeFragment

/**
 * Tab navigation for a bottom navigation bar.
 *
 * Each [Tab] gets its own [NavHostFragment]; [selectTab] detaches the previously selected one
 * and attaches the one of the selected tab. The back button navigates up within the current tab
 * and closes the activity when there is nothing left to navigate up to.
 */
abstract class TabNavigationFragment(@LayoutRes layoutId: Int) : BottomBarFragment(layoutId) {
    /**
     * Returns the tabs for this navigation.
     */
    abstract val tabs: List<Tab>
    /**
     * This starts as this fragment's own controller and is replaced by the selected tab's
     * controller in selectTab. The back callback reads whichever one is current.
     */
    lateinit var currentNavController: j_2
    /**
     * This is null until the first selectTab. It holds the host attached last, so that host can be
     * detached on the next switch.
     */
    var childNavHost: NavHostFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentNavController = NavHostFragment.findNavController(this)

        // Add support for back button navigation
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is tied to viewLifecycleOwner, so it stops handling back once the view
            // is destroyed.
            override fun handleOnBackPressed() {
                val navController = currentNavController
                if (navController.navigateUp()) { // navigate up if possible
                    return
                }
                // nothing was handled: close the activity
                activity?.finish()
            }
        })
    }

    fun selectTab(tab: Tab) {
        // Hosts are reused by tag across calls. A tab not in tabs gets the index -1 in its tag.
        val newlySelectedNavHostFragmentTag = "bottomNavigation#${tabs.indexOf(tab)}"
        val newlySelectedGraphId = tab.graphId
        // This must be a HomeFragment, or the cast throws ClassCastException.
        val newlySelectedNavHostFragmentId = (this as HomeFragment).navHostFragmentId

        val fm = childFragmentManager
        // commitNow() adds the host at once, so its NavController exists for the lines below.
        val newlySelectedNavHostFragment = fm.findFragmentByTag(newlySelectedNavHostFragmentTag) as NavHostFragment?
            ?: NavHostFragment.create(newlySelectedGraphId).also {nav ->
                fm.beginTransaction()
                    .add(newlySelectedNavHostFragmentId, nav, newlySelectedNavHostFragmentTag)
                    .commitNow()
            }
        // Detach the NavHostFragment that is currently attached (the old tab)
        // and attach the one of the selected tab.
        val selectedFragment = fm.beginTransaction()
        // Nothing is detached on the first call.
        childNavHost?.let {
            selectedFragment.detach(it)
        }
        selectedFragment.attach(newlySelectedNavHostFragment)
            .commit()
        childNavHost = newlySelectedNavHostFragment
        // If v0 is null, selectTab throws before selectedTab is updated.
        currentNavController = newlySelectedNavHostFragment.navController ?: throw IllegalStateException(
            "NavController is not available before onCreate()"
        )
        (this as HomeFragment).selectedTab = tab
    }

     /**
      * Tab is an inner class, so each Tab holds a reference to its TabNavigationFragment and can
      * only be created from an instance.
      */
     inner class Tab (
        /** Title to show in the `BottomNavigationView` menu. */
        val title: String,
        /** Graph to add as a child destination for the tab. */
        @NavigationRes val graphId: Int
)
}
