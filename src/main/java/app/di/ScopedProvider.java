package app.di;

import javax.inject.Provider;

/**
 * A {@link Provider} that can be wrapped by {@link DoubleCheckProvider}.
 */
public interface ScopedProvider<T> extends Provider<T> {}
