/*
 * Base for the retained component that exposes the entry points Hilt uses to reach the retained
 * lifecycle and the activity-component builder. It routes the builder request to b(), which
 * ActivityRetainedComponent implements by returning a new ComponentPair.
 */
package di;

public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // The entry point's method, handed to the name the generated component implements.
    public abstract ComponentPair b();

    @Override
    public final ComponentPair activityComponentBuilder() {
        return b();
    }
}
