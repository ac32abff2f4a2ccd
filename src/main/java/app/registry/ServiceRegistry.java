package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import p.ArrayMap;
import t5.MultiClassKey;

import z4.DecodePath;
import z4.LoadPath;

/**
 * Holds load paths by key; EMPTY is a single shared placeholder path, not a new one for each
 * lookup.
 */
public final class ServiceRegistry {
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries = new ArrayMap<>();
    /**
     * A single key that can be read and replaced atomically from any thread.
     */
    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();

    // Shared placeholder path built only from Object types.
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class,
            Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new ae.c_2(), null)),
            null);
}
