/*
 * Base for the singleton component that exposes the app-wide entry points. It routes
 * retainedComponentBuilder to c(), which SingletonComponent implements by returning a new
 * ActivityRetainedBuilder.
 */
package di;

public abstract class SingletonComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
    // The entry point's method, handed to the name the generated component implements.
    public abstract ActivityRetainedBuilder c();

    @Override
    public final ActivityRetainedBuilder retainedComponentBuilder() {
        return c();
    }
}
