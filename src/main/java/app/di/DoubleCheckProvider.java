package app.di;

import javax.inject.Provider;

/**
 * A {@link Provider} that obtains its value from a delegate only once and caches it,
 * using double-checked locking.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {

    /**
     * Sentinel distinct from every real value, so a delegate that returns null is still cached as
     * null.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(ScopedProvider delegate) {

        this.delegate = delegate;
    }


    public static Provider wrap(ScopedProvider delegate) {

        // Returns a delegate that is already a DoubleCheckProvider unchanged, to avoid wrapping it
        // twice.
        return ((Object) delegate instanceof DoubleCheckProvider) ? delegate : new DoubleCheckProvider(delegate);
    }


    /**
     * Fails if a recursive call to the delegate already stored a different instance.
     */
    public static void checkRecursion(Object currentInstance, Object result) {
        if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        // Unlocked fast path: once initialized, callers skip the lock. The volatile field makes
        // the stored value visible to all threads.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have filled it while this one
                // waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // The lock is reentrant, so the delegate may have called get() again on this
                    // thread and stored a different value.
                    checkRecursion(instance, result);

                    instance = result;
                    /* Null out the reference to the provider, it is not needed again. */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
