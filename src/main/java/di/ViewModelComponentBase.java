/*
 * Marks the view-model component as the entry point from which Hilt reads its view-model maps.
 */
package di;

public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
