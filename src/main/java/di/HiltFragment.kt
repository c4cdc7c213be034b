/*
 * Lets a screen fragment receive its dependencies from Hilt. A lazily built
 * FragmentComponentManager supplies the component, onAttach hands it to the subclass's inject, and
 * Hilt's factory wraps the default view model factory.
 */
package di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's generated fragment base, shared by the screens whose base declares only its injection:
 * the fragment component is built from the host activity's, and inject runs once, on attach.
 */
abstract class HiltFragment(layout: Int = 0) : Fragment(layout), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Prevents a second injection when the same fragment instance is attached again after a
     * detach.
     */
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        // super.onAttach runs first because building the component needs the fragment attached to
        // its host activity.
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    abstract fun inject(component: Any)

    /**
     * Hilt's wrapper lets view models obtained through this fragment receive injected
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
