// Part of the Realm stand-in (Realm's native core does not load on this JVM; see README).
// One store per file, shared by every Realm instance on every thread. Its rows are the app's model
// objects themselves; links and lists keep pointing at the same objects.
//
// File format (also that of res/raw/edic), plain JSON, not encrypted:
//   {"classes": [["<model class>", "<field>", ...], ...],
//    "objects": [[<class index>, <value of each field>...], ...]}
// A link is the index of the linked object in "objects", a list is an array of such indexes, a
// Date is its epoch milliseconds. Fields marked @Ignore, static or transient are not stored.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    private final File file;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private String stamp;

    private RealmStore(File file) {
        this.file = file;
    }

    /**
     * The store of this file; it is read again when the file changed outside the store (copied in,
     * renamed away or deleted). A file that does not exist gives an empty store.
     */
    static synchronized RealmStore open(File file) {
        String path = file.getAbsolutePath();
        RealmStore store = stores.get(path);
        if (store == null || !stamp(file).equals(store.stamp)) {
            store = new RealmStore(file);
            store.load();
            stores.put(path, store);
        }
        return store;
    }

    private static String stamp(File file) {
        try {
            BasicFileAttributes a = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
            return a.fileKey() + "/" + a.lastModifiedTime().toMillis() + "/" + a.size();
        } catch (IOException e) {
            return "none";
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> table(Class<E> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
    }

    synchronized <E extends RealmObject> E create(Class<E> clazz, Object primaryKey) {
        Field key = null;
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
        }
        if (key != null) {
            for (Object row : table(clazz)) {
                if (String.valueOf(primaryKey).equals(String.valueOf(get(key, row)))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
                }
            }
        }
        E object = newInstance(clazz);
        if (key != null) set(key, object, key.getType() == long.class ? ((Number) primaryKey).longValue() : primaryKey);
        add(object);
        return object;
    }

    /**
     * Deleting needs no transaction here, and the object stays readable afterwards instead of
     * becoming invalid as in Realm.
     */
    synchronized void delete(RealmObject object) {
        List<RealmObject> rows = tables.get(object.getClass());
        // Links and lists in other objects that still point at the deleted object are left as they
        // are, so the next save reaches it through them and stores it again; Realm clears such
        // links.
        if (rows != null) rows.removeIf(row -> row == object);
        object.store = null;
    }

    private void add(RealmObject object) {
        tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        object.store = this;
    }

    /**
     * Reads a field of a row, following links for a path such as "word.text".
     */
    static Object read(Object row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            Field field = field(value.getClass(), name);
            if (field == null) throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + value.getClass().getSimpleName());
            value = get(field, value);
        }
        return value;
    }

    synchronized void save() {
        Map<Object, Integer> index = new IdentityHashMap<>();
        List<RealmObject> objects = new ArrayList<>();
        ArrayDeque<RealmObject> queue = new ArrayDeque<>();
        for (List<RealmObject> rows : tables.values()) queue.addAll(rows);
        // Every object reachable from a table row is stored, and becomes a row of its own class.
        while (!queue.isEmpty()) {
            RealmObject object = queue.poll();
            if (index.containsKey(object)) continue;
            index.put(object, objects.size());
            objects.add(object);
            // An unmanaged object reached through a link is adopted as the same instance, whereas
            // Realm stores a managed copy and leaves the original unmanaged.
            if (object.store != this) add(object);
            for (Field field : fields(object.getClass())) {
                Object value = get(field, object);
                if (value instanceof RealmObject) queue.add((RealmObject) value);
                if (value instanceof RealmList) for (Object item : (RealmList<?>) value) queue.add((RealmObject) item);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        JSONArray header = new JSONArray();
        StringBuilder rows = new StringBuilder();
        for (RealmObject object : objects) {
            Class<?> clazz = object.getClass();
            if (!classes.contains(clazz)) {
                classes.add(clazz);
                JSONArray names = new JSONArray().put(clazz.getName());
                for (Field field : fields(clazz)) names.put(field.getName());
                header.put(names);
            }
            JSONArray row = new JSONArray().put(classes.indexOf(clazz));
            for (Field field : fields(clazz)) {
                Object value = get(field, object);
                if (value instanceof RealmObject) value = index.get(value);
                else if (value instanceof RealmList) {
                    JSONArray links = new JSONArray();
                    for (Object item : (RealmList<?>) value) links.put(index.get(item));
                    value = links;
                } else if (value instanceof Date) value = ((Date) value).getTime();
                row.put(value == null ? org.json.JSONObject.NULL : value);
            }
            rows.append(rows.length() == 0 ? "\n" : ",\n").append(row);
        }
        try {
            String json = "{\"classes\":" + header + ",\n\"objects\":[" + rows + "]}\n";
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
        stamp = stamp(file);
    }

    private void load() {
        stamp = stamp(file);
        if (!file.exists()) return;
        try {
            org.json.JSONObject json = new org.json.JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONArray header = json.getJSONArray("classes");
            JSONArray rows = json.getJSONArray("objects");
            List<Class<?>> classes = new ArrayList<>();
            for (int i = 0; i < header.length(); i++) classes.add(Class.forName(header.getJSONArray(i).getString(0)));
            List<RealmObject> objects = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                RealmObject object = (RealmObject) newInstance(classes.get(rows.getJSONArray(i).getInt(0)));
                objects.add(object);
                add(object);
            }
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.getJSONArray(i);
                JSONArray names = header.getJSONArray(row.getInt(0));
                RealmObject object = objects.get(i);
                for (int f = 1; f < names.length(); f++) {
                    Field field = field(object.getClass(), names.getString(f));
                    if (field == null || row.isNull(f)) continue;
                    set(field, object, decode(field.getType(), row.get(f), objects));
                }
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
    }

    private static Object decode(Class<?> type, Object value, List<RealmObject> objects) throws JSONException {
        if (RealmList.class.isAssignableFrom(type)) {
            RealmList<Object> list = new RealmList<>();
            JSONArray links = (JSONArray) value;
            for (int i = 0; i < links.length(); i++) list.add(objects.get(links.getInt(i)));
            return list;
        }
        if (RealmObject.class.isAssignableFrom(type)) return objects.get(((Number) value).intValue());
        if (type == Date.class) return new Date(((Number) value).longValue());
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        return value;
    }

    private static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }
}
