package di;

public abstract class ActivityComponentBase implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, mainviewmodel.MainActivityInjector,
    dagger.hilt.android.components.ActivityComponent {
}
