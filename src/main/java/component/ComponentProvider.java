package component;

/**
 * An interface for returning a generically typed component.
 */
public interface ComponentProvider<T> {
    /**
     * Returns the component; the onboarding bases build their manager lazily here.
     */
    T get();
}
