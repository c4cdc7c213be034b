/*
 * Hosts two bottom-navigation tabs, map and settings, each backed by its own navigation graph
 * inside nav_home_host_fragment. Every start requests an app-open ad with a no-op callback. After
 * the view is created, the first tab is selected, and item selections are handed to
 * BottomNavListener.
 */
package locate.finder.maps.uiparts.screens.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AppOpenAdApi
import locate.finder.maps.R
import listeners.BottomNavListener
import ui.navigation.TabNavigationFragment.Tab
import locate.finder.maps.databinding.FragmentHomeBinding
import home.BaseFragment

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    lateinit var binding: FragmentHomeBinding

    override val navHostFragmentId: Int = R.id.nav_home_host_fragment

    /**
     * Lazy because getString needs an attached context. List order sets the indexes, so tabs[0] is
     * the map tab.
     */
    override val tabs: List<Tab> by lazy {
        listOf(
            Tab(
                getString(R.string.menu_main_map),
                R.navigation.nav_location
            ),
            Tab(
                getString(R.string.menu_main_setting),
                R.navigation.nav_settings
            )
        )
    }

    lateinit var appOpenAdManager: AppOpenAdApi
    /**
     * Set in onViewCreated before selectTab runs. Reading it earlier throws.
     */
    lateinit var selectedTab: Tab

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * No-op callback, passed so the ad call needs no action afterward.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        appOpenAdManager.showAppOpenAd(requireActivity(), EmptyAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view resets the selection to the first tab, whatever was selected before.
        selectedTab = tabs[0]
        selectTab(tabs[0])
        binding.mainBottomNav.setOnItemSelectedListener(BottomNavListener(this))
    }
}
