package app.di;

import com.google.android.datatransport.runtime.dagger.Lazy;

/**
 * A provider that always returns the instance it was created with.
 */
public final class InstanceFactory implements ScopedProvider, Lazy {

    public final Object instance;

    /**
     * Stores the value as given, null included. get and getInstance both return it unchanged.
     */
    public InstanceFactory(Object instance) {

        this.instance = instance;
    }

    public Object getInstance() {

        return this.instance;
    }

    @Override
    public Object get() {

        return this.instance;
    }
}
