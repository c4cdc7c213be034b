/*
 * Base for the activity component that exposes the activity entry points Hilt looks up. It routes
 * the final fragmentComponentBuilder request to c(), so a subclass supplies the fragment builder
 * only by implementing c.
 */
package di;

public abstract class ActivityComponentBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, mainviewmodel.MainActivityInjector,
    dagger.hilt.android.components.ActivityComponent {
    // The entry point's method, handed to the name the generated component implements.
    public abstract ViewModelSubcomponent c();

    @Override
    public final ViewModelSubcomponent fragmentComponentBuilder() {
        return c();
    }
}
