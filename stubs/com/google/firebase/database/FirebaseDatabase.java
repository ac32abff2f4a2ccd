// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database SDK):
// one in-memory JSON tree per database URL, with value listeners and transactions, callbacks on
// the main looper. The Java system property "citas.seedData" names a JSON file loaded into a
// database when it is first created (see stubs/seed/demo.json).
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import stubs.StubTasks;

/**
 * Keeps one in-memory tree per normalized database URL, filled from the seed file when that
 * database is first created, and serves reads, writes, multi-path updates, value listeners and
 * transactions against it under one lock per database, posting every callback through StubTasks.
 * Nothing leaves the process, so unlike the real SDK there is no offline cache or security rule,
 * and no code here ever calls onCancelled on a listener.
 */
public class FirebaseDatabase {

    /** Names the JSON file loaded into each database when it is created. */
    public static final String SEED_PROPERTY = "citas.seedData";
    /** URL of the default database (getInstance()). */
    public static final String URL_PROPERTY = "citas.databaseUrl";
    static final String FALLBACK_URL = "https://citasclient-default-rtdb.firebaseio.com";

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static JsonObject seed;
    private static boolean seedRead;

    final String url;
    final Object lock = new Object();
    /** Root of the tree: TreeMap nodes (keys in Firebase order), leaves Long, Double, String, Boolean. */
    Object root;
    final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(defaultUrl());
    }

    private static FirebaseDatabase getInstance(String url) {
        String key = normalizeUrl(url);
        synchronized (INSTANCES) {
            FirebaseDatabase db = INSTANCES.get(key);
            if (db == null) {
                db = new FirebaseDatabase(key);
                db.root = seedFor(key);
                INSTANCES.put(key, db);
            }
            return db;
        }
    }

    /**
     * The app argument is ignored, so every app gets the same instance for a URL, whereas the real
     * SDK keeps a separate instance for each app and URL pair.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return getInstance(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    /** Drops every database and its data (the seed file is read again on the next getInstance). For tests. */
    public static void reset() {
        synchronized (INSTANCES) {
            for (FirebaseDatabase db : INSTANCES.values()) {
                synchronized (db.lock) {
                    for (Registration r : db.registrations) {
                        r.active = false;
                    }
                    db.registrations.clear();
                }
            }
            INSTANCES.clear();
            seed = null;
            seedRead = false;
        }
    }

    // ---------------------------------------------------------------- setup

    /** The default database's URL: the setting, else a fixed name (the same for the whole run). */
    static String defaultUrl() {
        return System.getProperty(URL_PROPERTY, FALLBACK_URL);
    }

    static String normalizeUrl(String url) {
        if (url == null || !(url.startsWith("https://") || url.startsWith("http://"))) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
        String u = url.trim();
        int q = u.indexOf('?');
        if (q >= 0) {
            u = u.substring(0, q);
        }
        int slash = u.indexOf('/', u.indexOf("://") + 3);
        if (slash >= 0) {
            u = u.substring(0, slash);
        }
        return u;
    }

    /** The seed file's "realtimeDatabase" tree for the default URL, or "realtimeDatabasesByUrl"[url]. */
    private static Object seedFor(String url) {
        JsonObject s = readSeed();
        if (s == null) {
            return null;
        }
        JsonElement tree = null;
        if (url.equals(normalizeUrl(defaultUrl()))) {
            tree = s.get("realtimeDatabase");
        }
        JsonElement byUrl = s.get("realtimeDatabasesByUrl");
        if (byUrl != null && byUrl.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : byUrl.getAsJsonObject().entrySet()) {
                if (normalizeUrl(e.getKey()).equals(url)) {
                    tree = e.getValue();
                }
            }
        }
        return tree == null ? null : toNode(fromJson(tree));
    }

    /** The parsed seed file named by {@link #SEED_PROPERTY}, or null when none is set. Shared with the Firestore stand-in. */
    public static JsonObject readSeed() {
        synchronized (INSTANCES) {
            if (!seedRead) {
                seedRead = true;
                String file = System.getProperty(SEED_PROPERTY);
                if (file != null && !file.isEmpty()) {
                    try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
                        seed = JsonParser.parseReader(r).getAsJsonObject();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot read " + SEED_PROPERTY + " file " + file, e);
                    }
                }
            }
            return seed;
        }
    }

    /** JSON as Firebase gives it: integers as Long, decimals as Double, objects as maps. */
    public static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                m.put(c.getKey(), fromJson(c.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            List<Object> l = new ArrayList<>();
            for (JsonElement c : a) {
                l.add(fromJson(c));
            }
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String t = p.getAsString();
            if (t.contains(".") || t.contains("e") || t.contains("E")) {
                return p.getAsDouble();
            }
            return p.getAsLong();
        }
        return p.getAsString();
    }

    // ---------------------------------------------------------------- paths

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path == null) {
            return segments;
        }
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                validateKey(s, path);
                segments.add(s);
            }
        }
        return segments;
    }

    static void validateKey(String key, String path) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    static List<String> childPath(List<String> path, String key) {
        List<String> p = new ArrayList<>(path);
        p.addAll(parsePath(key));
        return p;
    }

    // ---------------------------------------------------------------- values

    /** Firebase key order: keys that are 32-bit integers first, by value; then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    static Integer intKey(String k) {
        if (k.isEmpty() || k.length() > 11) {
            return null;
        }
        int i = 0;
        boolean negative = false;
        if (k.charAt(0) == '-') {
            if (k.length() == 1) {
                return null;
            }
            negative = true;
            i = 1;
        }
        long n = 0;
        for (; i < k.length(); i++) {
            char c = k.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
            n = n * 10 + (c - '0');
        }
        n = negative ? -n : n;
        if (n < Integer.MIN_VALUE || n > Integer.MAX_VALUE) {
            return null;
        }
        return (int) n;
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /**
     * Converts a value written by the app into a tree node, as Firebase does: integers to Long,
     * decimals to Double, maps to nodes (null children dropped, empty nodes gone), lists to
     * index-keyed nodes, enums to their names, other objects through their getters and public
     * fields, and ServerValue.TIMESTAMP to the current time in milliseconds.
     */
    static Object toNode(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new DatabaseException("Invalid value: Value cannot be NaN, Inf or -Inf.");
            }
            return d;
        }
        if (value instanceof Number) {
            throw new DatabaseException("Numbers of type " + value.getClass().getSimpleName() + " are not supported");
        }
        if (value instanceof Character) {
            throw new DatabaseException("Characters are not supported, please use Strings");
        }
        if (value instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) value;
            if (m.size() == 1 && m.containsKey(".sv")) {
                Object sv = m.get(".sv");
                // Only the timestamp placeholder is resolved here, and from this machine's clock
                // rather than the server's; any other server value, such as the one
                // ServerValue.increment builds in the real SDK, throws instead of being applied.
                if ("timestamp".equals(sv)) {
                    return System.currentTimeMillis();
                }
                throw new DatabaseException("Invalid server value: " + sv);
            }
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Only Maps with String keys are supported, but found key " + e.getKey());
                }
                String k = (String) e.getKey();
                validateKey(k, k);
                Object child = toNode(e.getValue());
                if (child != null) {
                    node.put(k, child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            if (!(value instanceof List)) {
                throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
            }
            TreeMap<String, Object> node = newNode();
            int i = 0;
            for (Object o : (List<?>) value) {
                Object child = toNode(o);
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
                i++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return toNode(beanToMap(value));
    }

    /** The properties of an object as Firebase's class mapper reads them: public getters, then public fields. */
    static Map<String, Object> beanToMap(Object bean) {
        // Annotations of the real class mapper such as @Exclude and @PropertyName are not read, so
        // such getters and fields are still written, under their plain property names.
        Map<String, Object> m = new HashMap<>();
        Class<?> c = bean.getClass();
        try {
            for (Method method : c.getMethods()) {
                String name = method.getName();
                if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                        || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
                    continue;
                }
                String prop = null;
                if (name.startsWith("get") && name.length() > 3) {
                    prop = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2) {
                    prop = name.substring(2);
                }
                if (prop == null) {
                    continue;
                }
                prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
                m.put(prop, method.invoke(bean));
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || m.containsKey(f.getName())) {
                    continue;
                }
                m.put(f.getName(), f.get(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize object of class " + c.getName() + ": " + e);
        }
        return m;
    }

    /** A copy of a tree node as the app sees it: HashMap for nodes, leaves as stored. */
    static Object toValue(Object node) {
        if (node instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                m.put((String) e.getKey(), toValue(e.getValue()));
            }
            return m;
        }
        return node;
    }

    static Object copyNode(Object node) {
        if (node instanceof Map) {
            TreeMap<String, Object> m = newNode();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                m.put((String) e.getKey(), copyNode(e.getValue()));
            }
            return m;
        }
        return node;
    }

    static Object nodeAt(Object tree, List<String> path) {
        Object n = tree;
        for (String k : path) {
            if (!(n instanceof Map)) {
                return null;
            }
            n = ((Map<?, ?>) n).get(k);
        }
        return n;
    }

    /** The tree after putting node (null deletes) at path; empty nodes on the way are removed. */
    @SuppressWarnings("unchecked")
    static Object withNodeAt(Object tree, List<String> path, Object node) {
        if (path.isEmpty()) {
            return node;
        }
        TreeMap<String, Object> parent = tree instanceof Map ? (TreeMap<String, Object>) tree : newNode();
        String key = path.get(0);
        Object child = withNodeAt(parent.get(key), path.subList(1, path.size()), node);
        if (child == null) {
            parent.remove(key);
        } else {
            parent.put(key, child);
        }
        return parent.isEmpty() ? null : parent;
    }

    // ---------------------------------------------------------------- store operations

    Object read(List<String> path) {
        synchronized (lock) {
            return copyNode(nodeAt(root, path));
        }
    }

    void write(List<String> path, Object node) {
        synchronized (lock) {
            root = withNodeAt(root, path, node);
            changed();
        }
    }

    void update(List<String> path, Map<String, Object> values) {
        // Convert everything first, so a bad value leaves the tree as it was.
        List<List<String>> paths = new ArrayList<>();
        List<Object> nodes = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            paths.add(childPath(path, e.getKey()));
            nodes.add(toNode(e.getValue()));
        }
        synchronized (lock) {
            for (int i = 0; i < paths.size(); i++) {
                root = withNodeAt(root, paths.get(i), nodes.get(i));
            }
            changed();
        }
    }

    /** Called with the lock held after every write: live listeners whose data changed get an event. */
    private void changed() {
        for (Registration r : new ArrayList<>(registrations)) {
            Object now = r.query.evaluate(root);
            if (!Objects.equals(now, r.last)) {
                r.last = now;
                deliver(r, now);
            }
        }
    }

    void addRegistration(Registration r) {
        synchronized (lock) {
            r.last = r.query.evaluate(root);
            if (!r.single) {
                registrations.add(r);
            }
            deliver(r, r.last);
        }
    }

    void removeRegistrations(Query q, ValueEventListener listener) {
        synchronized (lock) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.listener.equals(listener) && r.query.path.equals(q.path)
                        && (!q.hasParams() || r.query.sameParams(q))) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    private void deliver(Registration r, Object node) {
        DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), copyNode(node));
        StubTasks.post(() -> {
            if (r.active) {
                if (r.single) {
                    r.active = false;
                }
                r.listener.onDataChange(snapshot);
            }
        });
    }

    /**
     * The real SDK first calls doTransaction with its local cache, which can be null before data
     * has arrived; here even the first attempt sees the stored data, and a retry happens only when
     * another write changes this location while the handler runs.
     */
    void runTransaction(DatabaseReference ref, Transaction.Handler handler, int attempt) {
        Object before = read(ref.path);
        MutableData data = new MutableData(new MutableData.Holder(copyNode(before)), new ArrayList<>());
        Transaction.Result result;
        try {
            result = handler.doTransaction(data);
            if (result == null) {
                throw new NullPointerException("Transaction returned null as result");
            }
        } catch (Throwable t) {
            DatabaseError error = new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n " + t);
            StubTasks.post(() -> handler.onComplete(error, false, null));
            return;
        }
        if (!result.isSuccess()) {
            DataSnapshot current = new DataSnapshot(ref, read(ref.path));
            StubTasks.post(() -> handler.onComplete(null, false, current));
            return;
        }
        Object committed;
        synchronized (lock) {
            // The data changed while doTransaction ran: run it again on the new data, as Firebase does.
            if (!Objects.equals(nodeAt(root, ref.path), before)) {
                if (attempt + 1 >= Transaction.MAX_RETRIES) {
                    DatabaseError error = new DatabaseError("The transaction had too many retries");
                    StubTasks.post(() -> handler.onComplete(error, false, null));
                } else {
                    StubTasks.post(() -> runTransaction(ref, handler, attempt + 1));
                }
                return;
            }
            root = withNodeAt(root, ref.path, copyNode(result.node));
            committed = copyNode(nodeAt(root, ref.path));
            changed();
        }
        DataSnapshot snapshot = new DataSnapshot(ref, committed);
        StubTasks.post(() -> handler.onComplete(null, true, snapshot));
    }

    /** A listener attached to a query; single ones fire once. */
    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean single;
        volatile boolean active = true;
        Object last;

        Registration(Query query, ValueEventListener listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }
    }
}
