package component;

/**
 * An interface for returning a generically typed component.
 */
public interface ComponentProvider<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    /**
     * Returns the component; the onboarding bases build their manager lazily here.
     */
    T get();

    /** Hilt's entry points reach the component through this. */
    @Override
    default T generatedComponent() {
        return get();
    }
}
