/*
 * Keeps Glide ResourceDecoder entries grouped under string keys, with the keys kept in first-added
 * order. getOrAddEntries creates a key and its list on demand and hands back that stored list, so
 * converters added to it show up in later lookups. getOutputTypes walks the keys in order and
 * collects, without duplicates, the output types of entries that accept the given input type and
 * produce a subtype of the requested output. Both methods synchronize on the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ConverterRegistry {
    public final ArrayList keys = new ArrayList();
    public final HashMap bindings = new HashMap();

    public final synchronized ArrayList getOutputTypes(Class inputType, Class outputType) {
        ArrayList result = new ArrayList<>();
        // Keys are visited in insertion order, which sets the order of the returned types.
        for (String key : (ArrayList<String>) keys) {
            List entries = (List) bindings.get(key);
            if (entries == null) {
                continue;
            }
            for (Converter entry : (List<Converter>) entries) {
                // The entry's input must be the requested class or one of its supertypes, and its
                // output must be the requested class or one of its subtypes.
                if (entry.inputType.isAssignableFrom(inputType) && outputType.isAssignableFrom(entry.outputType)
                        && !result.contains(entry.outputType)) {
                    result.add(entry.outputType);
                }
            }
        }
        return result;
    }

    public final synchronized List<Converter<?, ?>> getOrAddEntries(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List entries = (List) bindings.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            bindings.put(key, entries);
        }
        // The live stored list is returned, not a copy.
        return entries;
    }

    public static final class Converter<T, R> {
        public final ResourceDecoder<T, R> converter;
        public final Class<T> inputType;
        public final Class<R> outputType;

        public Converter(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }
}
