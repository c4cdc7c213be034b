/*
 * Maps a bottom bar selection to HomeFragment's tab list by the item's order and selects that tab
 * unless it is already shown. It always returns true, so the bar marks the item as selected.
 */
package listeners

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import locate.finder.maps.uiparts.screens.container.HomeFragment

/** Selects the home tab of the picked bottom-bar item; the item's order is the tab's index. */
class BottomNavListener(private val fragment: HomeFragment) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = fragment.tabs[item.order]
        if (tab != fragment.selectedTab) fragment.selectTab(tab)
        return true
    }
}
