/*
 * Back-end of the Firebase stand-ins in stubs/com/google/firebase (Firebase is not served here).
 * Firestore and the Realtime Database serve the data of one JSON file, read at first use; Storage
 * keeps its objects as files in one folder. Two system properties name them:
 *   register.firebase.data     the JSON file (default stubs/standin/firebase.json): an object with
 *                              "firestore" (document path -> fields) and "database" (the tree)
 *   register.firebase.storage  the storage folder (default stubs/standin/storage)
 * reset() drops what the stand-ins hold in memory (documents written, listeners, the signed-in
 * user), so the next use reads the files the properties name then: a test that brings its own data
 * sets the properties and calls reset().
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseStandIn {

    private static int generation;
    private static JsonObject data;

    private FirebaseStandIn() {
    }

    /** Forgets all in-memory state; the next use reads the data file and folder named then. */
    public static synchronized void reset() {
        generation++;
        data = null;
    }

    /** Changes on each reset; the stand-ins start afresh when it is not the one they began with. */
    public static synchronized int generation() {
        return generation;
    }

    /** A fresh copy of one section of the data file ("firestore" or "database") as plain values. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> section(String name) {
        if (data == null) {
            File file = new File(System.getProperty("register.firebase.data", "stubs/standin/firebase.json"));
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Firebase stand-in: cannot read " + file.getAbsolutePath(), e);
            }
        }
        Object section = toJava(data.get(name));
        return section == null ? new LinkedHashMap<>() : (Map<String, Object>) section;
    }

    public static File storage() {
        return new File(System.getProperty("register.firebase.storage", "stubs/standin/storage"));
    }

    /** JSON to Map, List, String, Long, Double, Boolean or null, as Firebase hands values out. */
    private static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }

    /**
     * Maps a value onto a type as Firebase's toObject/getValue do: a map fills a new object's
     * public fields, or else its setters, by name (keys without a member are skipped); numbers,
     * booleans, strings and dates convert to the member's type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof Map && !Map.class.isAssignableFrom(type)) {
                T object = type.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    set(object, entry.getKey(), entry.getValue());
                }
                return object;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map onto " + type.getName(), e);
        }
        if (type == String.class) {
            return (T) value.toString();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (type == long.class || type == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (type == double.class || type == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (type == float.class || type == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean) {
            return (T) value;
        }
        if (type.isInstance(value)) {
            return (T) value;
        }
        throw new RuntimeException("Could not convert " + value.getClass().getName() + " to " + type.getName());
    }

    private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        if (value == null || name.isEmpty()) {
            return;
        }
        try {
            Field field = object.getClass().getField(name);
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(object, toObject(value, field.getType()));
            }
            return;
        } catch (NoSuchFieldException e) {
            // no public field of that name: try a setter
        }
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                method.invoke(object, toObject(value, method.getParameterTypes()[0]));
                return;
            }
        }
    }
}
