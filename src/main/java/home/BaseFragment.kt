/*
 * Gives the home screen Hilt injection while it extends TabNavigationFragment. A lazily built
 * FragmentComponentManager supplies the component. On the first attach the component is cast to
 * HomeInjector and this HomeFragment is passed to b. A fragment of any other type fails the cast.
 */
package home

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import locate.finder.maps.uiparts.screens.container.HomeFragment
import ui.navigation.TabNavigationFragment

/**
 * Hilt base of the home screen, on its tab navigation: injected once on attach, as di.HiltFragment
 * injects the other screens. The home screen names the container of its tabs' hosts.
 */
abstract class BaseFragment(layout: Int) : TabNavigationFragment(layout), GeneratedComponentManager<Any> {
    abstract val navHostFragmentId: Int

    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Keeps injection to a single call even if the same fragment attaches again.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // The host must be attached before the component can be built from the activity's, so
        // super runs first.
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as HomeInjector).b(this as HomeFragment)
        }
    }

    /**
     * Hilt's factory wraps the default one so that view models here receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
