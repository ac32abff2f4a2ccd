// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK): documents
// kept in memory by path, with queries and snapshot listeners, callbacks on the main looper. The
// "firestore" part of the seed file named by the system property "citas.seedData" is loaded at the
// first getInstance.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Keeps every document in one in-memory map guarded by lock, and applies each write and
 * re-evaluates each listener under that lock, with no server, local cache or offline queue behind
 * it as the SDK has.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Object lock = new Object();
    /** Document path -> fields; values are Long, Double, String, Boolean, Timestamp, HashMap, ArrayList, DocumentReference. */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Listener> listeners = new ArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        synchronized (FirebaseFirestore.class) {
            if (instance == null) {
                instance = new FirebaseFirestore();
                instance.loadSeed();
            }
            return instance;
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, segments(collectionPath, true));
    }

    /** Drops all documents and listeners (the seed is read again at the next getInstance). For tests. */
    public static void reset() {
        synchronized (FirebaseFirestore.class) {
            if (instance != null) {
                synchronized (instance.lock) {
                    for (Listener l : instance.listeners) {
                        l.active = false;
                    }
                    instance.listeners.clear();
                }
            }
            instance = null;
        }
    }

    private void loadSeed() {
        JsonObject seed = FirebaseDatabase.readSeed();
        JsonElement docs = seed == null ? null : seed.get("firestore");
        if (docs == null || !docs.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : docs.getAsJsonObject().entrySet()) {
            List<String> path = segments(e.getKey(), false);
            Object data = FirebaseDatabase.fromJson(e.getValue());
            documents.put(String.join("/", path), (Map<String, Object>) toStored(data, false));
        }
    }

    // ---------------------------------------------------------------- paths

    static List<String> segments(String path, boolean collection) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        if (path.contains("//") || list.isEmpty()) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        boolean odd = list.size() % 2 == 1;
        if (collection && !odd) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + path + " has " + list.size());
        }
        if (!collection && odd) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + list.size());
        }
        return list;
    }

    private static final String AUTO_ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static String autoId() {
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            sb.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- values

    /**
     * A value written by the app as Firestore stores it: integers as Long, decimals as Double,
     * Date as Timestamp, maps as HashMap, lists as ArrayList, enums as names, other objects
     * through their getters and public fields. FieldValue sentinels are kept for the write to
     * resolve; inArray marks values inside lists, where sentinels are not allowed.
     */
    static Object toStored(Object value, boolean inArray) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof DocumentReference) {
            return value;
        }
        // Short and Byte are widened to Long here, whereas the SDK's class mapper rejects them and
        // accepts only int, long, float and double numbers.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof FieldValue) {
            if (inArray) {
                throw new IllegalArgumentException("Invalid data. FieldValue." + value + "() is not currently supported inside arrays");
            }
            return value;
        }
        if (value instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings (found " + e.getKey() + ")");
                }
                m.put((String) e.getKey(), toStored(e.getValue(), inArray));
            }
            return m;
        }
        // Any Collection is stored as a list here, whereas the SDK's class mapper accepts only
        // List and rejects other collections such as sets.
        if (value instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                // Lists inside lists are accepted here, whereas the SDK rejects nested arrays.
                l.add(toStored(o, true));
            }
            return l;
        }
        // Object arrays become lists here, whereas the SDK's class mapper rejects arrays and asks
        // for Lists instead.
        if (value instanceof Object[]) {
            return toStored(Arrays.asList((Object[]) value), inArray);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Number || value instanceof Character || value.getClass().isArray()) {
            throw new IllegalArgumentException("Invalid data. Unsupported type: " + value.getClass().getName());
        }
        return toStored(beanToMap(value), inArray);
    }

    /** The properties of an object as Firestore's class mapper reads them: public getters, then public fields. */
    static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> m = new HashMap<>();
        Class<?> c = bean.getClass();
        try {
            // No annotations are read here, so @Exclude, @PropertyName, @ServerTimestamp and
            // @DocumentId have no effect, although the SDK's class mapper honours them.
            for (Method method : c.getMethods()) {
                String name = method.getName();
                if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                        || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
                    continue;
                }
                String prop = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                        : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
                if (prop != null) {
                    m.put(Character.toLowerCase(prop.charAt(0)) + prop.substring(1), method.invoke(bean));
                }
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !m.containsKey(f.getName())) {
                    m.put(f.getName(), f.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of class " + c.getName(), e);
        }
        return m;
    }

    /** A deep copy, so the app never holds the stored maps. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                m.put((String) e.getKey(), copy(e.getValue()));
            }
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) value) {
                l.add(copy(o));
            }
            return l;
        }
        return value;
    }

    /** Applies one field write (dotted path) to fields, resolving FieldValue sentinels. */
    @SuppressWarnings("unchecked")
    static void applyField(Map<String, Object> fields, List<String> fieldPath, Object value) {
        Map<String, Object> parent = fields;
        for (int i = 0; i < fieldPath.size() - 1; i++) {
            Object child = parent.get(fieldPath.get(i));
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                parent.put(fieldPath.get(i), child);
            }
            parent = (Map<String, Object>) child;
        }
        String key = fieldPath.get(fieldPath.size() - 1);
        parent.put(key, resolve(parent.get(key), value));
    }

    /** Replaces sentinels inside value (old is the current value, for increments). */
    @SuppressWarnings("unchecked")
    static Object resolve(Object old, Object value) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).apply(old);
        }
        if (value instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Object oldChild = old instanceof Map ? ((Map<?, ?>) old).get(e.getKey()) : null;
                m.put(e.getKey(), resolve(oldChild, e.getValue()));
            }
            return m;
        }
        return value;
    }

    static Object fieldAt(Map<String, Object> data, String dottedPath) {
        Object v = data;
        for (String part : dottedPath.split("\\.")) {
            if (!(v instanceof Map)) {
                return null;
            }
            v = ((Map<?, ?>) v).get(part);
        }
        return v;
    }

    // ---------------------------------------------------------------- store

    Map<String, Object> read(String path) {
        synchronized (lock) {
            Map<String, Object> d = documents.get(path);
            return d == null ? null : (Map<String, Object>) copy(d);
        }
    }

    /** Runs a change on the stored fields of one document (null = missing; the change returns the new fields or null). */
    void change(String path, java.util.function.UnaryOperator<Map<String, Object>> edit) {
        synchronized (lock) {
            Map<String, Object> current = documents.get(path);
            Map<String, Object> next = edit.apply(current == null ? null : (Map<String, Object>) copy(current));
            if (next == null) {
                documents.remove(path);
            } else {
                documents.put(path, next);
            }
            for (Listener l : new ArrayList<>(listeners)) {
                Object now = l.evaluate();
                if (!Objects.equals(now, l.last)) {
                    l.last = now;
                    l.fire();
                }
            }
        }
    }

    void addListener(Listener l) {
        synchronized (lock) {
            l.last = l.evaluate();
            listeners.add(l);
            l.fire();
        }
    }

    void removeListener(Listener l) {
        synchronized (lock) {
            l.active = false;
            listeners.remove(l);
        }
    }

    /** A snapshot listener: evaluate() gives what it watches, fire() posts a snapshot of it. */
    abstract static class Listener implements ListenerRegistration {
        final FirebaseFirestore owner;
        volatile boolean active = true;
        Object last;

        Listener(FirebaseFirestore owner) {
            this.owner = owner;
        }

        abstract Object evaluate();

        abstract void fire();

        @Override
        public void remove() {
            owner.removeListener(this);
        }
    }
}
