/*
 * Looks up a ResourceEncoder by class. It scans entries in insertion order and returns the first
 * whose type is the requested class or one of its supertypes, or null when none matches.
 */
package app.registry;

import java.util.ArrayList;

import app.image.transform.ResourceEncoder;

public final class DecoderRegistry {
    public final ArrayList entries = new ArrayList();

    public final synchronized <Z> ResourceEncoder<Z> findDecoder(Class<Z> type) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Decoder entry = (Decoder) entries.get(i);
            // First match wins, so an entry for a broad type added earlier hides narrower ones
            // added later.
            if (entry.type.isAssignableFrom(type)) {
                return entry.decoder;
            }
        }
        return null;
    }

    public static final class Decoder<T> {
        public final ResourceEncoder<T> decoder;
        public final Class<T> type;

        public Decoder(Class<T> type, ResourceEncoder<T> decoder) {
            this.type = type;
            this.decoder = decoder;
        }
    }
}
