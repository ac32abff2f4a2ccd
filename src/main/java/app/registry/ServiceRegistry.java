/*
 * Holds a map from Glide MultiClassKey to LoadPath, an atomic holder for one key, and a shared
 * LoadPath whose type parameters are all Object, built from a single DecodePath with no decoders
 * and a UnitTranscoder.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public final class ServiceRegistry {
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries = new ArrayMap<>();
    /**
     * Starts empty, holding null until a key is set.
     */
    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();

    // Shared placeholder path built only from Object types.
    public static final LoadPath<?, ?, ?> EMPTY = new LoadPath<>(Object.class, Object.class,
            Object.class, Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                    Collections.emptyList(), new UnitTranscoder(), null)),
            null);
}
