package ui.navigation

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.NavigationRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import j1.j_2
import j1.s
import j1.t_2
import j1.x_2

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
                if (navController.g() == 1) {
                    // When the intent has no deep-link id array, parents are walked instead of
                    // replaying a deep link.
                    if (navController.b?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds")
                            == null
                    ) {
                        val destination = navController.f()!!
                        var destinationId = destination.D
                        var parent = destination.x
                        // Look for the first parent whose start destination is not the current one
                        while (parent != null) {
                            if (parent.H != destinationId) {
                                // Relaunch the activity at that parent
                                val args = Bundle()
                                // The intent is forwarded only when it carries data, together with
                                // the arguments from graph.n when a match is found.
                                navController.b?.intent?.let {intent ->
                                    if (intent.data != null) {
                                        args.putParcelable(
                                            "android-support-nav:controller:deepLinkIntent",
                                            navController.b!!.intent
                                        )
                                        val graph = navController.c_4!!
                                        val matchingRequest = graph.n(
                                            t_2(
                                                navController.b!!.intent
                                            )
                                        )
                                        if (matchingRequest != null) {
                                            args.putAll(
                                                matchingRequest.w.h(matchingRequest.x)
                                            )
                                        }
                                    }
                                }
                                // The rebuilt stack holds only the found parent's D, with no
                                // arguments.
                                val rootId = parent.D
                                s(navController).apply {
                                    d.clear()
                                    d.add(s.a_2(rootId, null))
                                    if (c != null) {
                                        c()
                                    }
                                    b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                                }.a().h()
                                // The old activity finishes after h(). The return skips the
                                // activity?.finish() below.
                                navController.b?.finish()
                                return
                            }
                            // If no parent differs, the loop ends and the activity is finished
                            // below.
                            destinationId = parent.D
                            parent = parent.x
                        }
                    } else if (navController.f) {
                        // The intent and its extras must be non-null here, or the !! throws.
                        val intent = navController.b!!.intent
                        val extras = intent.extras!!
                        val deepLinkIds = extras
                            .getIntArray("android-support-nav:controller:deepLinkIds")!!
                            .toMutableList()
                        val deepLinkArgs = extras
                            .getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                        // This drops the last id. For example, ids [1, 5, 9] become [1, 5], and
                        // keyValue is 9.
                        val keyValue = deepLinkIds.removeLast()
                        // remove bundle from restored list
                        deepLinkArgs?.removeLast()
                        // more deep link destinations remain to navigate up to
                        if (!deepLinkIds.isEmpty()) {
                            val currentDestinationId = j_2.d(navController.h(), keyValue).let {
                                if (it is x_2) {
                                    x_2.a_2.a(it).D
                                } else keyValue
                            }
                            // The stack is rebuilt only when this matches the current destination.
                            // Otherwise, or when no ids remain, the activity finishes.
                            if (currentDestinationId == navController.f()?.D) {
                                s(navController).apply {
                                    val args = bundleOf(
                                        "android-support-nav:controller:deepLinkIntent"
                                                to intent
                                    )
                                    extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                                        args.putAll(it)
                                    }
                                    b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                                    // Each id gets the argument bundle at the same index, so ids
                                    // and deepLinkArgs must stay aligned. A null list gives null
                                    // arguments.
                                    deepLinkIds.forEachIndexed { index, id ->
                                        d.add(s.a_2(id, deepLinkArgs?.get(index)))
                                        if (c != null) {
                                            c()
                                        }
                                    }
                                }.a().h()
                                navController.b?.finish()
                                return
                            }
                        }
                    }
                } else if (navController.m()) { // navigate up if possible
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
        // commit() only schedules the change, but transactions run in order, so the add executes
        // before the attach below.
        val newlySelectedNavHostFragment = fm.findFragmentByTag(newlySelectedNavHostFragmentTag) as NavHostFragment?
            ?: NavHostFragment.create(newlySelectedGraphId).also {nav ->
                fm.beginTransaction()
                    .add(newlySelectedNavHostFragmentId, nav, newlySelectedNavHostFragmentTag)
                    .commit()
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
        currentNavController = newlySelectedNavHostFragment.v0 ?: throw IllegalStateException(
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
